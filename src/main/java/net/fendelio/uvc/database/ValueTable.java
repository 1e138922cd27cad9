/*
 * Wraps one SQLiteOpenHelper per name, whose onCreate builds the table with an autoincrementing
 * _id beside the value column. Only open sets db, so open must run before insert or get.
 */
package net.fendelio.uvc.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One of the unit's values as a table of one column, both named name, in a database of its own
 * of that name. Each insert adds a row; get returns the rows in insert order, so the newest value
 * comes last.
 */
public class ValueTable {

	private static final int DATABASE_VERSION = 1;

	private final String name;
	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	protected ValueTable(Context context, String name) {
		this.name = name;
		helper = new SQLiteOpenHelper(context, name, null, DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + ValueTable.this.name
						+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + ValueTable.this.name + " INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public ValueTable open() throws SQLException {
		db = helper.getWritableDatabase();
		return this;
	}

	public void close() {
		// Closes the database the helper opened; a later open gets it again through
		// getWritableDatabase.
		helper.close();
	}

	public long insert(String column, long value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		// Returns the new row id, or -1 when SQLite rejects the row, as it does when column is not
		// the table's own name.
		return db.insert(name, null, values);
	}

	public Cursor get(String column) {
		// The caller owns the returned cursor and must close it.
		return db.query(name, new String[] { column }, null, null, null, null, "_id");
	}
}
