/*
 * ValueTable fixed to the name T4 for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_T4 extends ValueTable {

	public DB_T4(Context context) {
		super(context, "T4");
	}
}
