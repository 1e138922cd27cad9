/*
 * ValueTable fixed to the name T5SP for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_T5SP extends ValueTable {

	public DB_T5SP(Context context) {
		super(context, "T5SP");
	}
}
