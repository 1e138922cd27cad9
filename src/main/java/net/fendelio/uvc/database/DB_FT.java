/*
 * ValueTable fixed to the name FT for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_FT extends ValueTable {

	public DB_FT(Context context) {
		super(context, "FT");
	}
}
