/*
 * Static helpers shared across the app. They check for Wi-Fi and show an exit dialog when it is
 * missing, show toasts and format small TextViews, and turn an int into IPv4 text. They also
 * serialize two HashMaps to private files, and pair a store and a get method for each of the DB_
 * table adapters. Each database helper opens its adapter, does one insert or query, and closes it
 * again. Exceptions end a call quietly: stores leave no trace, getters return 0 and the map
 * loaders return null. The last two methods build the bypass and main mode lists, with icons sized
 * through getImg.
 */
package net.fendelio.uvc.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;

import net.fendelio.uvc.App;
import net.fendelio.uvc.R;
import net.fendelio.uvc.database.DB_AC;
import net.fendelio.uvc.database.DB_AFS;
import net.fendelio.uvc.database.DB_ALARM;
import net.fendelio.uvc.database.DB_BC;
import net.fendelio.uvc.database.DB_CO2;
import net.fendelio.uvc.database.DB_COMPS;
import net.fendelio.uvc.database.DB_DBV;
import net.fendelio.uvc.database.DB_ES;
import net.fendelio.uvc.database.DB_FDT;
import net.fendelio.uvc.database.DB_FP;
import net.fendelio.uvc.database.DB_FRT;
import net.fendelio.uvc.database.DB_FT;
import net.fendelio.uvc.database.DB_HAC1C;
import net.fendelio.uvc.database.DB_MODE;
import net.fendelio.uvc.database.DB_RH;
import net.fendelio.uvc.database.DB_SIDAC;
import net.fendelio.uvc.database.DB_SIDC;
import net.fendelio.uvc.database.DB_SPEED;
import net.fendelio.uvc.database.DB_T1;
import net.fendelio.uvc.database.DB_T2;
import net.fendelio.uvc.database.DB_T2SP;
import net.fendelio.uvc.database.DB_T3;
import net.fendelio.uvc.database.DB_T3SP;
import net.fendelio.uvc.database.DB_T4;
import net.fendelio.uvc.database.DB_T5;
import net.fendelio.uvc.database.DB_T5SP;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.TextView;

/**
 * Every member is static; methods take the context or adapter they need as an argument or fall
 * back on App.getContext().
 */
public class Util {
	/**
	 * Overwritten with the system connectivity service on each testConnection call; no other
	 * method here reads it.
	 */
	static ConnectivityManager connectivity;

