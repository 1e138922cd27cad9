/*
 * ValueTable fixed to the name T3 for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_T3 extends ValueTable {

	public DB_T3(Context context) {
		super(context, "T3");
	}
}
