/*
 * ValueTable fixed to the name FDT for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_FDT extends ValueTable {

	public DB_FDT(Context context) {
		super(context, "FDT");
	}
}
