/*
 * ValueTable fixed to the name SIDAC for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_SIDAC extends ValueTable {

	public DB_SIDAC(Context context) {
		super(context, "SIDAC");
	}
}
