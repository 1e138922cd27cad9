/*
 * ValueTable fixed to the name FRT for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_FRT extends ValueTable {

	public DB_FRT(Context context) {
		super(context, "FRT");
	}
}
