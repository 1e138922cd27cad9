/*
 * ValueTable fixed to the name T1 for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_T1 extends ValueTable {

	public DB_T1(Context context) {
		super(context, "T1");
	}
}
