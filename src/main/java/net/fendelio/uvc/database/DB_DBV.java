/*
 * ValueTable fixed to the name DBV for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_DBV extends ValueTable {

	public DB_DBV(Context context) {
		super(context, "DBV");
	}
}
