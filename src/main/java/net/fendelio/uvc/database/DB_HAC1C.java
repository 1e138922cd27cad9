/*
 * ValueTable fixed to the name HAC1C for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_HAC1C extends ValueTable {

	public DB_HAC1C(Context context) {
		super(context, "HAC1C");
	}
}
