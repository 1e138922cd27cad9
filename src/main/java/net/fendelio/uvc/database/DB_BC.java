/*
 * ValueTable fixed to the name BC for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_BC extends ValueTable {

	public DB_BC(Context context) {
		super(context, "BC");
	}
}
