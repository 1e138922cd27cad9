/*
 * ValueTable fixed to the name COMPS for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_COMPS extends ValueTable {

	public DB_COMPS(Context context) {
		super(context, "COMPS");
	}
}
