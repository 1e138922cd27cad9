/*
 * ValueTable fixed to the name T5 for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_T5 extends ValueTable {

	public DB_T5(Context context) {
		super(context, "T5");
	}
}
