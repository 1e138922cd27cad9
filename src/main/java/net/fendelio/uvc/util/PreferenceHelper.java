/*
 * Stores and reads the app's settings as key/value pairs in Android SharedPreferences, with one
 * load/save method pair per setting. Every load, save and clear method reopens the "UVC"
 * preferences file through the stored context on each call, and each save commits at once, so the
 * next load sees the value. Found devices are kept as a count plus indexed entries, while aliases
 * and system names sit under keys built from each IP. A load falls back to a fixed default, mostly
 * 0 or "", when its key was never written.
 */
package net.fendelio.uvc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class PreferenceHelper {
	private String TAG = "UVC";
	
	private static String name = "UVC_PREFS";
	private static int mode = Context.MODE_PRIVATE;
	
	/**
	 * Found-device entries are stored under this prefix plus their list index, e.g.
	 * "foundDevice_0", "foundDevice_1".
	 */
	private static String foundDevicePrefix = "foundDevice_";
	/**
	 * Holds the loop bound for the loader, not the number of entry keys actually present.
	 */
	private static String listOfFoundDevicesSizeKey = "listOfFoundDevices_Size";
	private static String awayModeDaysKey = "awayModeDaysKey";
	private static String awayModeHoursKey = "awayModeHoursKey";
	private static String connectionTimeoutCounterKey = "connectionTimeoutCounterKey";
	private static String couldConnectKey = "couldConnectKey";
	
	SharedPreferences sp;
	
	DBAdapter db;

	private Context context;
	
	private String ipKey = "ip";
	private String nmSHKey = "nmSH";
	private String nmSMKey = "nmSM";
	private String nmEHKey = "nmEH";
	private String nmEMKey = "nmEM";
	private String wpnKey = "wpn";
	private String wpnFromActivityKey = "wpnFromActivity";
	private String dtKey = "dt";
	private String dtsKey = "dts";
	private String lastActiveAlarmKey = "lastActiveAlarm";
	private String wpwlKey = "wpwl";
	private String wpwmKey = "wpwm";
	private String wpwhKey = "wpwh";
	private String wpdolKey = "wpdol";
	private String wpdomKey = "wpdom";
	private String wpdohKey = "wpdoh";
	
	/**
	 * Keeps the context, which every other method uses to reopen the "UVC" preferences file on
	 * each call.
	 */
	public PreferenceHelper(final Context context) {
		this.context = context;
		sp = this.context.getSharedPreferences(name, mode);
		db = new DBAdapter(context);		
	}
	
	/**
	 * Wipes every key in the "UVC" file, optionally keeping the current IP address.
	 */
	public void clearPreferences(boolean saveIP){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); 
		// The IP must be read before clear(), because the clear removes it along with everything
		// else.
		String ip = "";
		if (saveIP){
			ip = sp.getString(ipKey, "");
		}
		// clear() only takes effect on commit, and a queued clear is applied before any puts on
		// the same editor.
		editor.clear();
		if (!Debug.DEBUG)
			editor.commit();
		else {
			// In debug builds a toast shows the entry count after the clear and the commit result,
			// so 0 confirms the wipe.
			boolean result = editor.commit();
			Map<String, ?> keys = sp.getAll();
			int size = keys.size();
			Util.msg("map size is: " + size + ", result = " + result, Toast.LENGTH_SHORT, context);
		}
		
		// The IP is written back by a second commit after the clear is applied. If none was
		// stored, the key returns holding "".
		if (saveIP){
			editor.putString(ipKey, ip);
			editor.commit();
		}
	}
	
	/**
	 * Returns the saved addresses in index order, or an empty list when no size was ever saved.
	 */
	public ArrayList<String> loadListOfFoundDevices(){
		ArrayList<String> ret = new ArrayList<String>();
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);
		int size = sp.getInt(listOfFoundDevicesSizeKey, 0);
		
		if (Debug.DEBUG)
    		Log.i(TAG, "loadListOfFoundDevices(), size = " + size);
		
		// Reads foundDevice_0 through foundDevice_(size-1) and skips missing entries: with size 3
		// and foundDevice_1 absent, two addresses come back.
		for(int i=0;i<size;i++)
		{
			String ip = sp.getString(foundDevicePrefix + i, null);
			if (ip != null){
				ret.add(ip);
				if (Debug.DEBUG)
		    		Log.i(TAG, "loadListOfFoundDevices(), loading IP = " + ip);
			}
		}
		return ret;
	}
	
	/**
	 * Replaces the saved list by writing its size and one entry per index in a single commit. A
	 * null list throws.
	 */
	public void saveListOfFoundDevices(final ArrayList<String> ipAddresses) {
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit(); 
		int size = ipAddresses.size();
	    editor.putInt(listOfFoundDevicesSizeKey, size);
	    
	    if (Debug.DEBUG)
    		Log.i(TAG, "saveListOfFoundDevices(), size = " + size);
	    
	    // Shrinking the list leaves old higher-index keys in place: saving 2 after 5 keeps
	    // foundDevice_2 to foundDevice_4, but the loader stops at the new size. A null element
	    // goes to putString(key, null), which the editor treats as a removal, so the loader skips
	    // that slot.
	    for(int i=0;i<size;i++)
	    {
	    	String value = ipAddresses.get(i);
	    	String key = foundDevicePrefix + i;
	        editor.putString(key, value);
	        if (Debug.DEBUG)
	    		Log.i(TAG, "saveListOfFoundDevices(), saving IP = " + value);
	    }
	    // commit() writes synchronously on the calling thread, and each save method ignores its
	    // boolean result.
	    editor.commit();
	}
	
	/**
	 * Returns 0 when no counter has been saved, the same as a counter reset to 0.
	 */
	public int loadConnectionTimeoutCounter(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int connectionTimeoutCounter = sp.getInt(connectionTimeoutCounterKey, 0);
	    return connectionTimeoutCounter;
	}
	
	public void saveConnectionTimeoutCounter(int connectionTimeoutCounter){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(connectionTimeoutCounterKey, connectionTimeoutCounter);
	    editor.commit();
	}
	
	/**
	 * Defaults to false when never saved.
	 */
	public boolean loadCouldConnect(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		boolean couldConnect = sp.getBoolean(couldConnectKey, false);
	    return couldConnect;
	}
	
	public void saveCouldConnect(boolean couldConnect){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putBoolean(couldConnectKey, couldConnect);
	    editor.commit();
	}
	
	/**
	 * Returns "" when no address has been saved, and also after clearPreferences(false).
	 */
	public String loadCurrentIPAddress(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		String tmp = sp.getString(ipKey, "");
	    return tmp;
	}
	
	public void saveCurrentIPAddress(final String ip){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putString(ipKey, ip);
	    editor.commit();
	}
	
	/**
	 * The night-mode start and end hours and minutes use four separate keys, each defaulting to 0,
	 * so an unset window reads as 0:00 to 0:00. Neither load nor save checks the range.
	 */
	public int loadNightModeStartHour(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int nightModeStartHour = sp.getInt(nmSHKey, 0);
	    return nightModeStartHour;
	}
	
	public void saveNightModeStartHour(int nightModeStartHour){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(nmSHKey, nightModeStartHour);
	    editor.commit();
	}
	
	public int loadNightModeStartMinute(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int nightModeStartMinute = sp.getInt(nmSMKey, 0);
	    return nightModeStartMinute;
	}
	
	public void saveNightModeStartMinute(int nightModeStartMinute){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(nmSMKey, nightModeStartMinute);
	    editor.commit();
	}
	
	public int loadNightModeEndHour(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int nightModeEndHour = sp.getInt(nmEHKey, 0);
	    return nightModeEndHour;
	}
	
	public void saveNightModeEndHour(int nightModeEndHour){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(nmEHKey, nightModeEndHour);
	    editor.commit();
	}
	
	public int loadNightModeEndMinute(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int nightModeEndMinute = sp.getInt(nmEMKey, 0);
	    return nightModeEndMinute;
	}
	
	public void saveNightModeEndMinute(int nightModeEndMinute){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(nmEMKey, nightModeEndMinute);
	    editor.commit();
	}
	
	/**
	 * Stored under a different key from the value handled by saveWeekProgramNumberFromActivity, so
	 * the two can differ. Both default to 0.
	 */
	public int loadWeekProgramNumber(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int weekProgramNumber = sp.getInt(wpnKey, 0);
	    return weekProgramNumber;
	}
	
	public void saveWeekProgramNumber(int weekProgramNumber){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(wpnKey, weekProgramNumber);
	    editor.commit();
	}
	
	public int loadWeekProgramNumberFromActivity(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int weekProgramNumberFromActivity = sp.getInt(wpnFromActivityKey, 0);
	    return weekProgramNumberFromActivity;
	}
	
	public void saveWeekProgramNumberFromActivity(int weekProgramNumberFromActivity){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(wpnFromActivityKey, weekProgramNumberFromActivity);
	    editor.commit();
	}
	
	/**
	 * Stored as a long and returned unchanged, with 0 when absent.
	 */
	public long loadDateTime(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		long dateTime = sp.getLong(dtKey, 0);
	    return dateTime;
	}
	
	public void saveDateTime(long dateTime){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putLong(dtKey, dateTime);
	    editor.commit();
	}
	
	public long loadDateTimeSet(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		long dateTimeSet = sp.getLong(dtsKey, 0);
	    return dateTimeSet;
	}
	
	public void saveDateTimeSet(long dateTimeSet){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putLong(dtsKey, dateTimeSet);
	    editor.commit();
	}
	
	public long loadLastActiveAlarm(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		long lastActiveAlarm = sp.getLong(lastActiveAlarmKey, 0);
	    return lastActiveAlarm;
	}
	
	public void saveLastActiveAlarm(long lastActiveAlarm){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putLong(lastActiveAlarmKey, lastActiveAlarm);
	    editor.commit();
	}
	
	/**
	 * The six WP values each have their own key, default to 0 and are saved without a range check.
	 */
	public int loadWPWL(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int wpwl = sp.getInt(wpwlKey, 0);
	    return wpwl;
	}
	
	public void saveWPWL(int wpwl){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(wpwlKey, wpwl);
	    editor.commit();
	}
	
	public int loadWPWM(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int wpwm = sp.getInt(wpwmKey, 0);
	    return wpwm;
	}
	
	public void saveWPWM(int wpwm){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(wpwmKey, wpwm);
	    editor.commit();
	}
	
	public int loadWPWH(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int wpwh = sp.getInt(wpwhKey, 0);
	    return wpwh;
	}
	
	public void saveWPWH(int wpwh){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(wpwhKey, wpwh);
	    editor.commit();
	}
	
	public int loadWPDOL(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int wpdol = sp.getInt(wpdolKey, 0);
	    return wpdol;
	}
	
	public void saveWPDOL(int wpdol){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(wpdolKey, wpdol);
	    editor.commit();
	}
	
	public int loadWPDOM(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int wpdom = sp.getInt(wpdomKey, 0);
	    return wpdom;
	}
	
	public void saveWPDOM(int wpdom){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(wpdomKey, wpdom);
	    editor.commit();
	}
	
	public int loadWPDOH(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int wpdoh = sp.getInt(wpdohKey, 0);
	    return wpdoh;
	}
	
	public void saveWPDOH(int wpdoh){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(wpdohKey, wpdoh);
	    editor.commit();
	}
	
	/**
	 * One of only two settings with a non-zero default: 8 when nothing has been saved.
	 */
	public int loadAwayModeHours(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int awayModeHours = sp.getInt(awayModeHoursKey, 8);
	    return awayModeHours;
	}
	
	public void saveAwayModeHours(int awayModeHours){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(awayModeHoursKey, awayModeHours);
	    editor.commit();
	}
	
	/**
	 * Defaults to 2 when nothing has been saved.
	 */
	public int loadAwayModeDays(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		int awayModeDays = sp.getInt(awayModeDaysKey, 2);
	    return awayModeDays;
	}
	
	public void saveAwayModeDays(int awayModeDays){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);    
		SharedPreferences.Editor editor = sp.edit();
	    editor.putInt(awayModeDaysKey, awayModeDays);
	    editor.commit();
	}	
	
	/**
	 * The key is the IP text plus "_aliasKey", so only the exact same IP string finds the alias,
	 * and a null IP becomes "null_aliasKey". Returns "" when nothing is stored.
	 */
	public String loadAliasForIP(String ip){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);
		String key = ip + "_aliasKey";
		String alias = sp.getString(key, "");
		return alias;
	}
	
	public void saveAliasForIP(String ip, String alias){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);
		String key = ip + "_aliasKey";
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, alias);
		editor.commit();
	}
	
	/**
	 * Uses the IP plus "_systemnameKey", separate from the alias key, so clearAllDevicesStored
	 * keeps system names. Returns "" when nothing is stored.
	 */
	public String loadSystemNameForIP(String ip){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);
		String key = ip + "_systemnameKey";
		String systemName = sp.getString(key, "");
		if (Debug.DEBUG)
    		Log.i(TAG, "loadSystemNameForIP - IP: " + ip + ", NAME: " + systemName);
		return systemName;
	}
	
	/**
	 * The saved name is visible to loadSystemNameForIP straight away, because commit() updates the
	 * in-memory copy before returning.
	 */
	public void saveSystemNameForIP(String ip, String systemName){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);
		String key = ip + "_systemnameKey";
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, systemName);
		editor.commit();
		if (Debug.DEBUG)
    		Log.i(TAG, "saveSystemNameForIP - IP: " + ip + ", NAME: " + systemName);
	}
	
	/**
	 * Removes stored aliases only. The found-device list, its size and system names stay.
	 */
	public void clearAllDevicesStored(){
		SharedPreferences sp = context.getSharedPreferences("UVC", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// Keys come from a snapshot of all entries while removals are queued on the editor, and
		// the single commit at the end applies them all.
		Map<String,?> props = sp.getAll(); 
		Set<String> keys = props.keySet();
		// The match is anywhere in the key, so any other key containing "_aliasKey" is removed
		// too.
		for (String key : keys){
			if (key.contains("_aliasKey"))
				editor.remove(key);
		}
		editor.commit();
		
	}
}
