/*
 * Shows a controller's settings, refreshes them by polling it over Modbus, and writes the user's
 * edits back. onResume starts a timer whose ticks post to the main thread and launch a
 * PollDeviceFromSettings task while scanFlag is set. The task stores every parameter it reads,
 * then onPostExecute runs checkIfTimeout and updateSettingsUI, which copies the stored values into
 * summaries and shared preferences. Each confirmed dialog calls writeDevice, whose thread waits
 * until no poll task is held, has a watcher thread clear scanFlag and writes under a lock on mc.
 * The last writer to end sets cancelledWriteDeviceThread, and the watcher then restores scanFlag.
 */
package net.fendelio.uvc.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.actionbarsherlock.view.MenuItem;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import net.fendelio.uvc.App;
import net.fendelio.uvc.R;
import net.fendelio.uvc.database.DB_FDT;
import net.fendelio.uvc.database.DB_FRT;
import net.fendelio.uvc.database.DB_T2SP;
import net.fendelio.uvc.database.DB_T3SP;
import net.fendelio.uvc.database.DB_T5SP;
import net.fendelio.uvc.modbus.ModbusControl;
import net.fendelio.uvc.modbus.ModbusParameters;
import net.fendelio.uvc.util.Debug;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.Util;

import static net.fendelio.uvc.util.Debug.DEBUG;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.TimePickerDialog;
import org.holoeverywhere.preference.ListPreference;
import org.holoeverywhere.preference.Preference;
import org.holoeverywhere.preference.PreferenceActivity;
import org.holoeverywhere.widget.CheckedTextView;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.NumberPicker;
import org.holoeverywhere.widget.SeekBar;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.TimePicker;

/**
 * The summaries are built with String.format without a Locale, which this annotation silences.
 */
@SuppressLint("DefaultLocale")
public class SettingsActivity extends PreferenceActivity{
	
	/**
	 * Log tag used by every message in this activity.
	 */
	private static String TAG = "UVC";
	
	/**
	 * Connection used only by writer threads, which lock on it so that one batch of register
	 * writes runs at a time. Each poll builds its own ModbusControl instead.
	 */
	ModbusControl mc;
	/**
	 * Scratch register offset and write type, overwritten by each dialog handler just before it
	 * calls writeDevice.
	 */
	int offset;
	int dataType;
	
	/**
	 * Keys of entries in R.xml.preferences, looked up with findPreference; the week program and
	 * filter interval keys also name values saved in shared preferences.
	 */
	public static final String KEY_PREF_NIGHTTIMEMODE = "nightTimeModeKey";
	public static final String KEY_PREF_WEEKPROGRAM = "weekProgramKey";
	public static final String KEY_PREF_CHANGEFILTERINTERVAL = "changeFilterIntervalKey";
	public static final String KEY_PREF_RESETFILTERTIME = "resetFilterTimeKey";
	public static final String KEY_PREF_DEVICETIME = "deviceTimeKey";
	public static final String KEY_PREF_DEVICETIMEFROMPHONE = "deviceTimeFromPhoneKey";
	public static final String KEY_PREF_RESTOREDEFAULTS = "restoreDefaultsKey";
	public static final String KEY_PREF_MASTERSENSOR = "masterSensorKey";
	public static final String KEY_PREF_AFTERHEATERSETPOINTS = "afterheaterSetpointsKey";
	public static final String KEY_PREF_ABOUT = "aboutKey";
	
	/**
	 * Shared-preference keys for the night mode window, written by the dialog and by
	 * updateSettingsUI and read back in onCreate.
	 */
	public static final String KEY_PREF_NIGHTTIMESTARTHOUR = "nightTimeStartHourKey";
	public static final String KEY_PREF_NIGHTTIMESTARTMINUTE = "nightTimeStartMinuteKey";
	public static final String KEY_PREF_NIGHTTIMEENDHOUR = "nightTimeEndHourKey";
	public static final String KEY_PREF_NIGHTTIMEENDMINUTE = "nightTimeEndMinuteKey";
	
	/**
	 * Shared-preference keys for the last known device clock, shown as HH:mm in the device time
	 * summary.
	 */
	public static final String KEY_PREF_DEVICETIMEHOUR = "deviceTimeHourKey";
	public static final String KEY_PREF_DEVICETIMEMINUTE = "deviceTimeMinuteKey";
	
	/**
	 * Mode used to open the "UVC" shared preferences.
	 */
	public static int mode = Context.MODE_PRIVATE;
	SharedPreferences sp;
	
	Preference nightTimeModePref;
	Preference weekProgramPref;
	Preference changeFilterIntervalPref;
	Preference resetFilterTimePref;
	Preference deviceTimePref;
	Preference deviceTimeFromPhonePref;
	Preference restoreDefaultsPref;
	Preference afterheaterSetpointsPref;
	Preference aboutPref;
	ListPreference masterSensorPref;
	
	/**
	 * Night mode window as hour and minute, preset into the two time pickers each time the dialog
	 * opens.
	 */
	int startHour;
	int startMinute;
	int endHour;
	int endMinute;
	
	/**
	 * Device clock decoded in updateSettingsUI; it presets the TimePickerDialog, so it stays 0:00
	 * until a poll has completed.
	 */
	int hourFromDevice;
	int minuteFromDevice;
	
	/**
	 * Setpoints in the units the dialog shows: seek bar progress plus 10 for T2 and plus 15 for T3
	 * and T5.
	 */
	int t2SetPoint;
	int t3SetPoint;
	int t5SetPoint;
	
	/**
	 * Week program labels, indexed by the zero-based program number that comes back as the result
	 * code in onActivityResult.
	 */
	String[] weekPrograms;
	/**
	 * Filter change interval in days, one of 90 to 360 in steps of 30 when it is set through the
	 * picker.
	 */
	long valueChangeInterval;
	Context context;
	String ipAddress;
	boolean changeFilterIntervalShouldBeEnabled = false;
	/**
	 * Counter loaded from PreferenceHelper; a value above 20 counts as a lost connection.
	 */
	int connectionTimeoutCounter;
	
	PreferenceHelper ph;
	LayoutInflater inflater;
	/**
	 * Read on the main thread by each timer tick, which starts a poll only while this is true.
	 * Watcher threads write it, hence volatile.
	 */
	volatile boolean scanFlag = true;
	/**
	 * Set when a week program was just chosen, so the next updateSettingsUI keeps that summary
	 * instead of overwriting it with the stored program number; that call clears it again.
	 */
	boolean savedNewWeekProg = false;
	
