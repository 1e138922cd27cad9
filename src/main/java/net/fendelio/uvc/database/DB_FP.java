/*
 * ValueTable fixed to the name FP for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_FP extends ValueTable {

	public DB_FP(Context context) {
		super(context, "FP");
	}
}