	/**
	 * Looks only at the Wi-Fi network, so mobile data or any other link counts as no connection.
	 * Returns true when Wi-Fi is connected and false when it is not or when no Wi-Fi info exists.
	 * It also returns true whatever the network state when Debug.TEST_ON_EMULATOR is set.
	 */
	public static Boolean testConnection(){
		connectivity = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE); 
		NetworkInfo wifiNetwork = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null NetworkInfo means the device reports no Wi-Fi network at all, so it is treated as
		// offline rather than dereferenced.
		Boolean inet = wifiNetwork != null ? wifiNetwork.isConnected() : false;
		// The override comes after the real check, so the flag wins whatever the Wi-Fi state.
		if(Debug.TEST_ON_EMULATOR) inet = true;
		return inet;
	}

	/**
	 * The context must be an Activity, because the Exit button casts it and finishes it; any other
	 * Context type throws ClassCastException on click.
	 */
	public static void noConnectionAvailable(Context c){
		final Context context = c;
		// Strings come from the application resources, while the dialog itself is built on the
		// passed context, which supplies its window and theme.
		final Resources res = App.getContext()
				.getResources();

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(res.getString(R.string.sorry));
		alertDialog.setIcon(R.drawable.alarm_info);
		alertDialog.setMessage(res.getString(R.string.pleaseEnableWiFi));
		// Exit is the only button added; choosing it finishes the activity that showed the dialog.
		alertDialog.setNegativeButton(res.getString(R.string.exit), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				((Activity) context).finish();
			}
		});
		alertDialog.show();
	}

	/**
	 * Shows a toast only when i is exactly Toast.LENGTH_SHORT or Toast.LENGTH_LONG. Any other
	 * value, such as a millisecond figure like 3000, shows nothing and raises no error.
	 */
	public static void msg(CharSequence string, int i, Context context) {
		if(i == Toast.LENGTH_SHORT){
			Toast toast = Toast.makeText(context, string, Toast.LENGTH_SHORT);
			toast.show();
		}
		else if(i == Toast.LENGTH_LONG){
			Toast toast = Toast.makeText(context, string, Toast.LENGTH_LONG);
			toast.show();
		}
	}


	/**
	 * Writes the whole-number temperature followed by the degree-sign string resource. For
	 * example, 21 gives "21" plus that sign, and -5 keeps its minus as "-5". A null view is
	 * skipped and only logged when Debug.DEBUG is set.
	 */
	public static void setTemperature(TextView textView, int temp, Context context){
		if(textView != null){
			String degreeSign = context.getString(R.string.tempDegreeSign);
			// Concatenating with the empty string turns the int into its decimal text before the
			// sign is appended.
			String s = "" + temp;
			textView.setText(s + degreeSign);
		} else {
			if(Debug.DEBUG) Log.i(TAG, "TEXTVIEW NULL!!!!!");
		}
	}

	/**
	 * A null view is ignored. Hiding uses INVISIBLE rather than GONE, so the view keeps its space
	 * in the layout and nearby views do not shift.
	 */
	public static void setVisibility(TextView tv, boolean b){
		if(tv != null) {
			if(b){
				tv.setVisibility(View.VISIBLE);
			} else {
				tv.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * The lint check is suppressed because String.format here runs with the default locale; the
	 * pattern holds only %d fields.
	 */
	@SuppressLint("DefaultLocale")
	public static String intToIPv4(int ip) {
		int b1 = ip & 0xff;
		int b2 = (ip >> 8) & 0xff;
		int b3 = (ip >> 16) & 0xff;
		int b4 = (ip >> 24) & 0xff;

		String mystr = String.format("%d.%d.%d.%d", b1, b2, b3, b4);
		return mystr;
	}

	// logging identifier.
	private final static String TAG = "UVC";

	/**
	 * Writes the whole map with Java object serialization to file "map" in the app-private "data"
	 * directory, replacing earlier contents. Keys and values must be Serializable; otherwise
	 * writeObject throws NotSerializableException, which ends in the IOException branch, and the
	 * caller hears nothing. loadHashMapFromInternalMemory reads the same file.
	 */
	public static void saveHashMapToInternalMemory(HashMap<?, ?> m) {
		Context context = App.getContext();
		// getDir creates the "data" directory when it is missing, so on first use only the file
		// itself can be absent.
		File f = new File(context.getDir("data", Context.MODE_PRIVATE), "map");
		ObjectOutputStream os = null;
		FileOutputStream fos = null;
		try {
			// fos is assigned inside the constructor call, so the finally block can close the file
			// even when building the ObjectOutputStream or writing fails.
			os = new ObjectOutputStream(fos = new FileOutputStream(f));
			os.writeObject(m);
			// Flush pushes the buffered object data to the file before the stream is closed.
			os.flush();
			os.close();
		} catch (FileNotFoundException e) {
			if(Debug.DEBUG) Log.e(TAG, "saveHashMapToInternalMemory(): FileNotFoundException");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			if(Debug.DEBUG) Log.e(TAG, "saveHashMapToInternalMemory(): IOException");
		} finally {
			// Also closes the file when reading or writing failed; a second close does nothing.
			try {
				if (fos != null) fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the map written by saveHashMapToInternalMemory. It returns null when the file does
	 * not exist yet, is corrupt, or names classes that cannot be found, so callers must handle
	 * null, for example before anything was ever saved.
	 */
	public static HashMap<?, ?> loadHashMapFromInternalMemory() {
		Context context = App.getContext();
		File f = new File(context.getDir("data", Context.MODE_PRIVATE), "map");
		ObjectInputStream is = null;
		FileInputStream fis = null;
		HashMap<?, ?> map = null;
		try {
			is = new ObjectInputStream(fis = new FileInputStream(f));
			// The cast checks only that the object is some HashMap; the wildcard types leave
			// casting each key and value to the caller.
			map = (HashMap<?, ?>) is.readObject();
			is.close();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
			if(Debug.DEBUG) Log.e(TAG, "loadHashMapFromInternalMemory(): StreamCorruptedException");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			if(Debug.DEBUG) Log.e(TAG, "loadHashMapFromInternalMemory(): FileNotFoundException");
		} catch (IOException e) {
			e.printStackTrace();
			if(Debug.DEBUG) Log.e(TAG, "loadHashMapFromInternalMemory(): IOException"); 
		} catch (ClassNotFoundException e) { 
			e.printStackTrace();
			if(Debug.DEBUG) Log.e(TAG, "loadHashMapFromInternalMemory(): ClassNotFoundException"); 
		} finally {
			// Also closes the file when reading or writing failed; a second close does nothing.
			try {
				if (fis != null) fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Still null here if any catch branch ran, since map is assigned only after readObject
		// succeeds.
		return map;
	}


	/**
	 * Works like saveHashMapToInternalMemory but writes file "map_all_alarms", so the two maps are
	 * stored apart and saving one never overwrites the other.
	 */
	public static void saveHashMapToInternalMemoryAllAlarms(HashMap<?, ?> mapAllAlarms) {
		Context context = App.getContext();
		File f = new File(context.getDir("data", Context.MODE_PRIVATE), "map_all_alarms");
		ObjectOutputStream os = null;
		FileOutputStream fos = null;
		try {
			os = new ObjectOutputStream(fos = new FileOutputStream(f));
			os.writeObject(mapAllAlarms);
			os.flush();
			os.close();
		} catch (FileNotFoundException e) {
			if(Debug.DEBUG) Log.e(TAG, "saveHashMapToInternalMemoryAllAlarms(): FileNotFoundException");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			if(Debug.DEBUG) Log.e(TAG, "saveHashMapToInternalMemoryAllAlarms(): IOException");
		} finally {
			// Also closes the file when reading or writing failed; a second close does nothing.
			try {
				if (fos != null) fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads back what saveHashMapToInternalMemoryAllAlarms wrote to "map_all_alarms"; like the
	 * other loader it yields null for a missing, unreadable or corrupt file.
	 */
	public static HashMap<?, ?> loadHashMapFromInternalMemoryAllAlarms() {
		Context context = App.getContext();
		File f = new File(context.getDir("data", Context.MODE_PRIVATE), "map_all_alarms");
		ObjectInputStream is = null;
		FileInputStream fis = null;
		HashMap<?, ?> mapAllAlarms = null;
		try {
			is = new ObjectInputStream(fis = new FileInputStream(f));
			mapAllAlarms = (HashMap<?, ?>) is.readObject();
			is.close();
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
			if(Debug.DEBUG) Log.e(TAG, "loadHashMapFromInternalMemoryAllAlarms(): StreamCorruptedException");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			if(Debug.DEBUG) Log.e(TAG, "loadHashMapFromInternalMemoryAllAlarms(): FileNotFoundException");
		} catch (IOException e) {
			e.printStackTrace();
			if(Debug.DEBUG) Log.e(TAG, "loadHashMapFromInternalMemoryAllAlarms(): IOException"); 
		} catch (ClassNotFoundException e) { 
			e.printStackTrace();
			if(Debug.DEBUG) Log.e(TAG, "loadHashMapFromInternalMemoryAllAlarms(): ClassNotFoundException"); 
		} finally {
			// Also closes the file when reading or writing failed; a second close does nothing.
			try {
				if (fis != null) fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return mapAllAlarms;
	}

	/**
	 * Opens the adapter, removes its rows through deleteAllRows and closes it; any exception is
	 * caught and dropped, so the caller gets no sign of failure.
	 */
	public static void deleteDatabaseContent(DBAdapter db) {
		try {
			db.open();
			db.deleteAllRows();
			db.close();
		} catch (Exception e) { }
	}

	/**
	 * This overload takes a DBAdapter and writes by side through insertFP. The DB_FP overload
	 * further down writes by column name; Java picks between them by the static type of the
	 * adapter argument.
	 */
	public static void storeFP(DBAdapter db, int value, String side) {
		try {
			db.open();
			db.insertFP(side, value);
			db.close();
			// The log line runs only after close returns, so it appears only for stores that
			// finished without an exception.
			if(Debug.DEBUG) Log.i(TAG, "storeFP(), fp = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Each store helper has this shape: open, one insert under a fixed column name, close. Whether
	 * insert adds a row or replaces one is decided by the adapter.
	 */
	public static void storeRH(DB_RH db, int value) {
		try {
			db.open();
			db.insert("RH", value);
			db.close();
		} catch (Exception e) { }
	}

	/**
	 * Walks every row the query returns and keeps the first column of the last one; rows 40, 45
	 * and 52 give 52. No rows, or any exception including a null adapter, give 0, which callers
	 * cannot tell apart from a stored 0.
	 */
	public static int getRH(DB_RH db) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get("RH");
			// moveToFirst returns false for an empty cursor, so the loop body never runs and value
			// stays 0.
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			// Closing the cursor before the adapter releases the query result while the database
			// is still open.
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores under the fixed column name "CO2"; getCO2 reads it back.
	 */
	public static void storeCO2(DB_CO2 db, int value) {
		try {
			db.open();
			db.insert("CO2", value);
			db.close();
		} catch (Exception e) { }
	}

	/**
	 * Uses the same last-row rule as getRH on column "CO2", and returns 0 when nothing was stored.
	 */
	public static int getCO2(DB_CO2 db) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get("CO2");
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Unlike RH and CO2, the column name comes from the caller, so one DB_T1 adapter can hold
	 * several values; getT1 must be given the same name to read one back.
	 */
	public static void storeT1(DB_T1 db, int value, String column) {
		try {
			db.open();
			db.insert(column, value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeT1(), t1 = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Returns the first column of the last row for the given column name, or 0 when there are no
	 * rows or any exception occurs.
	 */
	public static int getT1(DB_T1 db, String column) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get(column);
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}


	/**
	 * Same caller-chosen-column pattern as storeT1, through a DB_T2 adapter; it logs the value
	 * only when Debug.DEBUG is set.
	 */
	public static void storeT2(DB_T2 db, int value, String column) {
		try {
			db.open();
			db.insert(column, value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeT2(), t2 = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Reads back what storeT2 wrote under the same column name; the result is 0 when nothing
	 * matches.
	 */
	public static int getT2(DB_T2 db, String column) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get(column);
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Writes through a DB_T3 adapter under the caller's column name.
	 */
	public static void storeT3(DB_T3 db, int value, String column) {
		try {
			db.open();
			db.insert(column, value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeT3(), t3 = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Uses the last-row rule on the DB_T3 adapter; pass the column name used in storeT3.
	 */
	public static int getT3(DB_T3 db, String column) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get(column);
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Writes through a DB_T4 adapter under the caller's column name.
	 */
	public static void storeT4(DB_T4 db, int value, String column) {
		try {
			db.open();
			db.insert(column, value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeT4(), t4 = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Reads back from DB_T4 the value stored under the given column, or 0.
	 */
	public static int getT4(DB_T4 db, String column) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get(column);
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Writes through a DB_T5 adapter under the caller's column name.
	 */
	public static void storeT5(DB_T5 db, int value, String column) {
		try {
			db.open();
			db.insert(column, value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeT5(), t5 = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Reads back from DB_T5 the value stored under the given column, or 0.
	 */
	public static int getT5(DB_T5 db, String column) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get(column);
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores under the fixed column name "SPEED" and logs the value only in debug builds.
	 */
	public static void storeSpeed(DB_SPEED db, int value) {
		try {
			db.open();
			db.insert("SPEED", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeSpeed(), speed = " + value);
		} catch (Exception e) { }
	}

	/**
	 * A return of 0 means either a stored 0, no rows, or a failure; the three cannot be told
	 * apart.
	 */
	public static int getSpeed(DB_SPEED db) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get("SPEED");
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores under "MODE"; unlike most store helpers it writes no debug log.
	 */
	public static void storeMode(DB_MODE db, int value) {
		try {
			db.open();
			db.insert("MODE", value);
			db.close();
		} catch (Exception e) { }
	}

	/**
	 * Returns the last stored "MODE" value, or 0.
	 */
	public static int getMode(DB_MODE db) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get("MODE");
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * This overload takes a DB_FP adapter and writes under a caller-chosen column, rather than by
	 * side as the DBAdapter overload does.
	 */
	public static void storeFP(DB_FP db, int value, String column) {
		try {
			db.open();
			db.insert(column, value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeFP(), fp = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Reads the DB_FP value for the given column; to match a value stored with storeFP(DB_FP,
	 * ...), use the same column name.
	 */
	public static int getFP(DB_FP db, String column) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get(column);
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores under the fixed column name "FT".
	 */
	public static void storeFT(DB_FT db, int value) {
		try {
			db.open();
			db.insert("FT", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeFT(), ft = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Returns the last stored "FT" value, or 0.
	 */
	public static int getFT(DB_FT db) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get("FT");
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores under "ALARM", and writes no log even when the call fails.
	 */
	public static void storeAlarm(DB_ALARM db, int value) {
		try {
			db.open();
			db.insert("ALARM", value);
			db.close();
		} catch (Exception e) { }
	}

	/**
	 * Returns the last stored "ALARM" value, or 0.
	 */
	public static int getAlarm(DB_ALARM db) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get("ALARM");
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Takes a long, so values beyond the int range can be passed; getAC reads them back.
	 */
	public static void storeAC(DB_AC db, long value) {
		try {
			db.open();
			db.insert("AC", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeAC(), ac = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Reading with getLong keeps values past 2147483647, such as 5000000000, that an int could not
	 * hold.
	 */
	public static long getAC(DB_AC db) {
		long value = 0;
		try {
			db.open();
			Cursor c = db.get("AC");
			if (c.moveToFirst()) {
				do {
					value = c.getLong(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores a long under "DBV", with no logging.
	 */
	public static void storeDBV(DB_DBV db, long value) {
		try {
			db.open();
			db.insert("DBV", value);
			db.close();
		} catch (Exception e) { }
	}

	/**
	 * Returns the last "DBV" value read as a long, or 0.
	 */
	public static long getDBV(DB_DBV db) {
		long value = 0;
		try {
			db.open();
			Cursor c = db.get("DBV");
			if (c.moveToFirst()) {
				do {
					value = c.getLong(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores a long under "COMPS".
	 */
	public static void storeComps(DB_COMPS db, long value) {
		try {
			db.open();
			db.insert("COMPS", value);
			db.close();
		} catch (Exception e) { }
	}

	/**
	 * Returns the last "COMPS" value read as a long, or 0.
	 */
	public static long getComps(DB_COMPS db) {
		long value = 0;
		try {
			db.open();
			Cursor c = db.get("COMPS");
			if (c.moveToFirst()) {
				do {
					value = c.getLong(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores a long under "FRT".
	 */
	public static void storeFRT(DB_FRT db, long value) {
		try {
			db.open();
			db.insert("FRT", value);
			db.close();
		} catch (Exception e) { }
	}

	/**
	 * Returns the last "FRT" value read as a long, or 0.
	 */
	public static long getFRT(DB_FRT db) {
		long value = 0;
		try {
			db.open();
			Cursor c = db.get("FRT");
			if (c.moveToFirst()) {
				do {
					value = c.getLong(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores a long under "FDT".
	 */
	public static void storeFDT(DB_FDT db, long value) {
		try {
			db.open();
			db.insert("FDT", value);
			db.close();
		} catch (Exception e) { }
	}

	/**
	 * Returns the last "FDT" value read as a long, or 0.
	 */
	public static long getFDT(DB_FDT db) {
		long value = 0;
		try {
			db.open();
			Cursor c = db.get("FDT");
			if (c.moveToFirst()) {
				do {
					value = c.getLong(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores a long under "ES" and logs it in debug builds.
	 */
	public static void storeES(DB_ES db, long value) { 
		try {
			db.open();
			db.insert("ES", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeES(), es = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Returns the last "ES" value read as a long, or 0.
	 */
	public static long getES(DB_ES db) {
		long value = 0;
		try {
			db.open();
			Cursor c = db.get("ES");
			if (c.moveToFirst()) {
				do {
					value = c.getLong(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;		
	}

	/**
	 * Unlike most store helpers, it logs the exception message in debug builds. A null adapter
	 * throws NullPointerException at open, which is caught here and reported by the second log
	 * line.
	 */
	public static void storeT2SP(DB_T2SP db, int value) {
		try {
			db.open();
			db.insert("T2SP", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeT2SP(), t2sp = " + value);
		} catch (Exception e) { 
			if(Debug.DEBUG) Log.e(TAG, "storeT2SP EXCEPTION = " + e.getMessage());
			if(db == null && Debug.DEBUG) Log.i(TAG, "storeT2SP() DB IS NULL");
		}
	}

	/**
	 * Returns the last stored "T2SP" int, or 0.
	 */
	public static int getT2SP(DB_T2SP db) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get("T2SP");
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores under "T3SP" and logs any exception message in debug builds.
	 */
	public static void storeT3SP(DB_T3SP db, int value) {
		try {
			db.open();
			db.insert("T3SP", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeT3SP(), t3sp = " + value);
		} catch (Exception e) { 
			if(Debug.DEBUG) Log.e(TAG, "storeT3SP EXCEPTION = " + e.getMessage());
		}
	}

	/**
	 * Returns the last stored "T3SP" int, or 0.
	 */
	public static int getT3SP(DB_T3SP db) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get("T3SP");
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores under "T5SP" and logs any exception message in debug builds.
	 */
	public static void storeT5SP(DB_T5SP db, int value) {
		try {
			db.open();
			db.insert("T5SP", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeT5SP(), t5sp = " + value);
		} catch (Exception e) { 
			if(Debug.DEBUG) Log.e(TAG, "storeT5SP EXCEPTION = " + e.getMessage());
		}
	}

	/**
	 * Returns the last stored "T5SP" int, or 0.
	 */
	public static int getT5SP(DB_T5SP db) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get("T5SP");
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores a long under "SIDAC".
	 */
	public static void storeSIDAC(DB_SIDAC db, long value) {
		try {
			db.open();
			db.insert("SIDAC", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeSIDAC(), sidac = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Returns the last "SIDAC" value read as a long, or 0.
	 */
	public static long getSIDAC(DB_SIDAC db) {
		long value = 0;
		try {
			db.open();
			Cursor c = db.get("SIDAC");
			if (c.moveToFirst()) {
				do {
					value = c.getLong(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores a long under "SIDC".
	 */
	public static void storeSIDC(DB_SIDC db, long value) {
		try {
			db.open();
			db.insert("SIDC", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeSIDC(), sidc = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Returns the last "SIDC" value read as a long, or 0.
	 */
	public static long getSIDC(DB_SIDC db) {
		long value = 0;
		try {
			db.open();
			Cursor c = db.get("SIDC");
			if (c.moveToFirst()) {
				do {
					value = c.getLong(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores a long under "HAC1C".
	 */
	public static void storeHAC1C(DB_HAC1C db, long value) {
		try {
			db.open();
			db.insert("HAC1C", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeHAC1C(), hac1c = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Returns the last "HAC1C" value read as a long, or 0.
	 */
	public static long getHAC1C(DB_HAC1C db) {
		long value = 0;
		try {
			db.open();
			Cursor c1 = db.get("HAC1C");
			if (c1.moveToFirst()) {
				do {
					value = c1.getLong(0);
				} while (c1.moveToNext());
			}
			c1.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores an int under "AFS".
	 */
	public static void storeAFS(DB_AFS db, int value) {
		try {
			db.open();
			db.insert("AFS", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeAFS(), afs = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Returns the last stored "AFS" int, or 0.
	 */
	public static int getAFS(DB_AFS db) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get("AFS");
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Stores an int under "BC".
	 */
	public static void storeBC(DB_BC db, int value) {
		try {
			db.open();
			db.insert("BC", value);
			db.close();
			if(Debug.DEBUG) Log.i(TAG, "storeBC(), bc = " + value);
		} catch (Exception e) { }
	}

	/**
	 * Returns the last stored "BC" int, or 0.
	 */
	public static int getBC(DB_BC db) {
		int value = 0;
		try {
			db.open();
			Cursor c = db.get("BC");
			if (c.moveToFirst()) {
				do {
					value = c.getInt(0);
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		} catch (Exception e) { }
		return value;
	}

	/**
	 * Loads a drawable and sets its bounds to 48 by 48 pixels at the origin, whatever the image's
	 * own size. A Drawable starts with empty bounds and draws nothing until they are set, so icons
	 * placed without their intrinsic size need this step.
	 */
	public static Drawable getImg(int img_id, Context c) {
		// An unknown id throws Resources.NotFoundException here rather than returning null.
		Drawable img = c.getResources().getDrawable(img_id);
		img.setBounds(0, 0, 48, 48);
		return img;
	}

	/**
	 * Builds a new three-entry array on each call, in the order manual, auto, summer. The first
	 * two share the bypass icon. Labels come from string resources, so they follow the device
	 * language.
	 */
	public static Bypass[] loadBypassModes(Context c){
		Bypass[] bp_modes = {
				new Bypass(c.getString(R.string.selectManual), getImg(R.drawable.bypass, c)),
				new Bypass(c.getString(R.string.auto), getImg(R.drawable.bypass, c)),
				new Bypass(c.getString(R.string.summer), getImg(R.drawable.summer, c)) };
		return bp_modes;
	}

	/**
	 * Follows the same pattern for the main modes, in the order demand, manual, week, each with
	 * its own icon sized by getImg.
	 */
	public static Mode[] loadModes(Context c){
		Mode[] main_modes = { 
				new Mode(c.getString(R.string.selectDemand), getImg(R.drawable.auto, c)),
				new Mode(c.getString(R.string.selectManual),getImg(R.drawable.manual, c)),
				new Mode(c.getString(R.string.selectWeek),	getImg(R.drawable.week, c)) };
		return main_modes;
	}

}
