package net.fendelio.uvc.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps table uvc_a in database "values". The handle db is static, so every instance shares it.
 */
public class DBAdapter {
	
	public static final String Mode = "Mode";
	public static final String ES = "ES";
	public static final String T 	= "T";
	public static final String TINT 	= "TINT";
	public static final String T2 	= "T2";
	public static final String T3 	= "T3";
	public static final String T4 	= "T4";
	public static final String T5 	= "T5";
	public static final String SPEED	= "Speed";
	public static final String FP = "FP";
	
	private static final String TAG = "DBAdapter"; // used for logging database issues
	
	private static final String DATABASE_NAME = "values";
	private static final String DATABASE_TABLE = "uvc_a";
	/**
	 * Raising it runs onUpgrade, which drops all stored rows. Lowering it makes SQLiteOpenHelper's
	 * default onDowngrade throw.
	 */
	private static final int DATABASE_VERSION = 16; // The database version number. Must be incremented when the database schema is changed. 
    
	/**
	 * The table is created with only the columns Mode, ES, Speed and FP.
	 */
	private static final String DATABASE_CREATE =
			    "CREATE TABLE IF NOT EXISTS " +
			    "uvc_a (Mode int NULL DEFAULT NULL, ES long NULL DEFAULT NULL, "+
			"Speed int NULL DEFAULT NULL, " + 
			"FP int NULL DEFAULT NULL" +
			");";
	private final Context context; 
	
	private DatabaseHelper DBHelper;
	/**
	 * Static, so open() on any instance replaces the handle used by all of them, and close() on
	 * any instance closes it for all.
	 */
	private static SQLiteDatabase db; 
	
	public DBAdapter(Context ctx) 
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}
		 
	private static class DatabaseHelper extends SQLiteOpenHelper 
	{
		DatabaseHelper(Context context) 
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

		@Override
		public void onCreate(SQLiteDatabase db) 
		{
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)  
		{
			// Logs that the database is being upgraded
			if (Debug.DEBUG) Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");       
    		// Kills the table and existing data
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
    		// Recreates the database with a new version
			onCreate(db);
		}
		
		/**
		 * Closes the shared static handle as well as the helper's own.
		 */
		@Override
		public synchronized void close() {

			if(db != null) {
				db.close();
			}

			super.close();

		}
		
	}    

	//---opens the database---
    public DBAdapter open() throws SQLException 
    {
    	// Must run before any insert or query, because db is null until then. The first call may
    	// create or upgrade the database.
    	db = DBHelper.getWritableDatabase();
        return this;
    }
    
	//---closes the database---    
    public void close() 
    {
        DBHelper.close();
    }
    
   //---insert a values into the database---
    public long insert(String column, int value) 
    {
    	ContentValues initialValues = new ContentValues();
    	initialValues.put(column, value);
    	
        // Each insert adds a new row with only this column set and the others NULL. Returns the
        // row id, or -1 on failure.
        return db.insert(DATABASE_TABLE, null, initialValues);
    } 
    
   //---insert a values into the database---
    public long insertFloat(String col, Float val) 
    {
    	ContentValues initialValues = new ContentValues();
    	// The column name comes from the caller and must exist in uvc_a.
    	initialValues.put(col, val);
    	
        return db.insert(DATABASE_TABLE, null, initialValues);
    } 
    
   //---insert a values into the database---
    public long insertMode(String column, int value) 
    {
    	ContentValues initialValues = new ContentValues();
    	initialValues.put(column, value);
    	
        return db.insert(DATABASE_TABLE, null, initialValues);
    } 
    
  //---insert a values into the database---
    public long insertES(String column, long value) 
    {
    	ContentValues initialValues = new ContentValues();
    	initialValues.put(column, value);
    	
        return db.insert(DATABASE_TABLE, null, initialValues);
    } 
    
  //---insert a values into the database---
    public long insertSpeed(String column, int value) 
    {
    	ContentValues initialValues = new ContentValues();
    	initialValues.put(column, value);
    	
        return db.insert(DATABASE_TABLE, null, initialValues);
    } 
    

   //---insert a values into the database---
    public long insertFP(String column, int value) 
    {
    	ContentValues initialValues = new ContentValues();
    	initialValues.put(column, value);
    	
        return db.insert(DATABASE_TABLE, null, initialValues);
    } 
    
   //---insert a values into the database---
    public long insertTINT(String column, int value) 
    {
    	
    	
    	ContentValues initialValues = new ContentValues();
    	initialValues.put(column, value);
    	
        return db.insert(DATABASE_TABLE, null, initialValues);
    }
    
   //---deletes all rows from the database---
    public boolean deleteAllRows() 
    {
        // A null where clause removes every row. Returns true only if at least one row was
        // deleted.
        return db.delete(DATABASE_TABLE, null, null) > 0;
    }
    
       
    //---retrieves all rows from the database---
    public Cursor getAllRows() 
    {
        return db.query(DATABASE_TABLE, new String[] {
        						Mode, 
        						ES, 
        						T, 
        						TINT, 
        						T2, 
        						T3, 
        						T4, 
        						T5,
        						SPEED,
        						FP}, 
        				null, 
        				null, 
        				null, 
        				null, 
        				null);
    }	
    
    //---retrieves a particular mode from the database---
    public Cursor getMode(String column) throws SQLException 
    {
        // The result may be empty, in which case moveToFirst returns false. Callers must check
        // that and close the cursor.
        Cursor mCursor =
                db.query(DATABASE_TABLE, new String[] {column}, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves a particular ES from the database---
    public Cursor getES(String column) throws SQLException 
    {
        // Same query as getMode. The name does not limit the column, and whatever column is passed
        // in is read.
        Cursor mCursor =
                db.query(DATABASE_TABLE, new String[] {column}, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves a particular Speed from the database---
    public Cursor getSpeed(String column) throws SQLException 
    {
        Cursor mCursor =
                db.query(DATABASE_TABLE, new String[] {column}, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }    
    
    //---retrieves a particular FP from the database---
    public Cursor getFP(String column) throws SQLException 
    {
        Cursor mCursor =
                db.query(DATABASE_TABLE, new String[] {column}, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves a particular T from the database---
    public Cursor getT(String column) throws SQLException 
    {
        Cursor mCursor =
                db.query(DATABASE_TABLE, new String[] {column}, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    //---retrieves a particular TINT from the database---
    public Cursor getTINT(String column) throws SQLException 
    {
        Cursor mCursor =
                db.query(DATABASE_TABLE, new String[] {column}, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
	//---retrieves a particular column from the database---
    public Cursor get(String column) throws SQLException 
    {
        Cursor mCursor =
                db.query(DATABASE_TABLE, new String[] {column}, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
        
	//---retrieves a particular row from the database---
    public Cursor getRow(String column) throws SQLException 
    {
        Cursor mCursor =
                db.query(true, DATABASE_TABLE, new String[] {
                						Mode, 
                        				ES, 
                        				T, 
                        				TINT, 
                        				T2, 
                        				T3, 
                        				T4, 
                        				T5,
                        				SPEED,
                        				FP}, 
                			          "SELECT " + column + " FROM " + DATABASE_TABLE, null,
                					  null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
	
}
