/*
 * ValueTable fixed to the name T2 for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_T2 extends ValueTable {

	public DB_T2(Context context) {
		super(context, "T2");
	}
}