	/**
	 * Days until the filter needs changing, as read with Util.getFRT.
	 */
	long daysRemaining;
	
	Timer timer;
	
	/**
	 * Poll task in flight; canWrite lets writers proceed only while this is null, and
	 * onPostExecute clears it.
	 */
	PollDeviceFromSettings mPollDeviceFromSettings = null;
	
	/**
	 * True until the first poll completes; while it is true, a starting poll shows the progress
	 * spinner and disables the items.
	 */
	boolean initialScan = true; 
	boolean timerIsPaused = false;
	
	DB_T2SP db_t2sp;
	DB_T3SP db_t3sp;
	DB_T5SP db_t5sp;
	DB_FRT db_frt;
	DB_FDT db_fdt;
	
	/**
	 * Last values reported by the seek bar listeners.
	 */
	int t2Val;
	int t3Val;
	int t5Val;
	/**
	 * New checked state of whichever after-heater check box was clicked last; all three boxes
	 * share it.
	 */
	boolean checkedAHS;
	
	String tmp;
	
	/**
	 * Bits from the launching intent's "ac" extra; isAfterHeaterOn tests bit 0x10.
	 */
	int ac = 0;
	/**
	 * Value from the "t5" extra; isHRCOn is true for any value except 88.
	 */
	int t5HRC = 0;

