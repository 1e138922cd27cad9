/*
 * ValueTable fixed to the name MODE for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_MODE extends ValueTable {

	public DB_MODE(Context context) {
		super(context, "MODE");
	}
}
