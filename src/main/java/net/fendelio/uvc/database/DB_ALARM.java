/*
 * ValueTable fixed to the name ALARM for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_ALARM extends ValueTable {

	public DB_ALARM(Context context) {
		super(context, "ALARM");
	}
}