	/**
	 * Wires every preference's click handler and fills the summaries from shared preferences and
	 * the databases. Device values arrive later, when the first poll started in onResume
	 * completes. That poll's onPreExecute disables the items until then.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before any content is added, so this precedes
		// super.onCreate and addPreferencesFromResource.
		requireSherlock();
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		context = this;
		
		// Setpoint tables, read and written through the Util helpers; the seek bars write to them
		// while the user drags.
		db_t2sp = new DB_T2SP(context);
		db_t3sp = new DB_T3SP(context);
		db_t5sp = new DB_T5SP(context);
		
		Intent intent = getIntent();
		if(intent != null){
			Bundle b = intent.getExtras();
			if(b != null){
				// Bundle.getLong() and getInt() return 0 for a missing key. Without extras,
				// isAfterHeaterOn() is false and isHRCOn() is true.
				ac = (int) b.getLong("ac");
				t5HRC = b.getInt("t5");
			}
		}
		
		db_frt = new DB_FRT(context);
		db_fdt = new DB_FDT(context);
		
		// SUPPORT-ACTIONBAR
		com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		ph = new PreferenceHelper(App.getContext());
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		weekPrograms = getResources().getStringArray(R.array.weekProgramsArray);
		sp = App.getContext().getSharedPreferences("UVC", mode);
		
		// The spinner shows from the start; the first poll's onPostExecute hides it.
		setSupportProgressBarIndeterminate(true);
		setSupportProgressBarIndeterminateVisibility(true);
		
		nightTimeModePref = findPreference(KEY_PREF_NIGHTTIMEMODE);
		weekProgramPref = findPreference(KEY_PREF_WEEKPROGRAM);
		afterheaterSetpointsPref = findPreference(KEY_PREF_AFTERHEATERSETPOINTS);
		changeFilterIntervalPref = findPreference(KEY_PREF_CHANGEFILTERINTERVAL);
		resetFilterTimePref = findPreference(KEY_PREF_RESETFILTERTIME);
		masterSensorPref = (ListPreference) findPreference(KEY_PREF_MASTERSENSOR);
		deviceTimePref = findPreference(KEY_PREF_DEVICETIME);
		deviceTimeFromPhonePref = findPreference(KEY_PREF_DEVICETIMEFROMPHONE);
		restoreDefaultsPref = findPreference(KEY_PREF_RESTOREDEFAULTS);
		aboutPref = findPreference(KEY_PREF_ABOUT);
		
		// Address saved for the current device; the write connection and every poll use it.
		ipAddress = ph.loadCurrentIPAddress();
		mc = new ModbusControl(ipAddress);
		
		// Picker labels for the filter interval in days; picker position p, from 1 to 10, maps to
		// values[p - 1].
		final String[] values = { "90", "120", "150", 
				   				  "180", "210", "240",
				   				  "270", "300", "330", "360" };
		
		changeFilterIntervalPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				
				AlertDialog.Builder builderInterval = new AlertDialog.Builder(context);
				builderInterval.setTitle(getString(R.string.selectDays));
				final View view = inflater.inflate(R.layout.number_picker_demo);
				final NumberPicker pickerInterval = (NumberPicker) view.findViewById(R.id.numberPicker);
				pickerInterval.setDisplayedValues(values);
				pickerInterval.setMinValue(1);
				pickerInterval.setMaxValue(10);
				// opens at the interval's position: 90 days -> 1, 330 days -> 9
				pickerInterval.setValue((int) (valueChangeInterval - 60) / 30);
				builderInterval.setView(view);
				builderInterval.setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Settings screen layout
						String text = getString(R.string.settingFilterAlarmChangeFilterIntervalPeriod);
			            int value = pickerInterval.getValue();
			            // Maps the 1-based position to days: position 3 gives values[2], which is
			            // 150.
			            value = Integer.valueOf(values[value - 1]);
			            text = value + " " + text;
						changeFilterIntervalPref.setSummary(text);
				        
						// Shared preferences
				        SharedPreferences.Editor e = sp.edit();
						// The same day count goes to shared preferences, to the DB_FDT table and
						// to the device's filter default time register. onResume and
						// updateSettingsUI later read it back from the table.
						e.putLong(KEY_PREF_CHANGEFILTERINTERVAL, value);
						e.commit();
						
						// Database
						valueChangeInterval = value;
						Util.storeFDT(db_fdt, value);
						
						// Registers
			            ModbusParameters modbusParam = new ModbusParameters();
						// prmFilterDefaultTime is an inner class, so it is created through a
						// ModbusParameters instance.
						ModbusParameters.prmFilterDefaultTime filterDefaultTime = modbusParam.new prmFilterDefaultTime();
						offset = filterDefaultTime.getRegisterStart();
						dataType = filterDefaultTime.getWriteType();
						int[] offsets = { offset };
						// Shadows the outer array of labels; this one holds the single register
						// value.
						int[] values = { value };
						writeDevice(ipAddress, dataType, offsets, values);
					}
				});
				builderInterval.setNegativeButton(R.string.cancel, null);
				builderInterval.show();
				// Returning false, as every click handler here does, lets the preference's default
				// click handling run too.
				return false;
			}
		});
		changeFilterIntervalShouldBeEnabled = true;
		
		// Values from shared preferences
		valueChangeInterval = sp.getLong(KEY_PREF_CHANGEFILTERINTERVAL, 90);
		String text = getString(R.string.settingFilterAlarmChangeFilterIntervalPeriod);
		text = valueChangeInterval + " " + text;
		changeFilterIntervalPref.setSummary(text);
		
		/** KEY_PREF_WEEKPROGRAM ***********************************************************************************************************************/
		weekProgramPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Finds the program index by matching the summary text against the labels; with no
				// match it stays 0, the first program.
				String wpSummary = weekProgramPref.getSummary().toString();
				if (DEBUG) Log.i(TAG, "weekProgramPref SUMMARY === " + wpSummary);
				int wp_number = 0;
				for(int i=0; i<weekPrograms.length; i++) {
					String weekProgram = weekPrograms[i];				
					if(wpSummary.equals(weekProgram)){
						wp_number = i;
						break;
					}
				}
				Intent intent = new Intent(SettingsActivity.this, WeekProgramsActivity.class);
				intent.putExtra("wp_number", wp_number);
				intent.putExtra("ip", ipAddress);
				if (DEBUG) Log.i(TAG, "weekProgramPref wp_number === " + wp_number);
				// onActivityResult acts only on request code 1.
				startActivityForResult(intent, 1);
				return false;
			}
		});

		/** KEY_PREF_NIGHTTIMEMODE ***********************************************************************************************************************/
		nightTimeModePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				View layout = inflater.inflate(R.layout.time_picker_double);
				final TimePicker timePickerStart = (TimePicker) layout.findViewById(R.id.timePickerStart);
				timePickerStart.setIs24HourView(true);
				timePickerStart.setCurrentHour(startHour);
				timePickerStart.setCurrentMinute(startMinute);
				final TimePicker timePickerEnd = (TimePicker) layout.findViewById(R.id.timePickerStop);
				timePickerEnd.setIs24HourView(true);
				timePickerEnd.setCurrentHour(endHour);
				timePickerEnd.setCurrentMinute(endMinute);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(getString(R.string.settingNightMode));
				builder.setIcon(R.drawable.night);
				builder.setView(layout);
				builder.setPositiveButton(getString(R.string.set), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						// Settings screen layout
						startHour = timePickerStart.getCurrentHour();
						startMinute = timePickerStart.getCurrentMinute();
						endHour = timePickerEnd.getCurrentHour();
						endMinute = timePickerEnd.getCurrentMinute();
						// Example: a window from 22:00 to 06:30 gives "22:00 - 06:30".
						String text = formatTimeString(startHour, startMinute, endHour, endMinute);
						nightTimeModePref.setSummary(text);
						
						// Shared preferences
						SharedPreferences.Editor e = sp.edit();
						e.putInt(KEY_PREF_NIGHTTIMESTARTHOUR, startHour);
						e.putInt(KEY_PREF_NIGHTTIMESTARTMINUTE, startMinute);
						e.putInt(KEY_PREF_NIGHTTIMEENDHOUR, endHour);
						e.putInt(KEY_PREF_NIGHTTIMEENDMINUTE, endMinute);
						e.commit();
						
						// Registers
						int[] offsets = new int[4];
						int[] values = new int[4];
						
						pauseTimer();
						
						ModbusParameters.prmRomIdxNightModeStartHour nightModeStartHour = new ModbusParameters().new prmRomIdxNightModeStartHour();
						offset = nightModeStartHour.getRegisterStart();
						dataType = nightModeStartHour.getReadType();
						offsets[0] = offset;
						values[0] = startHour;
						
						ModbusParameters.prmRomIdxNightModeStartMin nightModeStartMin = new ModbusParameters().new prmRomIdxNightModeStartMin();
						offset = nightModeStartMin.getRegisterStart();
						dataType = nightModeStartMin.getReadType();
						offsets[1] = offset;
						values[1] = startMinute;
						
						ModbusParameters.prmRomIdxNightModeEndHour nightModeEndHour = new ModbusParameters().new prmRomIdxNightModeEndHour();
						offset = nightModeEndHour.getRegisterStart();
						dataType = nightModeEndHour.getReadType();
						offsets[2] = offset;
						values[2] = endHour;
						
						ModbusParameters.prmRomIdxNightModeEndMin nightModeEndMin = new ModbusParameters().new prmRomIdxNightModeEndMin();
						offset = nightModeEndMin.getRegisterStart();
						dataType = nightModeEndMin.getReadType();
						offsets[3] = offset;
						values[3] = endMinute;
						
						// dataType holds the type of the last of the four parameters, and that one
						// type is used for all four writes.
						writeDevice(ipAddress, dataType, offsets, values);
						resumeTimer();
					}
				});
				builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.show();
			  return false;
			}
		});
		
		// Get values from shared preferences
		startHour = sp.getInt(KEY_PREF_NIGHTTIMESTARTHOUR, 0);
		startMinute = sp.getInt(KEY_PREF_NIGHTTIMESTARTMINUTE, 0);
		endHour = sp.getInt(KEY_PREF_NIGHTTIMEENDHOUR, 0);
		endMinute = sp.getInt(KEY_PREF_NIGHTTIMEENDMINUTE, 0);
		String text2 = formatTimeString(startHour, startMinute, endHour, endMinute);
		nightTimeModePref.setSummary(text2);
		
		/** KEY_PREF_AFTERHEATERSETPOINTS ***********************************************************************************************************************/
		
		// AFTERHEATERSETPOINTS
		afterheaterSetpointsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				
				View layout = inflater.inflate(R.layout.dialog_afterheater_setpoints_new);
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(getString(R.string.settingAfterheaterSetpoints));
				builder.setIcon(R.drawable.afterheater_setpoints_sss);
				builder.setView(layout);
				builder.setPositiveButton(getString(R.string.set), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Progress is offset by 10 for T2 and by 15 for T3 and T5, matching the
						// seek bar setup below, so a T2 progress of 12 becomes 22.
						t2SetPoint = ((SeekBar) layout.findViewById(R.id.seekBar_T2)).getProgress() + 10;
						t3SetPoint = ((SeekBar) layout.findViewById(R.id.seekBar_T3)).getProgress() + 15;
						t5SetPoint = ((SeekBar) layout.findViewById(R.id.seekBar_T5)).getProgress() + 15;
						if (DEBUG) Log.i(TAG, "NEW SETPOINTS = " + t2Val + ", " + t3Val + ", " + t5Val);
						
						Util.storeT2SP(db_t2sp, t2SetPoint);
						Util.storeT3SP(db_t3sp, t3SetPoint);
						Util.storeT5SP(db_t5sp, t5SetPoint);
						if (DEBUG) Log.i(TAG, "NEW SETPOINTS = " + t2SetPoint + ", " + t3SetPoint + ", " + t5SetPoint);
						
						pauseTimer();
						int[] offsets; 
						int[] values; 
						// T5 is written only when isHRCOn holds; otherwise the arrays hold just T2
						// and T3.
						if (isHRCOn()) {
							offsets = new int[3];
							values = new int[3];
						} else {
							offsets = new int[2];
							values = new int[2];
						}
						
						ModbusParameters.prmRomIdxAfterHeaterT2SetPoint afterHeaterT2SetPoint = new ModbusParameters().new prmRomIdxAfterHeaterT2SetPoint();
						int offset = afterHeaterT2SetPoint.getRegisterStart();
						int dataType = afterHeaterT2SetPoint.getWriteType();
						offsets[0] = offset;
						values[0] = t2SetPoint;
						
						ModbusParameters.prmRomIdxAfterHeaterT3SetPoint afterHeaterT3SetPoint = new ModbusParameters().new prmRomIdxAfterHeaterT3SetPoint();
						offset = afterHeaterT3SetPoint.getRegisterStart();
						dataType = afterHeaterT3SetPoint.getWriteType();
						offsets[1] = offset;
						values[1] = t3SetPoint;
						
						if (isHRCOn()) {
							ModbusParameters.prmRomIdxAfterHeaterT5SetPoint afterHeaterT5SetPoint = new ModbusParameters().new prmRomIdxAfterHeaterT5SetPoint();
							offset = afterHeaterT5SetPoint.getRegisterStart();
							dataType = afterHeaterT5SetPoint.getWriteType();
							offsets[2] = offset;
							values[2] = t5SetPoint;
						}
						
						writeDevice(ipAddress, dataType, offsets, values);
						resumeTimer();
					}
				});
				
				builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				
    			// The views set up below belong to the layout passed to setView, so they can be
    			// configured after show.
    			builder.show();
				
				final TextView tvAS_T2_val = (TextView) layout.findViewById(R.id.tvAS_T2_val);
				final TextView tvAS_T3_val = (TextView) layout.findViewById(R.id.tvAS_T3_val);
				final TextView tvAS_T5_val = (TextView) layout.findViewById(R.id.tvAS_T5_val);

        		TextView t2 = (TextView) layout.findViewById(R.id.tvAS_T2);
        		String text = getString(R.string.masterSensor2);
        		text = text + ":";
        		t2.setText(text);
        		TextView t3 = (TextView) layout.findViewById(R.id.tvAS_T3);
        		text = getString(R.string.masterSensor3);
        		text = text + ":";
        		t3.setText(text);
        		TextView t5 = (TextView) layout.findViewById(R.id.tvAS_T5);
        		text = getString(R.string.T5only);
        		text = text + ":";
        		t5.setText(text);

				int val;
        		// A stored 0 is treated as unset and shown as the minimum, 10 for T2 and 15 for T3
        		// and T5, which is progress 0.
        		val = Util.getT2SP(db_t2sp);
        		if (val == 0) val += 10; 
				tvAS_T2_val.setText("" + val);
				int valT2 = val;
				val = Util.getT3SP(db_t3sp);
				if (val == 0) val += 15; 
				tvAS_T3_val.setText("" + val);
				int valT3 = val;
				val = Util.getT5SP(db_t5sp);
				if (val == 0) val += 15; 
				tvAS_T5_val.setText("" + val);
				
                SeekBar seekBar_T2 = (SeekBar) layout.findViewById(R.id.seekBar_T2);
                // Set before the listener is attached, so this initial value is not written back
                // to the database.
                seekBar_T2.setProgress(valT2 - 10);
                seekBar_T2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    	int correctVal = progress + 10;
                        tvAS_T2_val.setText("" + correctVal);
                        t2Val = correctVal;
                        t2SetPoint = correctVal;
                        // Only drags by the user are stored at once; programmatic progress changes
                        // only update the label and the fields.
                        if (fromUser) {
                        	Util.storeT2SP(db_t2sp, correctVal);
                        }
                    	
                    	if (DEBUG) Log.i(TAG, "NEW T2VAL = " + t2Val);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
				
                SeekBar seekBar_T3 = (SeekBar) layout.findViewById(R.id.seekBar_T3);
                seekBar_T3.setProgress(valT3 - 15);
                seekBar_T3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    	int correctVal = progress + 15;
                        tvAS_T3_val.setText("" + correctVal);
                        t3Val = correctVal;
                        t3SetPoint = correctVal;
                        if (fromUser) {
                        	Util.storeT3SP(db_t3sp, correctVal);
                        }
                    	if (DEBUG) Log.i(TAG, "NEW T3VAL = " + t3Val);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
				        
                    }
                });
				
                SeekBar seekBar_T5 = (SeekBar) layout.findViewById(R.id.seekBar_T5);
                // val still holds the T5 value read above.
                seekBar_T5.setProgress(val - 15);
                seekBar_T5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    	int correctVal = progress + 15;
                        tvAS_T5_val.setText("" + correctVal);
                        t5Val = correctVal;
                        t5SetPoint = correctVal;
                        if (fromUser) {
                        	Util.storeT5SP(db_t5sp, correctVal);
                        }
                    	if (DEBUG) Log.i(TAG, "NEW T5VAL = " + t5Val);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });

                CheckedTextView checkedTextViewT2 = (CheckedTextView) layout.findViewById(R.id.checkedTextViewT2);
                CheckedTextView checkedTextViewT3 = (CheckedTextView) layout.findViewById(R.id.checkedTextViewT3);
                CheckedTextView checkedTextViewT5 = (CheckedTextView) layout.findViewById(R.id.checkedTextViewT5);
                
                final TextView ahsT2Text = (TextView) layout.findViewById(R.id.ahsT2Text);
                final TextView ahsT3Text = (TextView) layout.findViewById(R.id.ahsT3Text);
                final TextView ahsT5Text = (TextView) layout.findViewById(R.id.ahsT5Text);
                
                final LinearLayout ahsT2Section = (LinearLayout) layout.findViewById(R.id.ahsT2Section);
                final LinearLayout ahsT3Section = (LinearLayout) layout.findViewById(R.id.ahsT3Section);
                final LinearLayout ahsT5Section = (LinearLayout) layout.findViewById(R.id.ahsT5Section);
                
                checkedTextViewT2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The state is read before toggle, so its negation is the state the box is
                        // about to take, and the matching text and row follow that state.
                        checkedAHS = !((CheckedTextView) v).isChecked();
                        ahsT2Text.setEnabled(checkedAHS);
                        setLayoutChildrenEnabled(ahsT2Section, checkedAHS);
                        ((CheckedTextView) v).toggle();
                    }
                });
                checkedTextViewT3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkedAHS = !((CheckedTextView) v).isChecked();
                        ahsT3Text.setEnabled(checkedAHS);
                        setLayoutChildrenEnabled(ahsT3Section, checkedAHS);
                        ((CheckedTextView) v).toggle();
                    }
                });
                checkedTextViewT5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkedAHS = !((CheckedTextView) v).isChecked();
                        ahsT5Text.setEnabled(checkedAHS);
                        setLayoutChildrenEnabled(ahsT5Section, checkedAHS);
                        ((CheckedTextView) v).toggle();
                    }
                });
                // With isHRCOn false the T5 row cannot be edited, which matches the positive
                // button leaving T5 out of the write.
                if (!isHRCOn()) {
                    if (DEBUG) Log.i(TAG, "HRC is NOT on, " + t5HRC);
                    
                    checkedTextViewT5.setEnabled(false);
                    ahsT5Text.setEnabled(false);
                    setLayoutChildrenEnabled(ahsT5Section, false);
                } else {
                    if (DEBUG) Log.i(TAG, "HRC is on, " + t5HRC);
                }
				return false;
			}
		});
		// Without bit 0x10 in ac the setpoints item stays disabled; enableItems keeps this rule
		// when a poll re-enables the items.
		if (!isAfterHeaterOn()) {
			afterheaterSetpointsPref.setEnabled(false);
		}

		/** KEY_PREF_RESETFILTERTIME***********************************************************************************************************************/
		
		resetFilterTimePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(getString(R.string.resetFilterTime));
				builder.setMessage(getString(R.string.resetFilterTimeText));
				builder.setIcon(R.drawable.alarms);
				builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pauseTimer();
						
						// Writes 1 to the filter reset register; the days-left summary changes
						// only when a later poll runs updateSettingsUI.
						ModbusParameters.prmFilterReset frt = new ModbusParameters().new prmFilterReset();
						offset = frt.getRegisterStart();
						dataType = frt.getWriteType();
						int[] registers = { offset };
						int[] values = { 1 };
						writeDevice(ipAddress, dataType, registers, values);
						resumeTimer();
					}
				});
				builder.setNegativeButton(getString(R.string.cancel), null);
				builder.show();
				return false;
			}
		});
		
		// Days left as a poll last stored them.
		daysRemaining = Util.getFRT(db_frt);
		text = "" + daysRemaining + " " + getString(R.string.daysLeft);
		resetFilterTimePref.setSummary(text);
	    
		/** KEY_PREF_DEVICETIME ***********************************************************************************************************************/
		
		deviceTimePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hour, int minute) {
						
						// Shared preferences
						SharedPreferences.Editor e = sp.edit();
						e.putInt(KEY_PREF_DEVICETIMEHOUR, hour);
						e.putInt(KEY_PREF_DEVICETIMEMINUTE, minute);
						e.commit();

						// Today's date from the phone, joined with the chosen hour and minute.
						Calendar c = Calendar.getInstance();
						int year = c.get(Calendar.YEAR);
						int month = c.get(Calendar.MONTH);
						int day = c.get(Calendar.DAY_OF_MONTH);
						
						GregorianCalendar cg = new GregorianCalendar(year, month, day, hour, minute);
						// Setting GMT after the fields makes getTimeInMillis read them as GMT, so
						// the seconds encode the wall-clock reading: choosing 14:30 gives 14:30
						// GMT. updateSettingsUI decodes in GMT and gets 14:30 back.
						cg.setTimeZone(TimeZone.getTimeZone("GMT"));
						// Seconds, matching updateSettingsUI, which multiplies the stored device
						// time by 1000.
						long time = cg.getTimeInMillis() / 1000;
						
						pauseTimer();
						ModbusParameters.prmDateTimeSet dt = new ModbusParameters().new prmDateTimeSet();
						offset = dt.getRegisterStart();
						dataType = dt.getWriteType();
						writeDevice(ipAddress, dataType, new int[]{offset}, new int[]{(int) time});
						resumeTimer();
					}
				};
				
				// Opens in 24-hour mode at the device clock from the last poll.
				TimePickerDialog tpd = new TimePickerDialog(context, onTimeSetListener, hourFromDevice, minuteFromDevice, true);
				tpd.setTitle(R.string.settingDeviceTime);
				tpd.setIcon(R.drawable.device_time);
				tpd.show();
				return false;
			}
		});
		
		// Get values from shared preferences
		int hourFD = sp.getInt(KEY_PREF_DEVICETIMEHOUR, 0);
		int minuteFD = sp.getInt(KEY_PREF_DEVICETIMEMINUTE, 0);
		text = String.format("%02d:%02d", hourFD, minuteFD);
		deviceTimePref.setSummary(text);

		/** KEY_PREF_DEVICETIMEFROMPHONE ***********************************************************************************************************************/
		
		deviceTimeFromPhonePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// The phone time is captured when the item is clicked and shown in the prompt; Yes
				// sends that captured time, not the time of the tap.
				Calendar c = Calendar.getInstance();
				final int year = c.get(Calendar.YEAR);
				final int month = c.get(Calendar.MONTH);
				final int day = c.get(Calendar.DAY_OF_MONTH);
				final int hour = c.get(Calendar.HOUR_OF_DAY);
				final int minute = c.get(Calendar.MINUTE);
				final int second = c.get(Calendar.SECOND);
				
				String timeString = String.format("%02d:%02d:%02d", hour, minute, second);
				String text = String.format(getString(R.string.updateDeviceTimeFromPhoneText), timeString);
				
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(getString(R.string.updateDeviceTimeFromPhone));
				builder.setMessage(text);
				builder.setIcon(R.drawable.device_time);
				builder.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						GregorianCalendar cg = new GregorianCalendar(year, month, day, hour, minute, second);
						cg.setTimeZone(TimeZone.getTimeZone("GMT"));
						long time = cg.getTimeInMillis() / 1000;
						
						pauseTimer();
						ModbusParameters.prmDateTimeSet dt = new ModbusParameters().new prmDateTimeSet();
						offset = dt.getRegisterStart();
						dataType = dt.getWriteType();
						writeDevice(ipAddress, dataType, new int[]{offset}, new int[]{(int) time});
						resumeTimer();
						
					}
				});
				builder.setNegativeButton(getString(android.R.string.no), null);
				builder.show();
				return false;
			}
		});
		
		/** KEY_PREF_MASTERSENSOR ***********************************************************************************************************************/
		masterSensorPref.setEnabled(false);
		
		/** KEY_PREF_RESTOREDEFAULTS ***********************************************************************************************************************/
		
		restoreDefaultsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(getString(R.string.settingFactorySettings));
				builder.setMessage(getString(R.string.settingFactorySettingsConfirm));
				builder.setIcon(R.drawable.refresh);
				builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ph.clearPreferences(true);
						ph.saveCurrentIPAddress("");
						ph.clearAllDevicesStored();
					}
				});
				builder.setNegativeButton(getString(R.string.cancel), null);
				builder.show();
				return false;
			}
		});
		// enableItems never touches this item, so it stays disabled along with its handler.
		restoreDefaultsPref.setEnabled(false);
	    
	    /** KEY_PREF_ABOUT ***********************************************************************************************************************/
	    
	    aboutPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
	    	@Override
	    	public boolean onPreferenceClick(Preference preference) {
				Intent intent = new Intent(SettingsActivity.this, AboutActivity.class);
				startActivity(intent);
	    		return false;
	    	}
	    });
	}
	
	private void pauseTimer() {
		timerIsPaused = true;
	}
	private void resumeTimer() {
		timerIsPaused = false;
	}
	
	/**
	 * Formats a start-end window as "HH:MM - HH:MM", padding each part to two digits, so (7, 5,
	 * 23, 0) gives "07:05 - 23:00".
	 */
	private String formatTimeString(int startHour, int startMinute, int stopHour, int stopMinute) {
		String text = 
	            String.format("%02d", startHour) + ":" +
	            String.format("%02d", startMinute);
	    text = text + " - " +
	            String.format("%02d", stopHour) + ":" +
	            String.format("%02d", stopMinute);
		return text;
	}
	
	/**
	 * Refreshes the week program and filter interval summaries from storage, then starts a new
	 * polling timer. onPause cancels that timer, so each resume runs one timer.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
		
		// Get values for week program
		String wp = sp.getString(KEY_PREF_WEEKPROGRAM, "P1");
		weekProgramPref.setSummary(wp);
		
		// Get values for Filter Interval
		String text = getString(R.string.settingFilterAlarmChangeFilterIntervalPeriod);
		valueChangeInterval = Util.getFDT(db_fdt);
		if (DEBUG) Log.i(TAG, "valueChangeInterval onResume = " + valueChangeInterval);
		text = valueChangeInterval + " " + text;
		changeFilterIntervalPref.setSummary(text);
		
		scanSettingsPeriodically();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mPollDeviceFromSettings != null) mPollDeviceFromSettings.cancel(true);
		if (timer != null) timer.cancel();
		cancelledWriteDeviceThread = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (timer != null) timer.cancel();
		cancelledWriteDeviceThread = true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean isHandled;
		
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				isHandled = true;
				break;
			default:
				isHandled = super.onOptionsItemSelected(item);
				break;
		}
		return isHandled;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// Later polls then skip the spinner and the disabling of items.
			initialScan = false;
			String weekProgram = weekPrograms[resultCode];
			weekProgramPref.setSummary(weekProgram);
			// Keeps the next updateSettingsUI from replacing the new summary with the number
			// stored before the device is read again.
			savedNewWeekProg = true;
			
			ph.saveWeekProgramNumberFromActivity(resultCode);
			ph.saveWeekProgramNumber(resultCode);
			
			if (DEBUG) Log.i(TAG, "onActivityResult(), got resultcode = " + resultCode);
			if (DEBUG) Log.i(TAG, "onActivityResult(), got weekProgram = " + weekProgram);

	        SharedPreferences.Editor editor = sp.edit();
			editor.putString(KEY_PREF_WEEKPROGRAM, weekProgram);
			editor.commit();

			pauseTimer();
			
			// Writes the program index itself, the same zero-based number used to pick the label.
			ModbusParameters.prmNumOfWeekProgram nwp = new ModbusParameters().new prmNumOfWeekProgram();
			offset = nwp.getRegisterStart();
			dataType = nwp.getWriteType();
			writeDevice(ipAddress, dataType, new int[]{offset}, new int[]{resultCode});
			resumeTimer();
		}
	}
	
	@SuppressLint("NewApi")
	@Override 
	public void onBackPressed() {
		super.onBackPressed();
		if(mPollDeviceFromSettings != null) {
			mPollDeviceFromSettings.cancel(true);
			finish();
		}
	}
	
	/**
	 * Runs on the main thread after each successful poll. It copies what the poll stored through
	 * PreferenceHelper and the databases into the summaries and into shared preferences, so
	 * onCreate can show them next time. It also loads the setpoint fields and the device hour and
	 * minute that the dialogs open with.
	 */
	private void updateSettingsUI() {
		int weekProgramNumber;
		SharedPreferences.Editor e = sp.edit();
		
		startHour = ph.loadNightModeStartHour();
		startMinute = ph.loadNightModeStartMinute();
		endHour = ph.loadNightModeEndHour();
		endMinute = ph.loadNightModeEndMinute();
		String text = formatTimeString(startHour, startMinute, endHour, endMinute);
		nightTimeModePref.setSummary(text);
		
		e.putInt(KEY_PREF_NIGHTTIMESTARTHOUR, startHour);
		e.putInt(KEY_PREF_NIGHTTIMESTARTMINUTE, startMinute);
		e.putInt(KEY_PREF_NIGHTTIMEENDHOUR, endHour);
		e.putInt(KEY_PREF_NIGHTTIMEENDMINUTE, endMinute);
		e.commit();
		
		if (!savedNewWeekProg) {
			// Get values for week program
			weekProgramNumber = ph.loadWeekProgramNumber();
			// Stored numbers are zero-based: 0 shows "P1" and 4 shows "P5".
			weekProgramNumber += 1;
			text = "" + weekProgramNumber;
			text = "P" + text;
			weekProgramPref.setSummary(text);
			e.putString(KEY_PREF_WEEKPROGRAM, text);
			e.commit();
		}
		savedNewWeekProg = false;
		
		// Mirrors the stored program number into the copy that onActivityResult also sets.
		ph.saveWeekProgramNumberFromActivity(ph.loadWeekProgramNumber());
		
		// Get values for Filter Interval
		text = getString(R.string.settingFilterAlarmChangeFilterIntervalPeriod);
		valueChangeInterval = Util.getFDT(db_fdt);
		text = valueChangeInterval + " " + text;
		changeFilterIntervalPref.setSummary(text);
		
		e.putLong(KEY_PREF_CHANGEFILTERINTERVAL, valueChangeInterval);
		e.commit();
		
		// Device clock in seconds, decoded in GMT to match how the time dialogs encode it, so the
		// hour and minute are the wall-clock values that were sent.
		long unixTimeStamp = ph.loadDateTime();
		Date date = new Date(unixTimeStamp * 1000);
		TimeZone timeZone = TimeZone.getTimeZone("GMT");
		Calendar calendar = new GregorianCalendar(timeZone);
		calendar.setTime(date);
		hourFromDevice = calendar.get(Calendar.HOUR_OF_DAY);
		minuteFromDevice = calendar.get(Calendar.MINUTE);
		
		e.putInt(KEY_PREF_DEVICETIMEHOUR, hourFromDevice);
		e.putInt(KEY_PREF_DEVICETIMEMINUTE, minuteFromDevice);
		e.commit();
		
		text = String.format("%02d:%02d", hourFromDevice, minuteFromDevice);
		deviceTimePref.setSummary(text);

		t2SetPoint = Util.getT2SP(db_t2sp);
		t3SetPoint = Util.getT3SP(db_t3sp);
		t5SetPoint = Util.getT5SP(db_t5sp);
		
		daysRemaining = Util.getFRT(db_frt);
		text = "" + daysRemaining + " " + getString(R.string.daysLeft);
		resetFilterTimePref.setSummary(text);
	}
	
    /**
     * Switches the editable items together; the setpoints item turns on only when b is true and
     * the after-heater bit is set. Master sensor and restore defaults are not touched, so they
     * keep the disabled state set in onCreate.
     */
    private void enableItems(boolean b) {
        nightTimeModePref.setEnabled(b);
        weekProgramPref.setEnabled(b);
        if (isAfterHeaterOn() && b) {
            afterheaterSetpointsPref.setEnabled(true);
        } else {
            afterheaterSetpointsPref.setEnabled(false);
        }
        changeFilterIntervalPref.setEnabled(b);
        resetFilterTimePref.setEnabled(b);
        deviceTimePref.setEnabled(b);
        deviceTimeFromPhonePref.setEnabled(b);
        aboutPref.setEnabled(b);
    }

	/**
	 * Checks if there has been a connection timeout during last scan
	 * And alerting the user if so.
	 */
	private void checkIfTimeout() {
		connectionTimeoutCounter = ph.loadConnectionTimeoutCounter();
		
		// A failed poll stores 21, so a single failure passes this limit.
		if (connectionTimeoutCounter > 20) {
			
			if (DEBUG) Log.i(TAG, "Connection timeout!" + " Value = " + connectionTimeoutCounter);

			// The timer is cancelled first so that no further polls run while the alert is up.
			if (timer != null) timer.cancel();

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
		    builder.setTitle(getString(R.string.warning));
		    builder.setIcon(R.drawable.alarm_info);
		    builder.setMessage(getString(R.string.connectionLost));
		    builder.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Hands result code 10 back to the caller before closing.
					setResult(10);
					finish();
				}
			});
		    
		    /** Showing fails if the activity window is no longer valid */
		    try {
		    	builder.show();
		    }
			catch (WindowManager.BadTokenException ex) {
				if (DEBUG) Log.i(TAG,"BadTokenException @ checkIfTimeout");
				ex.printStackTrace();
			}
			
		    // Reset even when the alert could not be shown.
		    ph.saveConnectionTimeoutCounter(0);
		}
	}
	
	/**
	 * Creating a TimerTask and executing that
	 * every SCAN_SETTINGS_INTERVAL milliseconds
	 */
	private void scanSettingsPeriodically() {

		// Created on the main thread in onResume, so the posted runnables run there, where
		// AsyncTask.execute must be called.
		final Handler handler = new Handler();
		timer = new Timer();			
		TimerTask doAsynchronousTask;
		doAsynchronousTask = new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						try {
							// Skipped while scanFlag is false, which the write watcher arranges
							// during writes; ticks keep coming, so polling resumes on the first
							// tick after the flag returns.
							if (scanFlag) {
								mPollDeviceFromSettings = new PollDeviceFromSettings();
								mPollDeviceFromSettings.execute(ipAddress);
							}
						} catch (Exception e) {
							
						}
					}
				});
			}
		};
		// First tick at once, then every SCAN_SETTINGS_INTERVAL milliseconds until onPause, onStop
		// or checkIfTimeout cancels the timer.
		timer.schedule(doAsynchronousTask, 0, ModbusParameters.SCAN_SETTINGS_INTERVAL);
	}

	/**
	 * This <code>AsyncTask</code> makes a connection to the controller,
	 * reads all parameters and stores their values. When it is done,
	 * the settings screen is updated from the stored values.
	 */
	private class PollDeviceFromSettings extends AsyncTask<String, Void, String> {

		/**
		 * Shadows the activity's ipAddress; it is set from the execute argument.
		 */
		String ipAddress = null;

		@Override
		protected void onPreExecute() {
			if (DEBUG) Log.i(TAG, "mPollDeviceFromSettings === PREEXECUTE");
			// Only the first poll disables the items and shows the spinner, so later periodic
			// polls leave the screen as it is.
			if (initialScan) {
				setSupportProgressBarIndeterminateVisibility(true);
				enableItems(false);
			}
		};

		@Override
		protected void onCancelled() {
			if (DEBUG) Log.i(TAG, "Cancelled PollDeviceFromSettings");
			// onPostExecute does not run for a cancelled task, so initialScan stays true and the
			// next poll disables the items and shows the spinner again.
			if (initialScan) {
				setSupportProgressBarIndeterminateVisibility(false);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			String tmp = null;
			
			// A task cancelled before it starts returns without connecting.
			if (isCancelled()) tmp = null;
			else {
				try {
					ipAddress = params[0];
					
					if (DEBUG) Log.i(TAG, "mPollDeviceFromSettings === DOINBACKGROUND");
					
					// Each poll opens its own connection with the writePollTime timeout, separate
					// from the mc that the writers use.
					ModbusControl mc = new ModbusControl(ipAddress);
					mc.setTimeout(ModbusParameters.writePollTime);
					
					try {
						long time1 = System.currentTimeMillis();

						mc.setConnection();
						HashMap <String, Object> map = mc.getAllParameters(mc);
						// Values are stored rather than returned; updateSettingsUI reads them back
						// later.
						mc.scanParametersAndStoreValues(map);
		    			
						long time2 = System.currentTimeMillis();
						Log.i(TAG,"TIME SPENT = " + (time2 - time1) + " ms");
						
						
					} catch (Exception e) {
						e.printStackTrace();
						if (Debug.LOG_SOCKETEXCEPTIONS) Log.i(TAG, (e.getMessage() == null ? "null" : e.getMessage()));
						// As ModbusPollReceiver does: a failed read stores 21, above the limit.
						ph.saveConnectionTimeoutCounter(21);
					} finally {
						// Closed whether or not the read failed.
						mc.closeConnection();
					}

				} catch (Exception e) {
					if (DEBUG) Log.i(TAG, "doInBackground exception: " + e.getMessage());
				}
			}
			// The result is always null; onPostExecute works from storage instead.
			return tmp;
		}

		@Override
		protected void onPostExecute(String result) {
			// Runs for the first completed poll, even a failed one, so the screen becomes usable
			// either way.
			if (initialScan) {
				setSupportProgressBarIndeterminateVisibility(false);
				enableItems(true);
				initialScan = false;
			}
			
			if (isCancelled()) {
			} else {
				// Clearing the reference is what canWrite waits for, so writers held back by this
				// poll may now go ahead.
				mPollDeviceFromSettings = null;
				checkIfTimeout();
				updateSettingsUI();
				if (DEBUG) Log.i(TAG, "mPollDeviceFromSettings === DONE");
			}
		};
	}
	
	
	// Writing stuff ============================================================
	
	volatile boolean cancelledWriteDeviceThread;
	/**
	 * Writer threads started and not yet ended; guarded by this activity.
	 */
	int writesPending;
	
	/**
	 * Makes the actual write request to the controller.
	 * <p>
	 * @param ipAddress the controller's IP address
	 * @param writeType the register type to be written to
	 * @param registers the registers to write to
	 * @param values an array of values to write to the controller
	 */
	private void writeDevice(final String ipAddress, final int writeType, final int[] registers, final int[] values) {
		
		// The flag is shared. onPause and onStop set it to end every waiting writer. The last
		// writer to end sets it too, which tells the watcher thread that writing is done.
		synchronized (this) {
			cancelledWriteDeviceThread = false;
			writesPending++;
		}
			
		// Each call gets its own thread, so batches from different dialogs wait and write
		// independently, in whatever order they pass canWrite.
		Thread t = new Thread() {
			public void run() {
				// Each writer ends after its own write, so a second change made while the first
				// waits is written too.
				boolean written = false;
				try {
					// Checks every 200 ms, and leaves without writing if onPause or onStop sets
					// the flag first.
					while (!written && !cancelledWriteDeviceThread) {
						if (canWrite()) {
							// Started before the writes, so scanFlag is cleared and new polls are
							// suppressed until the last writer sets the flag below.
							pauseTimerUntilWritingIsFinished();
							// One writer at a time uses the shared ModbusControl.
							synchronized (mc) {
			    				// registers and values are paired by index; the loop runs over
			    				// values, so registers needs at least as many entries.
			    				for (int i = 0; i < values.length; i++) {
			    					// Write to MODBUS
			    					mc.writeSingleRegisterAsync(registers[i], writeType, values[i]);
			    				}
							}
			    			written = true;
						} 
			    		// Sleeps once more after writing before the loop ends.
			    		sleep(200L);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Marks writing as done once no other writer is pending. This lets the watcher
				// thread re-enable polling.
				synchronized (SettingsActivity.this) {
					// The decrement and the test share one lock, so only the writer that brings
					// the count to zero sets the flag.
					if (--writesPending == 0) cancelledWriteDeviceThread = true;
				}
			}
		};
		t.start();
	}
	
	volatile boolean cancelledPauseTimerThread;
	
	/**
	 * Starts a watcher thread that checks every 200 ms. While writes are pending it keeps scanFlag
	 * false, if a timer exists; once cancelledWriteDeviceThread is true it sets scanFlag back and
	 * stops. Each writer starts one watcher, and all share cancelledPauseTimerThread, so the first
	 * watcher that sees writing done also stops the others.
	 */
	private void pauseTimerUntilWritingIsFinished() {
		
		cancelledPauseTimerThread = false;
		
		Thread t = new Thread() {
			public void run() {
				try {
					while (!cancelledPauseTimerThread) {
						if (cancelledWriteDeviceThread) {
							cancelledPauseTimerThread = true;
							
							if (DEBUG) Log.i(TAG, "pauseTimerUntilWritingIsFinished(), started scanSettingsPeriodically()");
							scanFlag = true;
							
						} else {
							if (timer != null) {
								scanFlag = false;
								
								if (DEBUG) Log.i(TAG, "pauseTimerUntilWritingIsFinished(), cancelled TIMER");
							}
						}
			    		if (DEBUG) Log.i(TAG, "pauseTimerUntilWritingIsFinished(), cancelled = " + cancelledPauseTimerThread);
			    		sleep(200L);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
	}

	/**
	 * Checks if the controller is currently being polled and 
	 * returns the appropriate value.
	 * <p>
	 * @return true if it is safe to write to the controller
	 */
	private boolean canWrite() {
		boolean write;
		if (mPollDeviceFromSettings == null) {
			write = true;
			if (DEBUG) Log.i(TAG, "canWrite = true");
		} else {
			write = false;
			if (DEBUG) Log.i(TAG, "canWrite = false");
		}
		return write;
	}
	
    /**
     * Enables or disables only the direct children, so nested views keep their state; layout must
     * be a ViewGroup.
     */
    private void setLayoutChildrenEnabled(View layout, boolean enabled) {
        ViewGroup vg = (ViewGroup) layout;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View view = vg.getChildAt(i);
            view.setEnabled(enabled);
        }
    }
	
    /**
     * True when bit 0x10 of ac is set: 0x13 gives 16, true, and 0x0F gives 0, false.
     */
    private boolean isAfterHeaterOn() {
        if ((ac & 0x10) == 16) return true;
        else return false;
    }
    
    /**
     * True for any t5 extra except 88, including the 0 read when the extra is missing.
     */
    private boolean isHRCOn() {
        if (t5HRC != 88) return true;
        else return false;
    }

}
