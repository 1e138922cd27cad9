/*
 * ValueTable fixed to the name ES for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_ES extends ValueTable {

	public DB_ES(Context context) {
		super(context, "ES");
	}
}
