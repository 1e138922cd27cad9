/*
 * ValueTable fixed to the name SPEED for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_SPEED extends ValueTable {

	public DB_SPEED(Context context) {
		super(context, "SPEED");
	}
}
