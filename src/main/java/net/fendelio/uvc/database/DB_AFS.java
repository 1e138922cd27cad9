/*
 * ValueTable fixed to the name AFS for database, table and column.
 */
package net.fendelio.uvc.database;

import android.content.Context;

public class DB_AFS extends ValueTable {

	public DB_AFS(Context context) {
		super(context, "AFS");
	}
}
