/*
 * ValueTable fixed to the name RH for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_RH extends ValueTable {

	public DB_RH(Context context) {
		super(context, "RH");
	}
}
