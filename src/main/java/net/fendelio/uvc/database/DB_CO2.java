/*
 * ValueTable fixed to the name CO2 for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_CO2 extends ValueTable {

	public DB_CO2(Context context) {
		super(context, "CO2");
	}
}
