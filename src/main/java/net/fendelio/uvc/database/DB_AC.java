/*
 * ValueTable fixed to the name AC for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_AC extends ValueTable {

	public DB_AC(Context context) {
		super(context, "AC");
	}
}
