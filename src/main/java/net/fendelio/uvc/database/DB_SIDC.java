/*
 * ValueTable fixed to the name SIDC for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_SIDC extends ValueTable {

	public DB_SIDC(Context context) {
		super(context, "SIDC");
	}
}
