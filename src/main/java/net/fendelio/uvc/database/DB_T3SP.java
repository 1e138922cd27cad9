/*
 * ValueTable fixed to the name T3SP for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_T3SP extends ValueTable {

	public DB_T3SP(Context context) {
		super(context, "T3SP");
	}
}
