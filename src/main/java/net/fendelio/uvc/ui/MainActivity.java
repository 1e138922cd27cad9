/*
 * Main screen for a ventilation unit reached over Modbus. It shows temperatures, humidity, CO2,
 * fan step, active heaters and coolers, filter level and operating mode, and sends the user's mode
 * and fan changes to the unit as single-register writes through ModbusControl. onResume starts a
 * repeating AlarmManager broadcast to ModbusPollReceiver and a Handler loop. On every
 * POLL_DEVICE_INTERVAL that loop checks alarms, defrost and the connection-timeout counter, then
 * redraws from the db_* tables read through Util. The mode value in db_mode is the hub: getMode
 * and isManual read it, changeModeUI turns it into setXMode calls, and those draw the icons, set
 * ModbusController's static flags and write the register when asked.
 */
package net.fendelio.uvc.ui;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fendelio.uvc.App;
import net.fendelio.uvc.R;
import net.fendelio.uvc.database.DB_AC;
import net.fendelio.uvc.database.DB_AFS;
import net.fendelio.uvc.database.DB_ALARM;
import net.fendelio.uvc.database.DB_BC;
import net.fendelio.uvc.database.DB_CO2;
import net.fendelio.uvc.database.DB_COMPS;
import net.fendelio.uvc.database.DB_ES;
import net.fendelio.uvc.database.DB_FDT;
import net.fendelio.uvc.database.DB_FP;
import net.fendelio.uvc.database.DB_FT;
import net.fendelio.uvc.database.DB_HAC1C;
import net.fendelio.uvc.database.DB_MODE;
import net.fendelio.uvc.database.DB_RH;
import net.fendelio.uvc.database.DB_SIDAC;
import net.fendelio.uvc.database.DB_SIDC;
import net.fendelio.uvc.database.DB_SPEED;
import net.fendelio.uvc.database.DB_T1;
import net.fendelio.uvc.database.DB_T2;
import net.fendelio.uvc.database.DB_T3;
import net.fendelio.uvc.database.DB_T4;
import net.fendelio.uvc.database.DB_T5;
import net.fendelio.uvc.modbus.ModbusControl;
import net.fendelio.uvc.modbus.ModbusController;
import net.fendelio.uvc.modbus.ModbusParameters;
import net.fendelio.uvc.modbus.ModbusParameters.prmNumOfWeekProgram;
import net.fendelio.uvc.modbus.ModbusParameters.prmRamIdxUnitMode;
import net.fendelio.uvc.modbus.ModbusParameters.prmRomIdxSpeedLevel;
import net.fendelio.uvc.modbus.ModbusParameters.prmSetAlarmNum;
import net.fendelio.uvc.modbus.ModbusPollReceiver;
import net.fendelio.uvc.util.AlarmParser;
import net.fendelio.uvc.util.Bypass;
import net.fendelio.uvc.util.BypassAdapter;
import net.fendelio.uvc.util.DBAdapter;
import net.fendelio.uvc.util.Debug;
import net.fendelio.uvc.util.Mode;
import net.fendelio.uvc.util.ModesAdapter;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.Util;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.SeekBar;
import org.holoeverywhere.widget.TextView;

/**
 * Implements OnClickListener for the seven portrait item rows, which onCreate wires to this; the
 * landscape buttons get their own anonymous listeners instead.
 */
public class MainActivity extends Activity implements OnClickListener {

	private static final String TAG = "UVC";
	/**
	 * Static, so shared by every instance of this screen. setBypassMode sets it from the chosen
	 * bypass label; setTemperatures and showBypassModeDialog read it to pick the summer
	 * temperature layout and the summer-only dialog.
	 */
	static private boolean SUMMER_ON = false;
	/**
	 * Static; setBypassMode recomputes it on every call from checkIfBypass (BC reading exactly 1),
	 * and setTemperatures uses it to switch to the bypass temperature layout.
	 */
	static private boolean BYPASS_ON = false;

	AlarmManager am;
	/**
	 * Built once in onCreate from the ip extra; every register write made from this screen goes
	 * through its writeSingleRegisterAsync.
	 */
	ModbusControl mc;
	/**
	 * Scratch text shared by the night, fireplace, demand, manual and week drawers for building
	 * their portrait titles.
	 */
	String ipAddress, temp;

	PreferenceHelper ph;
	int tempAwayMode;
	/**
	 * Fan step chosen in the portrait fan-step dialog; it follows the seek bar and is what the
	 * dialog's Set button sends.
	 */
	int tempFanStep;
	/**
	 * Refreshed from PreferenceHelper on each tick by checkIfTimeout; onCreate stores 0 so a count
	 * left over from an earlier session cannot end this one at once.
	 */
	int connectionTimeoutCounter;
	/**
	 * Both arrays are loaded in onCreate through Util and handed to the adapters of the bypass and
	 * change-mode dialogs.
	 */
	Bypass[] bypassModes;
	Mode[] modes;
	/**
	 * Replaced with a new pair on every onResume; the runnable reposts itself on this handler
	 * until handleAlarmManager(false) removes it.
	 */
	Handler uiUpdateHandler;
	Runnable runnableUIUpdater;

	/**
	 * In landscape only changeMode, the LED buttons, the fan views and houseLandscape are looked
	 * up; in portrait only the item containers, left images, titles and housePortrait. The others
	 * stay null in that orientation, which is why several drawers check orientation or null before
	 * touching them.
	 */
	ImageButton changeMode, bypassLED, awayLED, nightLED, fireplaceLED;
	ImageView rh, co2, rhText, co2Text, afterHeaterCooler, preHeater,
			preCooler, houseLandscape, housePortrait, fanBlock1, fanBlock2,
			fanBlock3, fanBlock4, fanLarge, fanSmall, leftImage2, leftImage3,
			leftImage4, leftImage5, leftImage6;
	TextView degreeTV, degreeTopLeft, degreeTopRight,
			degreeBottomLeft, degreeBottomRight, rhTV, co2TV, title1, title2,
			title3, title4, title5, title6;
	LinearLayout itemContainer1, itemContainer2, itemContainer3,
			itemContainer4, itemContainer5, itemContainer6, itemContainer7;

	/**
	 * Alarm key to first-seen timestamp for alarms still active. checkAlarms reloads it from
	 * internal memory, updates it and saves it back each pass; it is cleared and saved as null
	 * when the alarm value reads 0.
	 */
	HashMap<Integer, String> mapOfAlarmTimestamps;
	/**
	 * Every alarm key seen since onCreate with its timestamp; its keys are what AlarmsActivity
	 * receives when an alarm box is tapped.
	 */
	HashMap<Integer, String> allAlarmsSinceAppStart;
	/**
	 * oldAlarms holds the previous non-empty pass's parsed alarms and newAlarms this pass's;
	 * checkAlarms compares the two to find alarms that changed.
	 */
	HashMap<Integer, String> oldAlarms;
	HashMap<Integer, String> newAlarms;
	/**
	 * Alarm key to alarm text parsed from the latest non-zero alarm value; inflateAlarmBox takes
	 * each box's text from here.
	 */
	HashMap<Integer, String> currentErrors;

	/**
	 * weekPrograms is indexed by the result code returned to onActivityResult for request 1.
	 */
	String[] itemsOperatingMode, itemsBypassMode, weekPrograms;

	/**
	 * Tags put on each mode control by its setXMode method. The click handlers compare the
	 * control's tag with these to decide whether a tap turns the mode off or on.
	 */
	private String demandOnTag = "demand_on";
	private String demandOffTag = "demand_off";
	private String bypassOnTag = "bypass_on";
	private String bypassOffTag = "bypass_off";
	private String awayOnTag = "away_on";
	private String awayOffTag = "away_off";
	private String nightOnTag = "night_on";
	private String nightOffTag = "night_off";
	private String fireplaceOnTag = "fireplace_on";
	private String fireplaceOffTag = "fireplace_off";
	private String changemodeDemandTag = "changemode_demand";

	/**
	 * Lower bounds for the RH icon: below 25 shows rh_0, 25 to 34 rh_1, 35 to 65 rh_2, 66 and up
	 * rh_3.
	 */
	int rhLevel1 = 25, rhLevel2 = 35, rhLevel3 = 66;
	/**
	 * Lower bounds for the CO2 icon: below 600 shows co2_0, 600 to 799 co2_1, 800 to 1199 co2_2,
	 * 1200 and up co2_3.
	 */
	int co2Level1 = 600, co2Level2 = 800, co2Level3 = 1200;

	/**
	 * Alarm keys whose box is on screen. get returns false for a key never put or since deleted,
	 * so each alarm gets one box until that box's exit icon deletes the key.
	 */
	SparseBooleanArray errorsShown = new SparseBooleanArray();

	/**
	 * Values chosen by the last tap on each toggle; the matching setXMode method reads them back
	 * while its changedXManually flag is set.
	 */
	boolean newAwayModeValue;
	boolean newFireplaceModeValue;
	boolean newNightModeValue;
	/**
	 * Last speed accepted by setFanSpeed; updateUIWithModbusValues redraws it on the passes where
	 * changedFanSpeedManually is set.
	 */
	int newFanSpeedValue;

	/**
	 * setFanSpeed sets this on every call that passes its range check, and
	 * updateUIWithModbusValues clears it after using newFanSpeedValue. Refresh passes therefore
	 * alternate between drawing the stored speed and redrawing the last speed drawn.
	 */
	boolean changedFanSpeedManually = false;

	/**
	 * Keep the defrost notice to one dialog: checkIfDefrost shows it only while the flag is clear
	 * and dismisses the kept dialog once defrost ends.
	 */
	boolean defrostDialogShown = false;
	AlertDialog defrostDialog = null;

	/**
	 * Set by awayModeClick and cleared only in the permitted turn-on path of setAwayMode; while
	 * set, that path stores mode 16 if newAwayModeValue is true.
	 */
	boolean changedAwayModeManually = false;
	/**
	 * Tracks the summer row of the summer-mode bypass dialog; when it is false at Set, the
	 * summer-off value is written.
	 */
	boolean summerModeChecked = true;

	ListView summerListView;

	/**
	 * Read in onCreate; changeStateManualDependency and changeFanStepBlocks reread it from the
	 * current configuration before use.
	 */
	int orientation;

	/**
	 * Static, so it outlives this instance. Demand, manual and week set it when drawn on, and
	 * ensureLastChangeModeIcon redraws the shared mode icon from it.
	 */
	private static ModbusController.LAST_CHANGE_MODE mLAST_CHANGE_MODE;

	/**
	 * Debug builds add test items whose ids, 100 to 502, match the cases in onOptionsItemSelected,
	 * each group behind its own Debug switch. About (id 1) and Exit (id 2) are added in every
	 * build and kept in the overflow.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (Debug.DEBUG) {

			/*** TEST FILTER TIME ***/
			if (Debug.SHOW_TEST_FILTER_TIME_MENUS) {
				menu.add(0, 100, 0, "Filter time 1*1440").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);

				menu.add(0, 101, 0, "Filter time 2*1440").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);

				menu.add(0, 102, 0, "Filter time 3*1440").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			}

			/*** TEST MODES ***/
			if (Debug.SHOW_TEST_MODE_MENUS) {
				menu.add(0, 200, 0, "Installer mode").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);

				menu.add(0, 201, 0, "Force Manual mode").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			}

			/*** TEST ALARMS ***/
			if (Debug.SHOW_TEST_ALARM_VALUES_MENUS) {
				menu.add(0, 300, 0, "Alarm HashMap = null").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);

				menu.add(0, 301, 0, "E4, E5, E6, E2, E11").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);
				menu.add(0, 302, 0, "E4, E5, E2, E11").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);
				menu.add(0, 303, 0, "E4, E5, E7, E2, E11").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);

				menu.add(0, 304, 0, "E9, E1, E12, E10").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			}

			/*** TEST ALARM HIDE/SHOW ***/
			if (Debug.SHOW_TEST_ALARM_HIDESHOW) {
				menu.add(0, 400, 0, "Test: Hide alarms").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);

				menu.add(0, 401, 0, "Test: Show alarms").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			}

			/*** TEST ACTIVE COMPONENTS ***/
			if (Debug.SHOW_TEST_ACTIVE_COMPONENTS_MENU) {
				menu.add(0, 500, 0, "AC = 0x20 | 0x04 | 0x08")
						.setShowAsAction(
								MenuItem.SHOW_AS_ACTION_WITH_TEXT);
				menu.add(0, 501, 0, "AC = 0x04 | 0x08").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);

				menu.add(0, 502, 0, "AC = 0x10 | 0x04").setShowAsAction(
						MenuItem.SHOW_AS_ACTION_WITH_TEXT);
			}

		}

		menu.add(0, 1, 0, getString(R.string.settingAbout)).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_NEVER);

		menu.add(0, 2, 0, getString(R.string.exit)).setShowAsAction(
				MenuItem.SHOW_AS_ACTION_NEVER);
		return true;
	}

	/**
	 * Ids 1 and 2 act in any build; every other handled id checks Debug.DEBUG again before acting,
	 * and unknown ids fall through and still return true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case 1:
			Intent intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;
		// Result 1 goes back to the starting activity for Exit; back, a lost connection and a
		// settings close with result 10 all return 2 instead.
		case 2:
			this.setResult(1);
			finish();
			break;
		case 99:
			/*** TEST ALARMS ***/
			if (Debug.DEBUG) {
				inflateAlarmBox(0, 10);
			}
			break;
		case 100:
			/*** TEST FILTER TIME **/
			if (Debug.DEBUG) {
				Util.storeFT(db_ft, 1440);
			}
			break;
		case 101:
			/*** TEST FILTER TIME **/
			if (Debug.DEBUG) {
				Util.storeFT(db_ft, 2880);
			}
			break;
		case 102:
			/*** TEST FILTER TIME **/
			if (Debug.DEBUG) {
				Util.storeFT(db_ft, 6480);
			}
			break;
		case 200:
			/*** TEST MODE ***/
			if (Debug.DEBUG) {
			}
			break;
		case 201:
			/*** TEST MODE ***/
			if (Debug.DEBUG) {
			}
			break;
		case 300:
			/*** TEST ALARMS ***/
			if (Debug.DEBUG) {
				// Saving null here means the next checkAlarms pass loads no map, creates an empty
				// one and stamps every still-active alarm with that pass's time.
				mapOfAlarmTimestamps = null;
				Util.saveHashMapToInternalMemory(mapOfAlarmTimestamps);
			}
			break;
		case 301:
			/*** TEST ALARMS ***/
			if (Debug.DEBUG) {
				// These values replace the stored alarm in checkAlarms while Debug.TEST_ALARM is
				// on; the menu labels name the alarms each value carries.
				Debug.TEST_ALARM_VAL = 327;
			}
			break;
		case 302:
			/*** TEST ALARM ***/
			if (Debug.DEBUG) {
				Debug.TEST_ALARM_VAL = 323;
			}
			break;
		case 303:
			/*** TEST ALARM ***/
			if (Debug.DEBUG) {
				Debug.TEST_ALARM_VAL = 331;
			}
			break;
		case 304:
			/*** TEST ALARM ***/
			if (Debug.DEBUG) {
				Debug.TEST_ALARM_VAL = 688;
			}
			break;
		case 400:
			/*** TEST ALARM HIDE ***/
			if (Debug.DEBUG) {
				// checkAlarms still records each alarm and marks it in errorsShown while this is
				// set; only the box is skipped, so those alarms stay unshown after switching back.
				Debug.DONT_SHOW_ALARMS = true;
			}
			break;
		case 401:
			/*** TEST ALARM SHOW ***/
			if (Debug.DEBUG) {
				Debug.DONT_SHOW_ALARMS = false;
			}
			break;

		case 500:
			/*** TEST ACTIVE COMPONENTS ***/
			if (Debug.DEBUG) {
				// With 44, setActiveComponents shows the pre-cooler (bit 8) and, with 0x10 clear
				// and 0x20 set, the after-cooler icon.
				Debug.TEST_ACTIVE_COMPONENTS_VAL = 44; // 32,8,4
				Util.storeAC(db_ac, Debug.TEST_ACTIVE_COMPONENTS_VAL);
			}
			break;

		case 501:
			/*** TEST ACTIVE COMPONENTS ***/
			if (Debug.DEBUG) {
				// With 12, only the pre-cooler shows: neither 0x10 nor 0x20 is set, so the after
				// heater/cooler icon is hidden.
				Debug.TEST_ACTIVE_COMPONENTS_VAL = 12; // 8,4
				Util.storeAC(db_ac, Debug.TEST_ACTIVE_COMPONENTS_VAL);
			}
			break;
		case 502:
			/*** TEST ACTIVE COMPONENTS ***/
			if (Debug.DEBUG) {
				// With 20, bit 0x10 shows the after-heater, and bit 8 being clear hides the
				// pre-cooler.
				Debug.TEST_ACTIVE_COMPONENTS_VAL = 20; // 16,4
				Util.storeAC(db_ac, Debug.TEST_ACTIVE_COMPONENTS_VAL);
			}
			break;
		}
		return true;
	}

    /**
     * One helper per stored reading, all created in onCreate; Util getters read them and Util
     * storers write them. db itself is only passed to Util.deleteDatabaseContent.
     */
    DBAdapter db;
    DB_T1 db_t1;
    DB_T2 db_t2;
    DB_T3 db_t3;
    DB_T4 db_t4;
    DB_T5 db_t5;
    DB_MODE db_mode;
    DB_FP db_fp;
    DB_FT db_ft;
    DB_FDT db_fdt;
    DB_SPEED db_speed;
    DB_CO2 db_co2;
    DB_RH db_rh;
    DB_ALARM db_alarm;
    DB_AC db_ac;
    DB_COMPS db_comps;
    DB_ES db_es;
    DB_SIDAC db_sidac;
    DB_SIDC db_sidc;
    DB_HAC1C db_hac1c;
    DB_AFS db_afs;
    DB_BC db_bc;

	@Override
	protected void onPause() {
		super.onPause();
		// Stops both the broadcast alarm and the UI loop, so nothing polls or redraws while the
		// screen is hidden; onResume starts both again. uiUpdateHandler is set here because
		// onResume always runs before onPause.
		handleAlarmManager(false);
	}

	@Override
	public void onBackPressed() {
		// Result 2 goes back for a back press, the same code used when the connection is lost.
		this.setResult(2);
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both alarm stores are saved as null, so the next launch of this screen starts with no
		// remembered alarm timestamps or history.
		Util.saveHashMapToInternalMemoryAllAlarms(null);
		Util.saveHashMapToInternalMemory(null);
	}

	@Override
	protected void onResume() {
		super.onResume();

		handleAlarmManager(true);

		// A fresh Handler and Runnable per resume; the previous chain was removed by onPause
		// through the old handler, so only the new chain keeps reposting.
		uiUpdateHandler = new Handler();
		runnableUIUpdater = new Runnable() {
			@Override
			public void run() {
				checkAlarms();
				checkIfDefrost();
				// field from db
				updateUIWithModbusValues();
				// The next run is posted before checkIfTimeout so that a timeout's removeCallbacks
				// cancels it; posted afterwards, the loop would keep running behind the
				// lost-connection dialog.
				uiUpdateHandler.postDelayed(runnableUIUpdater,
						ModbusParameters.POLL_DEVICE_INTERVAL);
				checkIfTimeout();
			}
		};
		// The first UI pass comes one POLL_DEVICE_INTERVAL after resume, while
		// handleAlarmManager(true) above fires the first broadcast 250 ms after the call.
		uiUpdateHandler.postDelayed(runnableUIUpdater,
				ModbusParameters.POLL_DEVICE_INTERVAL);
	}

	/**
	 * Setup runs in a fixed order. context comes first because later helpers and Util calls use
	 * it, then the db helpers, mode and preference state, and the ModbusControl built from the ip
	 * extra. The orientation-specific views follow, and last a full redraw so the screen shows
	 * stored values without waiting for the first tick.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);
        // Assigned before any use below; the field is declared further down the class.
        context = this;

		orientation = getResources().getConfiguration().orientation;

		// Rebuilt as an empty map by the first checkAlarms pass that finds a non-zero alarm.
		allAlarmsSinceAppStart = null;

        db = new DBAdapter(this);
        db_t1 = new DB_T1(this);
        db_t2 = new DB_T2(this);
        db_t3 = new DB_T3(this);
        db_t4 = new DB_T4(this);
        db_t5 = new DB_T5(this);
        db_mode = new DB_MODE(this);
        db_fp = new DB_FP(this);
        db_ft = new DB_FT(this);
        db_fdt = new DB_FDT(this);
        db_speed = new DB_SPEED(this);
        db_co2 = new DB_CO2(this);
        db_rh = new DB_RH(this);
        db_alarm = new DB_ALARM(this);
        db_ac = new DB_AC(this);
        db_comps = new DB_COMPS(this);
        db_es = new DB_ES(this);
        db_sidac = new DB_SIDAC(this);
        db_sidc = new DB_SIDC(this);
        db_hac1c = new DB_HAC1C(this);
        db_afs = new DB_AFS(this);
        db_bc = new DB_BC(this);
        // Runs on the adapter before any helper is read in the rest of onCreate.
        Util.deleteDatabaseContent(db);

		ph = new PreferenceHelper(App.getContext());

		// Only logs the stored mode in debug builds; it changes no state.
		handleModeFromInt();

		bypassModes = Util.loadBypassModes(context);
		modes = Util.loadModes(context);
		connectionTimeoutCounter = 0;
		ph.saveConnectionTimeoutCounter(connectionTimeoutCounter);
		itemsOperatingMode = getResources().getStringArray(
				R.array.selectOperatingModeArray);
		itemsBypassMode = getResources().getStringArray(
				R.array.selectBypassModeArray);
		weekPrograms = getResources().getStringArray(R.array.weekProgramsArray);

		// get device ip from bundle extra
		Intent intent = getIntent();
		// Without an intent or an ip extra, ipAddress stays null, and that null is what
		// ModbusControl and the system-name lookup receive.
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				ipAddress = extras.getString("ip");
			}
		}

		mc = new ModbusControl(ipAddress);

		View.OnClickListener infoImageClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						HelpActivity.class);
				startActivity(intent);
			}
		};

		ImageView infoImageView = (ImageView) findViewById(R.id.infoImageView);
		infoImageView.setOnClickListener(infoImageClick);

		Typeface font = Typeface.createFromAsset(getAssets(),
				"Let_s_go_Digital_Regular.ttf");

		degreeTV = (TextView) findViewById(R.id.degreeTV);
		degreeTV.setTypeface(font);
		degreeTopLeft = (TextView) findViewById(R.id.degreeTopLeft);
		degreeTopLeft.setTypeface(font);
		degreeTopRight = (TextView) findViewById(R.id.degreeTopRight);
		degreeTopRight.setTypeface(font);
		degreeBottomLeft = (TextView) findViewById(R.id.degreeBottomLeft);
		degreeBottomLeft.setTypeface(font);
		degreeBottomRight = (TextView) findViewById(R.id.degreeBottomRight);
		degreeBottomRight.setTypeface(font);

		Display display = getWindowManager().getDefaultDisplay();
		int width, height;
		Point size = new Point();
		// Display.getSize needs API 13; older releases use the deprecated width and height
		// getters. Both report the current rotation, so a 480x320 screen held in portrait reads
		// 320x480 and keeps the layout's text size.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getSize(size);
			width = size.x;
			height = size.y;
		} else {
			width = display.getWidth(); // Deprecated
			height = display.getHeight(); // Deprecated
		}

		// Only a display of exactly 480×320 gets the smaller corner temperatures, 26 in
		// TypedValue.COMPLEX_UNIT_SP.
		if (width == 480 && height == 320) {
			final int s = 26;
			degreeTopLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, s);
			degreeTopRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, s);
			degreeBottomLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, s);
			degreeBottomRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, s);
		}

		rhTV = (TextView) findViewById(R.id.rhTV);
		rhTV.setTypeface(font);
		co2TV = (TextView) findViewById(R.id.co2TV);
		co2TV.setTypeface(font);

		rh = (ImageView) findViewById(R.id.rh);
		co2 = (ImageView) findViewById(R.id.co2);
		rhText = (ImageView) findViewById(R.id.rhText);
		co2Text = (ImageView) findViewById(R.id.co2Text);
		afterHeaterCooler = (ImageView) findViewById(R.id.afterHeaterCooler);
		preHeater = (ImageView) findViewById(R.id.preHeater);
		preCooler = (ImageView) findViewById(R.id.preCooler);

		// Portrait draws each row's first state from ModbusController's static flags without
		// writing to the unit (writeReg false). The setXMode calls need the rows, images and
		// titles found just above, so they must stay after those lookups.
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			itemContainer1 = (LinearLayout) findViewById(R.id.itemContainer1);
			itemContainer2 = (LinearLayout) findViewById(R.id.itemContainer2);
			itemContainer3 = (LinearLayout) findViewById(R.id.itemContainer3);
			itemContainer4 = (LinearLayout) findViewById(R.id.itemContainer4);
			itemContainer5 = (LinearLayout) findViewById(R.id.itemContainer5);
			itemContainer6 = (LinearLayout) findViewById(R.id.itemContainer6);
			itemContainer7 = (LinearLayout) findViewById(R.id.itemContainer7);
			itemContainer1.setOnClickListener(this);
			itemContainer2.setOnClickListener(this);
			itemContainer3.setOnClickListener(this);
			itemContainer4.setOnClickListener(this);
			itemContainer5.setOnClickListener(this);
			itemContainer6.setOnClickListener(this);
			itemContainer7.setOnClickListener(this);

			leftImage2 = (ImageView) findViewById(R.id.leftImage2);
			leftImage3 = (ImageView) findViewById(R.id.leftImage3);
			leftImage4 = (ImageView) findViewById(R.id.leftImage4);
			leftImage5 = (ImageView) findViewById(R.id.leftImage5);
			leftImage6 = (ImageView) findViewById(R.id.leftImage6);
			title1 = (TextView) findViewById(R.id.title1);
			title2 = (TextView) findViewById(R.id.title2);
			title3 = (TextView) findViewById(R.id.title3);
			title4 = (TextView) findViewById(R.id.title4);
			title5 = (TextView) findViewById(R.id.title5);
			title6 = (TextView) findViewById(R.id.title6);
			housePortrait = (ImageView) findViewById(R.id.housePortraitInout);

			// With isLandscape false, setFanSpeed only fills title1 and records the speed in
			// newFanSpeedValue.
			setFanSpeed(Util.getSpeed(db_speed), false, false);
			setDemandMode(ModbusController.DEMAND_ON, false,
					false);
			// The current mode name is passed as the bypass type, so only bypass-* names pick a
			// bypass label and images; any other name matches no branch, leaves the label empty
			// and keeps isOn as BYPASS_ON.
			setBypassMode(ModbusController.BYPASS_ON, false,
					false, readFilterLevel(), getMode());
			setAwayMode(ModbusController.AWAYMODE_ON, false,
					false);
			setNightMode(ModbusController.NIGHTMODE_ON, false, false);
			Log.i(TAG, "setNightMode(" + ModbusController.NIGHTMODE_ON
					+ ") #12");
			setFireplaceMode(ModbusController.FIREPLACESTARTER_ON, false, false);
		} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			houseLandscape = (ImageView) findViewById(R.id.houseLandscapeInout);
			bypassLED = (ImageButton) findViewById(R.id.bypass);
			bypassLED.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showBypassModeDialog(v);
				}
			});

			awayLED = (ImageButton) findViewById(R.id.away);
			// Draws away from the static flag without writing; when turning on is not permitted by
			// ES, the LED keeps the layout's image.
			setAwayMode(ModbusController.AWAYMODE_ON, true, false);
			awayLED.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					awayModeClick(true, v);
				}
			});

			nightLED = (ImageButton) findViewById(R.id.night);
			setNightMode(ModbusController.NIGHTMODE_ON, true, false);
			Log.i(TAG, "setNightMode(" + ModbusController.NIGHTMODE_ON
					+ ") #13");
			nightLED.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					nightModeClick(true, v);
				}
			});

			fireplaceLED = (ImageButton) findViewById(R.id.fireplace);
			setFireplaceMode(ModbusController.FIREPLACESTARTER_ON, true, false);
			fireplaceLED.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					fireplaceModeClick(true, v);
				}
			});

			changeMode = (ImageButton) findViewById(R.id.changeMode);
			changeMode.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showChangeModeDialog(v);
				}
			});

			ImageButton settings = (ImageButton) findViewById(R.id.settings);
			settings.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Installer mode blocks settings with a toast, as it blocks every other
					// control on this screen.
					if (getMode().equals("installer")) {
						Util.msg(getString(R.string.installerModeActive),
								Toast.LENGTH_LONG, context);
					} else {
						Intent intent = new Intent(MainActivity.this,
								SettingsActivity.class);
						// Settings gets the active-components value and T5 as extras, read through
						// Util at the time of the tap.
						intent.putExtra("ac", Util.getAC(db_ac));

                        if(Debug.DEBUG)
						    Log.i(TAG, "PUTTING EXTRA T5 = " + Util.getT5(db_t5, "T5"));
						intent.putExtra("t5", Util.getT5(db_t5, "T5"));
						// Request code 100, as the portrait settings item, so a close with
						// result 10 closes this screen too.
						startActivityForResult(intent, 100);
					}
				}
			});

			fanLarge = (ImageView) findViewById(R.id.fanLarge);
			fanLarge.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Acts only in manual mode (stored mode with bit 4). It raises the step by one
					// up to 4, stores it, redraws the blocks and writes the step to the speed
					// register. Example: stored 3 becomes 4 and all four blocks show; at 4 further
					// taps do nothing.
					if (isManual()) {
						// if fan is not max +1
                        int speed = Util.getSpeed(db_speed);
						if (speed < 4) {
                            speed++;
                            Util.storeSpeed(db_speed, speed);
							changeFanStepBlocks(speed);
                            setFanSpeed(Util.getSpeed(db_speed), true, true);
						}
					}
				}
			});

			fanBlock4 = (ImageView) findViewById(R.id.fanBlock4);
			fanBlock3 = (ImageView) findViewById(R.id.fanBlock3);
			fanBlock2 = (ImageView) findViewById(R.id.fanBlock2);
			fanBlock1 = (ImageView) findViewById(R.id.fanBlock1);

			fanSmall = (ImageView) findViewById(R.id.fanSmall);
			fanSmall.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Mirror of the large fan: lowers the step by one down to 0 and writes it.
					// Example: stored 1 becomes 0 and every block is hidden; at 0 taps do nothing.
					if (isManual()) {
                        int speed = Util.getSpeed(db_speed);
                        if (speed > 0) {
                            speed--;
                            Util.storeSpeed(db_speed, speed);
                            changeFanStepBlocks(speed);
                            setFanSpeed(Util.getSpeed(db_speed), true, true);
                        }
					}
				}
			});

			// show the device name, shortened if too long
			TextView tvSerialNumber = (TextView) findViewById(R.id.tvSerialNumber);
			String sn = ph.loadSystemNameForIP(ipAddress);
			if (Debug.DEBUG)
				Log.i(TAG, "==== SN = " + sn + " , ======= ipAddress = "
						+ ipAddress);

			// Names longer than 15 characters are cut to their first 12 plus three dots, 15
			// characters in all; a name of 15 or fewer is shown whole.
			if (sn.length() > 15) {
				sn = sn.substring(0, 12);
				sn = sn + "...";
			}
			tvSerialNumber.setText(sn);
		}

		// Called in both orientations; changeFanStepBlocks itself does nothing outside landscape,
		// where the blocks are not looked up.
		changeFanStepBlocks(Util.getSpeed(db_speed));

		// update RH and CO2

		updateUIWithModbusValues();
		// Restores the shared demand/manual/week icon from the static last-mode value, which a new
		// instance of this screen inherits from an earlier one.
		ensureLastChangeModeIcon();
	}

	/**
	 * Tests bit 4 of the stored mode rather than matching a name, so manual combined with other
	 * modes counts. 36 (manual|night) gives 36 & 4 = 4, true; 132, 2052 and 2084 also pass, while
	 * 32896 & 4 = 0 is false.
	 */
	private boolean isManual() {
		int modeInt = getModeInt();
		int cond = modeInt & 4;
		return cond == 4;
	}

	/**
	 * Set to this at the start of onCreate; dialogs, adapters, toasts and Util helpers use it.
	 */
	Context context;

	/**
	 * Offers demand, manual and week, each row enabled by its ES permission bit, and preselects
	 * the row for the current mode. On Set the picked mode value is stored first, then drawn and
	 * written to the unit.
	 */
	private void showChangeModeDialog(final View v) {
		if (getMode().equals("installer")) {
			Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
					context);
		} else {
			final boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
			boolean enabledItems[] = { canTurnOnMode(2), canTurnOnMode(4),
					canTurnOnMode(8) };
			ListAdapter adapter = new ModesAdapter(context, modes, enabledItems);
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(getString(R.string.selectOperatingMode));
			// Only exact mode names preselect a row; mode 48 (away|night), for example, leaves
			// choice at -1 and no row checked.
			int choice;
			if (getMode().equals("demand") || getMode().equals("demand|night")) {
				choice = 0;
			} else if (getMode().equals("manual")
					|| getMode().equals("manual|night")) {
				choice = 1;
			} else if (getMode().equals("week")
					|| getMode().equals("week|night")) {
				choice = 2;
			} else {
				choice = -1;
			}
			builder.setSingleChoiceItems(adapter, choice, null);
			builder.setPositiveButton(R.string.set,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
							// getCheckedItemPosition gives -1 when nothing is checked, which
							// matches none of the branches below, so Set then changes nothing.
							int selectedPosition = ((AlertDialog) dialog)
									.getListView().getCheckedItemPosition();
                            // Demand goes through demandModeClick, which toggles by the view's
                            // tag: if the tag already reads demand_on it takes the off branch, and
                            // setDemandMode(false) writes nothing to the unit.
                            if(selectedPosition==0){
                                // demand
                                Util.storeMode(db_mode,2);
                                changeStateManualDependency(false);
                                demandModeClick(landscape, v);
                            } else if(selectedPosition==1){
								// Manual is stored as 4 and the fan buttons coloured before
								// setManualMode, which checks ES bit 1 and writes 4; mode 4 passes
								// isManual, so the fan taps act from now on.
								if (landscape) {
									changeMode.setImageResource(R.drawable.manual);
								}
                                Util.storeMode(db_mode,4);
                                changeStateManualDependency(true);
								setManualMode(true, landscape, true, false);
							} else if (selectedPosition == 2) {
								if (landscape) {
									changeMode.setImageResource(R.drawable.week);
								}
                                // Week is stored as 8 here, and setWeekProgramMode stores 8 again
                                // and writes it when ES bit 3 permits week.
                                Util.storeMode(db_mode,8);
                                changeStateManualDependency(false);
								setWeekProgramMode(true,
										orientation == Configuration.ORIENTATION_LANDSCAPE, true);
							}
						}
					});

			builder.setNegativeButton(R.string.cancel, null);
			builder.show();
		}
	}

	/**
	 * Builds one of two dialogs. Normally it is a single-choice list of manual, auto and summer
	 * bypass. When summer is already on, it is a multi-choice ListView with only the summer row
	 * checked, where Set turns summer off if that row was unchecked.
	 */
	private void showBypassModeDialog(final View v) {
		if (getMode().equals("installer")) {
			Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
					context);
		} else {
			final boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
			// Manual and auto share the bypass permission (mode 128, ES bit 30); summer uses mode
			// 2048, ES bit 6.
			boolean enabledBypass[] = { canTurnOnMode(128), canTurnOnMode(128),
					canTurnOnMode(2048) };
			ListAdapter adapter = new BypassAdapter(context, bypassModes,
					SUMMER_ON, enabledBypass);

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(getString(R.string.selectBypassMode));
			// bypass-manual|manual also preselects manual, and any mode name containing summer
			// preselects the summer row.
			int choice;
			if (getMode().equals("bypass-manual")
					|| getMode().equals("bypass-manual|manual")) {
				choice = 0;
			} else if (getMode().equals("bypass-auto")) {
				choice = 1;
			} else if (getMode().contains("summer")) {
				choice = 2;
			} else {
				choice = -1;
			}

			// The builder's own list serves the normal case; the summer case supplies its own
			// ListView through setView so rows can be checked independently.
			if (!SUMMER_ON) {
				builder.setSingleChoiceItems(adapter, choice, null);
			} else {
				summerListView = new ListView(context);
				summerListView.setAdapter(adapter);
				summerListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
				summerListView.setItemChecked(2, true);
				summerModeChecked = true;

				summerListView
						.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0,
									View view, int position, long arg3) {
								// The list holds the checked state; summer is position 2.
								if (summerListView.isItemChecked(2)) {
									summerModeChecked = true;
								} else { // item checked/unchecked
									summerModeChecked = false;
								}
							}
						});
				builder.setView(summerListView);
			}

			builder.setPositiveButton(R.string.set,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();

							// Each choice stores the value setBypassMode then writes for its type:
							// 128 for bypass-manual (0x80), 32896 for bypass-auto (0x8080) and
							// 2048 for bypass-summer (0x0800).
							if (!SUMMER_ON) {
								int selectedPosition = ((AlertDialog) dialog)
										.getListView()
										.getCheckedItemPosition();

								if (selectedPosition == 0) {
                                    Util.storeMode(db_mode, 128);
                                    changeStateManualDependency(false);
									bypassModeClick(landscape, v,
											"bypass-manual");
								} else if (selectedPosition == 1) {
                                    // Auto colours the fan buttons, but 32896 & 4 is 0, so
                                    // isManual stays false and the fan taps still do nothing.
                                    Util.storeMode(db_mode, 32896);
                                    changeStateManualDependency(true);
									bypassModeClick(landscape, v, "bypass-auto");
								} else if (selectedPosition == 2) {
                                    Util.storeMode(db_mode, 2048);
                                    changeStateManualDependency(false);
									bypassModeClick(landscape, v,
											"bypass-summer");
								}
							} else { // summer is ON, so we only decide whether it stays on
								// With the summer row still checked, Set changes nothing; only an
								// unchecked row writes the summer-off value.
								if (!summerModeChecked) {
									// turn off summer
									prmRamIdxUnitMode regRamIdxUnitMode = new ModbusParameters().new prmRamIdxUnitMode();
									int summerOff = 34816; // 0x8000 | 0x0800, summer off
									mc.writeSingleRegisterAsync(regRamIdxUnitMode.getRegisterStart(), regRamIdxUnitMode.getWriteType(), summerOff);
								}
							}
						}
					});

			builder.setNegativeButton(R.string.cancel, null);
			builder.show();
		}
	}

    /**
     * Reads T1 to T5 fresh from their tables and places T1 to T4 in the four corners according to
     * the static SUMMER_ON and BYPASS_ON flags; summer takes precedence when both are set.
     */
    private void setTemperatures(){

        if(Debug.DEBUG)
            Log.i(TAG, "es from ACTIVITY = "+Util.getES(db_es));

        int t1 = Util.getT1(db_t1, "T1");
        int t2 = Util.getT2(db_t2, "T2");
        int t3 = Util.getT3(db_t3, "T3");
        int t4 = Util.getT4(db_t4, "T4");
        int t5 = Util.getT5(db_t5, "T5");

		// Operating mode temperature
		if (t5 != 88) {
			degreeTV.setVisibility(View.VISIBLE);
			Util.setTemperature(degreeTV, t5, context);
		} else {
			// Reached only for a T5 of exactly 88: the reading is hidden unless Debug.SHOW_T5
			// keeps it, and any other value makes it visible again on a later pass.
			if (!Debug.SHOW_T5) {
				degreeTV.setVisibility(View.INVISIBLE);
			}
		}

		// Summer shows only T3 and T4 in the top corners and hides the bottom pair.
		if (SUMMER_ON) {
			// user sees T3, T4 in this mode
			Util.setVisibility(degreeTopLeft, true);
			Util.setVisibility(degreeTopRight, true);
			Util.setVisibility(degreeBottomLeft, false);
			Util.setVisibility(degreeBottomRight, false);

			Util.setTemperature(degreeTopLeft, t3, context);
			Util.setTemperature(degreeTopRight, t4, context);

		} else if (BYPASS_ON) {
			// temperature layout for bypass mode
			Util.setVisibility(degreeTopLeft, true);
			Util.setVisibility(degreeTopRight, true);
			Util.setVisibility(degreeBottomLeft, true);
			Util.setVisibility(degreeBottomRight, true);

			// Bypass and the default layout differ only in T1 and T4: bypass puts T4 top right and
			// T1 bottom right, the default swaps them.
			Util.setTemperature(degreeTopLeft, t3, context);
			Util.setTemperature(degreeTopRight, t4, context);
			Util.setTemperature(degreeBottomLeft, t2, context);
			Util.setTemperature(degreeBottomRight, t1, context);
		} else {
			// default mode
			Util.setVisibility(degreeTopLeft, true);
			Util.setVisibility(degreeTopRight, true);
			Util.setVisibility(degreeBottomLeft, true);
			Util.setVisibility(degreeBottomRight, true);

			Util.setTemperature(degreeTopLeft, t3, context);
			Util.setTemperature(degreeTopRight, t1, context);
			Util.setTemperature(degreeBottomLeft, t2, context);
			Util.setTemperature(degreeBottomRight, t4, context);
		}
	}

	/**
	 * Turns the stored alarm value into one box per alarm, keeps a first-seen timestamp per alarm
	 * in internal memory and records every alarm seen since onCreate. Timestamps of changed alarms
	 * are dropped before current ones are stamped, and both maps are saved only after that.
	 */
	@SuppressLint("UseSparseArrays")
	private void checkAlarms() {
        AlarmParser ap = new AlarmParser(context);

        int alarm = 0;

        if(!Debug.TEST_ALARM){
            alarm = Util.getAlarm(db_alarm);
        } else {
            alarm = Debug.TEST_ALARM_VAL;
        }

        if(Debug.DEBUG)
		    Log.i(TAG, "checkAlarms(), alarm = " + alarm);
		// A zero alarm clears and saves the timestamp map and returns; oldAlarms, errorsShown and
		// any boxes on screen are left as they are.
		if (alarm == 0) {
			mapOfAlarmTimestamps = null;
			Util.saveHashMapToInternalMemory(mapOfAlarmTimestamps);
			return;
		}

		// The value goes through AlarmParser's binary string form into a key-to-text map; one
		// timestamp string is taken for this whole pass.
		String alarmString = ap.decimalToBinary(alarm);
		String alarmTime = ap.getTimeStampNow();
		currentErrors = ap.parseBinaryString(alarmString);

		// Created on the first pass with a non-zero alarm, since onCreate leaves it null.
		if (allAlarmsSinceAppStart == null) {
            if(Debug.DEBUG)
                Log.i(TAG, "allAlarmsSinceAppStart was loaded to NULL");
			allAlarmsSinceAppStart = new HashMap<Integer, String>();
		}

		// newAlarms is the same map object as currentErrors, not a copy.
		newAlarms = currentErrors;

		// IF alarms are active
		if (currentErrors != null && currentErrors.size() > 0) {
            if(Debug.DEBUG)
                Log.i(TAG,"currentErrors count = " + currentErrors.size());

			ArrayList<Integer> intKeys = new ArrayList<Integer>(currentErrors.keySet());

			// A null load, as after the zero-alarm path or onDestroy saved null, is replaced by an
			// empty map below.
			mapOfAlarmTimestamps = (HashMap<Integer, String>) Util.loadHashMapFromInternalMemory();

			if (mapOfAlarmTimestamps == null) {
                if(Debug.DEBUG)
                    Log.i(TAG,"mapOfAlarmTimestamps was loaded to NULL");

				mapOfAlarmTimestamps = new HashMap<Integer, String>();
			}

			// On the first pass oldAlarms is null, so nothing is removed. removedAlarms returns
			// every key present in only one map or with different text, so cleared and newly
			// raised alarms both lose their timestamp; the new ones are stamped again just below
			// with this pass's time.
			if ((newAlarms != null) && (oldAlarms != null)) {
				int[] removed = removedAlarms(newAlarms, oldAlarms);

				if (removed != null) {
					for (int i = 0; i < removed.length; i++) {
						int keyRemoved = removed[i];
                        if(Debug.DEBUG)
						    Log.i(TAG, "REMOVED ALARM =" + keyRemoved);

						mapOfAlarmTimestamps.remove(removed[i]);
					}
				}
			} else {
                if(Debug.DEBUG)
                    Log.i(TAG,"BOTH HashMaps are NULL!");
			}

			// get keys from current errors
			for (int i = 0; i < intKeys.size(); i++) {
				int key = intKeys.get(i);
                if(Debug.DEBUG)
                    Log.i(TAG,"key = " + key);

				// get timestamp from mapOfAlarmTimestamps
				String temp = mapOfAlarmTimestamps.get(key);

				// Keeps each alarm's first-seen time across passes: only a key without a timestamp
				// gets alarmTime.
				if (temp == null) {
                    if(Debug.DEBUG)
                        Log.i(TAG,"Alarm is NEW, saved with key = " + key);

					// if entry does not exist, save it in the memory
					mapOfAlarmTimestamps.put(key, alarmTime);
				} else {
                    if(Debug.DEBUG)
                        Log.i(TAG,"Alarm is OLD, key = " + key);
				}

				// add the timestamp with corresponding key to memory (if it
				// isnt
				// already there)
				allAlarmsSinceAppStart
						.put(key, mapOfAlarmTimestamps.get(key));

				// errorsShown.get is false for keys never marked and for keys deleted by a box's
				// exit icon, so a dismissed alarm that is still active gets a new box on the next
				// pass.
				boolean isShown = errorsShown.get(key);

				if (!isShown) {
					// The key is marked shown even when Debug.DONT_SHOW_ALARMS skips the box.
					if (!Debug.DONT_SHOW_ALARMS) {
						inflateAlarmBox(key, 10);
					}
					errorsShown.put(key, true);
                    if(Debug.DEBUG)
                        Log.i(TAG,"error is NOT shown, key = " + key);
				}
			}

			// Both maps are saved after the loop so the stored timestamps and history match this
			// pass.
			Util.saveHashMapToInternalMemory(mapOfAlarmTimestamps);
			Util.saveHashMapToInternalMemoryAllAlarms(allAlarmsSinceAppStart);

			// Only passes with parsed errors replace oldAlarms, so a pass with none keeps the
			// previous set for the next comparison.
			oldAlarms = newAlarms;
		}
	}

	/**
	 * Collects the keys compareEntries marks false. Example: new {4, 6} and old {4, 5}, with the
	 * same text for 4, give {4 true, 5 false, 6 false} and the array [5, 6]; the TreeMap keeps
	 * them ascending.
	 */
	private int[] removedAlarms(HashMap<Integer, String> mapNew,
			HashMap<Integer, String> mapOld) {
		ArrayList<Integer> removedAR = new ArrayList<Integer>();

		Map<Integer, Boolean> comparisonResult = compareEntries(mapNew, mapOld);
		for (Map.Entry<Integer, Boolean> entry : comparisonResult.entrySet()) {
			if (!entry.getValue()) {
				int key = entry.getKey();
				removedAR.add(key);
			}
		}

		return toIntArray(removedAR);
	}

	/**
	 * Unboxes each element in list order into a new array of the same size.
	 */
	public static int[] toIntArray(List<Integer> list) {
		int[] ret = new int[list.size()];
		int i = 0;
		for (Integer e : list)
			ret[i++] = e.intValue();
		return ret;
	}

	/**
	 * Walks the union of both key sets and marks a key true only when both maps hold it with equal
	 * values; a key in one map only, or with differing values, is false. The result is a TreeMap,
	 * so keys must be Comparable and come out sorted.
	 */
	public static <K extends Comparable<? super K>, V> Map<K, Boolean> compareEntries(
			Map<K, V> map1, Map<K, V> map2) {
		Collection<K> allKeys = new HashSet<K>();
		allKeys.addAll(map1.keySet());
		allKeys.addAll(map2.keySet());

		Map<K, Boolean> result = new TreeMap<K, Boolean>();
		for (K key : allKeys)
			// equal if both maps hold the key with equal values, or neither holds it
			result.put(
					key,
					(map1.containsKey(key) == map2.containsKey(key))
							&& equal(map1.get(key), map2.get(key)));
		return result;
	}

	/**
	 * Null-safe equality: two nulls are equal, and a null never equals a non-null.
	 */
	private static boolean equal(Object o1, Object o2) {
		return (o1 == o2) || (o1 != null && o1.equals(o2));
	}

	/**
	 * Shows or hides the RH value, icon and label together; while Debug.SHOW_RH is on it changes
	 * nothing, so they keep the visibility the layout gave them.
	 */
	private void setVisibleRH(boolean isActive) {
		if (!Debug.SHOW_RH) {
			if (isActive) {
				rhTV.setVisibility(View.VISIBLE);
				rh.setVisibility(View.VISIBLE);
				rhText.setVisibility(View.VISIBLE);
			} else {
				rhTV.setVisibility(View.INVISIBLE);
				rh.setVisibility(View.INVISIBLE);
				rhText.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Same rule as setVisibleRH for the CO2 value, icon and label, suspended while Debug.SHOW_CO2
	 * is on.
	 */
	private void setVisibleCO2(boolean isActive) {
		if (!Debug.SHOW_CO2) {
			if (isActive) {
				co2TV.setVisibility(View.VISIBLE);
				co2.setVisibility(View.VISIBLE);
				co2Text.setVisibility(View.VISIBLE);
			} else {
				co2TV.setVisibility(View.INVISIBLE);
				co2.setVisibility(View.INVISIBLE);
				co2Text.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Does nothing unless all three icons were found. The pre-heater needs bit 0x10 in both SIDAC
	 * and SIDC, the pre-cooler follows bit 8 of AC, and the after icon shows a heater for AC bit
	 * 0x10, else a cooler for 0x20, else nothing.
	 */
	private void setActiveComponents() {
		if (afterHeaterCooler != null && preHeater != null && preCooler != null) {
			long ac = Util.getAC(db_ac);
			long sidac = Util.getSIDAC(db_sidac);
			long sidc = Util.getSIDC(db_sidc);

            if(Debug.DEBUG)
                Log.i(TAG, "setActiveComponents(), ac = " + ac);
			if (Debug.DEBUG)
				Log.i(TAG, "setActiveComponents(), sidac = " + sidac);
			if (Debug.DEBUG)
				Log.i(TAG, "setActiveComponents(), sidc = " + sidc);

			// Both tests check the same 0x10 bit; either masked value is non-zero exactly when the
			// bit is set.
			boolean sidacPreHeater = (0x10 & sidac) == 0x10;
			boolean sidcPreHeater = (0x10 & sidc) != 0x00;

			boolean preHeaterActive = (sidacPreHeater && sidcPreHeater);

			if (preHeaterActive) {
				preHeater.setVisibility(View.VISIBLE);
				preHeater.setImageResource(R.drawable.heater);
			} else {

				// With Debug.SHOW_PREHEATER_ICON on, an inactive pre-heater keeps its last
				// visibility instead of being hidden.
				if (!Debug.SHOW_PREHEATER_ICON) {
					preHeater.setVisibility(View.INVISIBLE);
				}
			}

			boolean preCoolerActive = (8 & ac) == 8;
			if (preCoolerActive) {
				preCooler.setVisibility(View.VISIBLE);
				preCooler.setImageResource(R.drawable.cooler);
			} else {
				preCooler.setVisibility(View.INVISIBLE);
			}

			// The heater is tested first, so 0x10 wins when both bits are set: AC 48 (32|16) shows
			// the heater, AC 32 the cooler.
			boolean afterHeater = (0x10 & ac) == 0x10;
			if (afterHeater) {
				afterHeaterCooler.setVisibility(View.VISIBLE);
				afterHeaterCooler.setImageResource(R.drawable.heater);
			} else {
				boolean afterCooler = (0x20 & ac) == 0x20;
				if (afterCooler) {
					afterHeaterCooler.setVisibility(View.VISIBLE);
					afterHeaterCooler.setImageResource(R.drawable.cooler);

				} else {
					afterHeaterCooler.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	/**
	 * One UI pass, run from onCreate and on each tick. The locals rh and co2 shadow the ImageView
	 * fields, so the icons are set inside configureRHIcon and configureCO2Icon, where the fields
	 * are seen. changeModeUI runs before setTemperatures because its setBypassMode calls update
	 * SUMMER_ON and BYPASS_ON, which pick the temperature layout.
	 */
	private void updateUIWithModbusValues() {
        int rh = Util.getRH(db_rh);
        int co2 = Util.getCO2(db_co2);
		String threeDashes = getString(R.string.threeDashes);
		// RH, CO2
		setRHAndCO2Visibility();
        // A reading of 0 shows the threeDashes string instead of the number.
        if(rh!=0)
		    rhTV.setText(rh+"");
        else
            rhTV.setText(threeDashes);

        if(co2!=0)
		    co2TV.setText(co2+"");
        else
            co2TV.setText(threeDashes);

		setActiveComponents();

		if (Debug.TEST_RH_AND_CO2) {
			configureRHIcon(Debug.TEST_RH);
			configureCO2Icon(Debug.TEST_CO2);
			rhTV.setText(String.valueOf(Debug.TEST_RH));
			co2TV.setText(String.valueOf(Debug.TEST_CO2));
		} else {
			configureRHIcon(Util.getRH(db_rh));
			configureCO2Icon(Util.getCO2(db_co2));
		}

		// Example: a fan tap stores 3 and calls setFanSpeed(3), leaving the flag set; the next
		// pass redraws 3 from newFanSpeedValue and clears the flag, and the pass after that reads
		// the stored speed again.
		if (!changedFanSpeedManually) {
			setFanSpeed(Util.getSpeed(db_speed), orientation == Configuration.ORIENTATION_LANDSCAPE, false);
		} else {
			setFanSpeed(newFanSpeedValue, orientation == Configuration.ORIENTATION_LANDSCAPE, false);
			changedFanSpeedManually = false;
		}

		// Read once per pass, so changeModeUI and enableUIFields see the same value even if the
		// table changes meanwhile.
		int modeTemp = Util.getMode(db_mode);

        if(Debug.DEBUG)
            Log.i(TAG, "getMode() = " + modeTemp);

		Log.i(TAG, "changeModeUI = " + modeTemp);
		changeModeUI(modeTemp);
		setTemperatures();

		// Runs after changeModeUI so the dimming is applied to the icons just drawn; the ES
		// reading decides it, not the mode argument.
		enableUIFields(modeTemp, orientation == Configuration.ORIENTATION_LANDSCAPE);
	}

	/**
	 * CO2 shows when SIDC has bit 0x80 or HAC1C has bit 0x01; RH shows only with SIDC bit 0x40.
	 * Example: SIDC 0xC0 shows both, while SIDC 0x40 with HAC1C 0 shows RH only.
	 */
	private void setRHAndCO2Visibility() {
		// RH, CO2
		long sidc = Util.getSIDC(db_sidc);

        long hac1c = Util.getHAC1C(db_hac1c);

		if ((sidc & 0x80) == 0x80 || (hac1c & 0x01) == 0x01)
			setVisibleCO2(true);
		else
			setVisibleCO2(false);

		if ((sidc & 0x40) == 0x40)
			setVisibleRH(true);
		else
			setVisibleRH(false);
	}

	/**
	 * returns 0..3 depending on how many times the filter time has reached
	 * eight times the filter default time
	 * **/
	private int readFilterLevel() {
		int filterDefaultTime = (int)Util.getFDT(db_fdt);

		int filterTime = Util.getFT(db_ft);

		int levelValue = filterDefaultTime * 8;
		int filterLevel = 0;

		// Both zero gives level 0. A default time of 0 with a non-zero filter time makes
		// levelValue 0, so the first test passes and gives 3. Example: default 90 makes levelValue
		// 720, and a filter time of 1500 reaches 1440 but not 2160, giving level 2.
		if ((filterDefaultTime | filterTime) != 0) {

			if (filterTime >= levelValue * 3) {
				filterLevel = 3;
			} else if (filterTime >= levelValue * 2) {
				filterLevel = 2;
			} else if (filterTime >= levelValue * 1) {
				filterLevel = 1;
			} else {
				filterLevel = 0;
			}
		}
		return filterLevel;
	}

	private void configureRHIcon(int rhLevel) {
		// Uses the ImageView field; skipped if the icon was not found. Example: 40 is at least 35
		// but under 66, so rh_2.
		if (rh != null) {
			int drawableId = 0;

			if (rhLevel >= rhLevel3) {
				drawableId = R.drawable.rh_3;
			} else if (rhLevel >= rhLevel2) {
				drawableId = R.drawable.rh_2;
			} else if (rhLevel >= rhLevel1) {
				drawableId = R.drawable.rh_1;
			} else {
				drawableId = R.drawable.rh_0;
			}

			if (drawableId != 0)
				rh.setImageResource(drawableId);
		}
	}

	private void configureCO2Icon(int co2Level) {
		// Example: 900 is at least 800 but under 1200, so co2_2; exactly 1200 already gives co2_3.
		if (co2 != null) {
			int drawableId = 0;

			if (co2Level >= co2Level3) {
				drawableId = R.drawable.co2_3;
			} else if (co2Level >= co2Level2) {
				drawableId = R.drawable.co2_2;
			} else if (co2Level >= co2Level1) {
				drawableId = R.drawable.co2_1;
			} else {
				drawableId = R.drawable.co2_0;
			}

			if (drawableId != 0)
				co2.setImageResource(drawableId);
		}
	}
	

    /**
     * Reads the counter from preferences each tick. Above 20 it stops polling and the UI loop and
     * shows a lost-connection dialog whose OK returns result 2 and finishes.
     */
    private void checkIfTimeout() {
		connectionTimeoutCounter = ph.loadConnectionTimeoutCounter();
		if (connectionTimeoutCounter > 20) {
            if(Debug.DEBUG)
                Log.i(TAG, "Connection timeout! Value = "+ connectionTimeoutCounter);

			handleAlarmManager(false);

			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(getString(R.string.warning));
			builder.setIcon(R.drawable.alarm_info);
			builder.setMessage(getString(R.string.connectionLost));

			// Set up the buttons
			builder.setNegativeButton(getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							setResult(2);

							MainActivity.this.finish();
						}
					});

			builder.show();
			// Stores 0 so the count starts again from zero, and a later resume does not raise the
			// dialog from the old count.
			ph.saveConnectionTimeoutCounter(0);
		}
	}

	/**
	 * Both branches build the same PendingIntent, with the same receiver intent and request code;
	 * that sameness is what lets cancel find the alarm the start branch set.
	 */
	private void handleAlarmManager(boolean start) {
		Intent intent = new Intent(context, ModbusPollReceiver.class);

		PendingIntent sender = PendingIntent.getBroadcast(this, 192837, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		if (start) {
			// Start every n seconds

			Calendar cal = Calendar.getInstance();
			// The first broadcast fires 250 ms from now and then every POLL_DEVICE_INTERVAL;
			// RTC_WAKEUP lets it wake the device.
			cal.add(Calendar.MILLISECOND, 250);
			am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),
					ModbusParameters.POLL_DEVICE_INTERVAL, sender);
		} else {
			// Stop alarm manager and also Runnable runnableUIUpdater
			am.cancel(sender);
			// Stopping also removes the pending UI runnable, so redrawing stops together with the
			// polling.
			uiUpdateHandler.removeCallbacks(runnableUIUpdater);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 treats resultCode as an index into weekPrograms. It saves that name under
		// weekProgramKey in the UVC preferences, writes 8 (week) to the unit-mode register and the
		// index to the week-program register, then draws week on.
		if (requestCode == 1) {
			String weekProgram = weekPrograms[resultCode];

			SharedPreferences sp = App.getContext().getSharedPreferences(
					"UVC", SettingsActivity.mode);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("weekProgramKey", weekProgram);
			editor.commit();

			prmRamIdxUnitMode regRamIdxUnitMode = new ModbusParameters()
					.new prmRamIdxUnitMode();

			int regStart = regRamIdxUnitMode.getRegisterStart();
			int dataType = regRamIdxUnitMode.getWriteType();
			mc.writeSingleRegisterAsync(regStart, dataType, 8); // week

			prmNumOfWeekProgram regNumOfWeekProgram = new ModbusParameters().new prmNumOfWeekProgram();

			int weekProgramRegStart = regNumOfWeekProgram.getRegisterStart();
			int weekProgramDataType = regNumOfWeekProgram.getWriteType();
			mc.writeSingleRegisterAsync(weekProgramRegStart, weekProgramDataType, resultCode);

			setWeekProgramMode(true, orientation == Configuration.ORIENTATION_LANDSCAPE, true);

		} else if (requestCode == 100) {
			// Settings, request 100 from either orientation, returning 10 closes this screen too,
			// with result 2.
			if (resultCode == 10) {
				this.setResult(2);
				finish();
			}
		}
	}

	/**
	 * Toggles by the control's tag: away_on means the tap turns away off, any other tag turns it
	 * on. The flag is set before setAwayMode so its turn-on path stores mode 16; the off path
	 * stores nothing.
	 */
	private void awayModeClick(boolean isLandscape, View v) {
		if (getMode().equals("installer")) {
			Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
					context);
		} else {
			changedAwayModeManually = true;
			if (v.getTag().toString().equals(awayOnTag)) {
				newAwayModeValue = false;
				setAwayMode(false, isLandscape, true);
			} else {
				newAwayModeValue = true;
				setAwayMode(true, isLandscape, true);
			}
		}
	}

	/**
	 * Stays set after a turn-off tap. While newNightModeValue is false, every refresh that tries
	 * to draw night on is skipped, so the indicator keeps the user's off until a tap turns night
	 * on again.
	 */
	boolean changedNightModeManually = false;

	private void nightModeClick(boolean isLandscape, View v) {
		if (getMode().equals("installer")) {
			Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
					context);
		} else {
			changedNightModeManually = true;
			// The tag written by setNightMode decides the direction: night_on turns off, anything
			// else turns on.
			if (v.getTag().toString().equals(nightOnTag)) {
				newNightModeValue = false;
				setNightMode(false, isLandscape, true);
				Log.i(TAG, "setNightMode(FALSE) #11 -- CLICKED OFF");
			} else {
                if(Debug.DEBUG)
				    Log.i(TAG, "Enable night mode");
				newNightModeValue = true;
				setNightMode(true, isLandscape, true);
				Log.i(TAG, "setNightMode(TRUE) #14 -- CLICKED ON");
			}
		}
	}

	/**
	 * Same role as changedAwayModeManually: cleared only in the permitted turn-on path of
	 * setFireplaceMode, which stores 64 when newFireplaceModeValue is true.
	 */
	boolean changedFireplaceModeManually = false;

	/**
	 * Toggles by the fireplace_on tag like the away and night handlers; a turn-on also needs ES
	 * bit 9.
	 */
	private void fireplaceModeClick(boolean isLandscape, View v) {
		if (getMode().equals("installer")) {
			Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
					context);
		} else {
			changedFireplaceModeManually = true;
			if (v.getTag().toString().equals(fireplaceOnTag)) {
				newFireplaceModeValue = false;
				setFireplaceMode(false, isLandscape, true);
			} else {
                if(Debug.DEBUG)
				    Log.i(TAG, "Enable fireplace mode");
				newFireplaceModeValue = true;
				setFireplaceMode(true, isLandscape, true);
			}
		}
	}

	/**
	 * The current filter level is read here so the house image drawn with the bypass matches it.
	 */
	private void bypassModeClick(boolean isLandscape, View v, String type) {

        if(Debug.DEBUG)
            Log.i(TAG, "----------- bypassModeClick()");

		if (getMode().equals("installer")) {
			Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
					context);
		} else {
			// The dialog's pick is written as it is, whatever bypass state the row shows.
			setBypassMode(true, isLandscape, true, readFilterLevel(), type);
		}
	}

	private void demandModeClick(boolean isLandscape, View v) {
		if (getMode().equals("installer")) {
			Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
					context);
		} else {
			// demand_on or changemode_demand means the tap turns demand off. setDemandMode(false)
			// writes nothing to the unit, and the off tag is set here as well, since in landscape
			// setDemandMode has no view to tag.
			if (v.getTag().toString().equals(demandOnTag)
					|| v.getTag().toString().equals(changemodeDemandTag)) {
				setDemandMode(false, isLandscape, true);
				v.setTag(demandOffTag);
			} else {
                if(Debug.DEBUG)
				    Log.i(TAG, "Enable demand mode");

				setDemandMode(true, isLandscape, true);
			}
		}
	}

    /**
     * Colours the fan buttons in manual and greys them otherwise.
     */
    private void changeStateManualDependency(boolean active){
        this.orientation = getResources().getConfiguration().orientation;
        // The else belongs to the inner if, so outside landscape, where the fan views are null,
        // nothing runs at all.
        if(orientation == Configuration.ORIENTATION_LANDSCAPE)
        if (active) {
            fanLarge.setImageResource(R.drawable.fan_large);
            fanSmall.setImageResource(R.drawable.fan_small);
        } else {
            fanLarge.setImageResource(R.drawable.fan_large_grey);
            fanSmall.setImageResource(R.drawable.fan_small_grey);
        }
    }

	/**
	 * Shows one block per step from the bottom: step 2 shows blocks 1 and 2 and hides 3 and 4.
	 * Values outside 0 to 4 change nothing, and portrait does nothing.
	 */
	private void changeFanStepBlocks(int fanStep) {
		orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			switch (fanStep) {
			case 0:
				fanBlock4.setVisibility(View.INVISIBLE);
				fanBlock3.setVisibility(View.INVISIBLE);
				fanBlock2.setVisibility(View.INVISIBLE);
				fanBlock1.setVisibility(View.INVISIBLE);
				break;
			case 1:
				fanBlock4.setVisibility(View.INVISIBLE);
				fanBlock3.setVisibility(View.INVISIBLE);
				fanBlock2.setVisibility(View.INVISIBLE);
				fanBlock1.setVisibility(View.VISIBLE);
				break;
			case 2:
				fanBlock4.setVisibility(View.INVISIBLE);
				fanBlock3.setVisibility(View.INVISIBLE);
				fanBlock2.setVisibility(View.VISIBLE);
				fanBlock1.setVisibility(View.VISIBLE);
				break;
			case 3:
				fanBlock4.setVisibility(View.INVISIBLE);
				fanBlock3.setVisibility(View.VISIBLE);
				fanBlock2.setVisibility(View.VISIBLE);
				fanBlock1.setVisibility(View.VISIBLE);
				break;
			case 4:
				fanBlock4.setVisibility(View.VISIBLE);
				fanBlock3.setVisibility(View.VISIBLE);
				fanBlock2.setVisibility(View.VISIBLE);
				fanBlock1.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}

	// maps a mode value to the bit in ES that permits it; modes not in the map are allowed
	@SuppressLint("UseSparseArrays")
	private boolean canTurnOnMode(int operatingMode) {
        // Looks up the ES bit for the mode and returns whether it is set. Example: away (16) maps
        // to bit 5, so it is allowed only when ES has 1 << 5 = 32 set.
        long es = Util.getES(db_es);
		HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
		map.put(4, 1);
		map.put(2, 2);
		map.put(8, 3);
		map.put(16, 5);
		map.put(2048, 6);
		map.put(64, 9);
		map.put(128, 30);
		boolean res = true;

		try {
			// For a mode missing from the map, such as 32 (night), 0x8080 or 0x0804, map.get
			// returns null and unboxing it throws NullPointerException. The catch leaves res true.
			int bitNo = map.get(operatingMode);
			int bit = 1 << bitNo;
			// es is a long; the mask for bit 30 (bypass, 128) still fits an int, and the cast
			// keeps the low 32 bits where every mapped bit lies.
			int temp = (int) (bit & es);
			if (temp == bit) {
				res = true;
			} else {
				res = false;
			}
		} catch (NullPointerException e) {
		}

		// The debug switch overrides the ES result in both directions, so every mode is allowed
		// while it is on.
		if (Debug.DONT_TEST_MODE_PERMISSION) {
			res = true;
			Log.i(TAG, "canTurnOnMode() == RETURN TRUE DUE TO TEST");
		}

		return res;
	}

	/**
	 * Dims and disables the away, night and fireplace controls that ES does not permit. Landscape
	 * dims the LED buttons; portrait dims the row image and title and stops the row taking taps.
	 * Night (32) has no ES bit in canTurnOnMode, so its control stays enabled.
	 */
	private void enableUIFields(int mode, boolean isLandscape) {
		if (isLandscape) {
			// awayLED
			if (canTurnOnMode(16))
				activateView(awayLED, true);
			else
				activateView(awayLED, false);
			// nightLED
			if (canTurnOnMode(32))
				activateView(nightLED, true);
			else
				activateView(nightLED, false);
			// fireplaceLED
			if (canTurnOnMode(64))
				activateView(fireplaceLED, true);
			else
				activateView(fireplaceLED, false);
		} else {
			if (canTurnOnMode(16)) {
				activateView(leftImage4, true);
				activateView(title4, true);
				itemContainer4.setClickable(true);
			} else {
				activateView(leftImage4, false);
				activateView(title4, false);
				itemContainer4.setClickable(false);
			}
			if (canTurnOnMode(32)) {
				activateView(leftImage5, true);
				activateView(title5, true);
				itemContainer5.setClickable(true);
			} else {
				activateView(leftImage5, false);
				activateView(title5, false);
				itemContainer5.setClickable(false);
			}
			if (canTurnOnMode(64)) {
				activateView(leftImage6, true);
				activateView(title6, true);
				itemContainer6.setClickable(true);
			} else {
				activateView(leftImage6, false);
				activateView(title6, false);
				itemContainer6.setClickable(false);
			}
		}
	}

	@SuppressLint("NewApi")
	private void activateView(View v, boolean activate) {
		// Only ImageView and TextView instances change; ImageButton counts as an ImageView. From
		// API 16 images get alpha 255 or 50 (about 0.2 of 255) and text gets alpha 1.0 or 0.2;
		// earlier releases hold the same level with a zero-length AlphaAnimation kept by
		// setFillAfter.
		int a1 = 255, a0 = 50;
		float a1f = 1.0f, a0f = 0.2f;

		if (v instanceof ImageView || v instanceof TextView) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				if (activate) {
					if (v instanceof ImageView) {
						((ImageView) v).setImageAlpha(a1);
					} else { // textview
						v.setAlpha(a1f);
					}
					v.setClickable(true);
				} else {
					if (v instanceof ImageView) {
						((ImageView) v).setImageAlpha(a0);
					} else { // textview
						v.setAlpha(a0f);
					}
					v.setClickable(false);
				}
			} else {
				if (activate) {
					AlphaAnimation alpha = new AlphaAnimation(a1f, a1f);
					alpha.setDuration(0);
					alpha.setFillAfter(true);
					v.startAnimation(alpha);
					v.setClickable(true);
				} else {
					AlphaAnimation alpha = new AlphaAnimation(a0f, a0f);
					alpha.setDuration(0);
					alpha.setFillAfter(true);
					v.startAnimation(alpha);
					v.setClickable(false);
				}
			}
		}
	}

	// --> MODES
	private void setAwayMode(boolean turnOn, boolean isLandscape,
			boolean writeReg) {
		// Draws away on or off and, with writeReg, writes the unit-mode register: 16 to turn on
		// and 32784 (0x8000 | 16) to turn off. A turn-on that ES forbids returns before drawing
		// anything, and the tag set here is what awayModeClick reads on the next tap.
		prmRamIdxUnitMode regRamIdxUnitMode = new ModbusParameters().new prmRamIdxUnitMode();
		int regStart = regRamIdxUnitMode.getRegisterStart();
		int dataType = regRamIdxUnitMode.getWriteType();
		View v = ((isLandscape) ? awayLED : itemContainer4);

		// if mode is true, set it on or set it off
		if (turnOn) {
			if (!canTurnOnMode(16)) {
                if(Debug.DEBUG)
				    Log.i(TAG, "No permission to turn on AWAY mode");
				return;
			}
			// make switch here by orientation
			if (isLandscape) {
				Log.i(TAG, "set AWAY LED ON");
				((ImageButton) v).setImageResource(R.drawable.away_led_on);
			} else {
				String text = getString(R.string.awayMode);
				text += " [" + getString(R.string.onCap) + "]";
				title4.setText(text);
				Log.i(TAG, "set TEXT ON");
			}

			v.setTag(awayOnTag);
			ModbusController.AWAYMODE_ON = true;
			// Mode 16 is stored only after a tap that chose on; the flag is cleared either way
			// once a turn-on gets this far.
			if (changedAwayModeManually) {
				if (newAwayModeValue) {
                    Util.storeMode(db_mode, 16);
				}
				changedAwayModeManually = false;
			}
			// ---send to modbus---

			if (writeReg)
				mc.writeSingleRegisterAsync(regStart, dataType, 16); // Away mode
		} else {
			if (isLandscape) {
				Log.i(TAG, "set AWAY LED OFF");
				((ImageButton) v).setImageResource(R.drawable.away_led_off);
			} else {
				String text = getString(R.string.awayMode);
				text += " [" + getString(R.string.offCap) + "]";
				title4.setText(text);
				Log.i(TAG, "set TEXT OFF");
			}

			v.setTag(awayOffTag);
			ModbusController.AWAYMODE_ON = false;
			// ---send to modbus---
			if (writeReg)
				mc.writeSingleRegisterAsync(regStart, dataType, 32784); // away mode off

		}
	}

	private void setNightMode(boolean turnOn, boolean isLandscape,
			boolean writeReg) {
		// Writes 32 for on and 32800 (0x8000 | 32) for off. Besides the ES check, a turn-on is
		// also skipped while the user's last tap turned night off.
		prmRamIdxUnitMode regRamIdxUnitMode = new ModbusParameters().new prmRamIdxUnitMode();

		int regStart = regRamIdxUnitMode.getRegisterStart();

		int dataType = regRamIdxUnitMode.getWriteType();
		View v = (isLandscape) ? nightLED : itemContainer5;

		// if mode is true, set it on or set it off
		if (turnOn) {
			if (!canTurnOnMode(32)) {
                if(Debug.DEBUG)
				    Log.i(TAG, "No permission to turn on NIGHT mode");
				return;
			}

			// Returning here draws nothing, so the night control keeps its off image or text and
			// its night_off tag.
			if (changedNightModeManually && !newNightModeValue) {
				Log.i(TAG,
						"changedNightModeManually && !newNightModeValue SO WE DID NOT TURN IT ON!");
			} else {

				Log.i(TAG, "setNightMode(TRUE) | changedNightModeManually="+changedNightModeManually+" | newNightModeValue="+newNightModeValue);

				// make switch here by orientation
				if (isLandscape) {
					((ImageButton) v).setImageResource(R.drawable.night_led_on);
				} else {
					temp = getString(R.string.settingNightMode);
					temp += " [" + getString(R.string.onCap) + "]";
					title5.setText(temp);
				}

				v.setTag(nightOnTag);
				ModbusController.NIGHTMODE_ON = true;
				if (changedNightModeManually) {
					if (newNightModeValue) {
                        Util.storeMode(db_mode, 32);
					}
                    changedNightModeManually = false;
                }
				// ---send to modbus---
				if (writeReg) mc.writeSingleRegisterAsync(regStart, dataType, 32); // night mode
			}
		} else {
			// make switch here by orientation
			if (isLandscape) {
                ((ImageButton) v).setImageResource(R.drawable.night_led_off);
            }
			else {
                temp = getString(R.string.settingNightMode);
                temp += " [" + getString(R.string.offCap) + "]";
				title5.setText(temp);
			}

			v.setTag(nightOffTag);
			ModbusController.NIGHTMODE_ON = false;
			// ---send to modbus---
			if (writeReg) mc.writeSingleRegisterAsync(regStart, dataType, 32800); // night mode off
		}
	}

	private void setFireplaceMode(boolean isOn, boolean isLandscape,
			boolean writeReg) {
		// Writes 64 for on and 32832 (0x8000 | 64) for off; a turn-on needs ES bit 9 and otherwise
		// returns before drawing.
		prmRamIdxUnitMode regRamIdxUnitMode = new ModbusParameters().new prmRamIdxUnitMode();
		int regStart = regRamIdxUnitMode.getRegisterStart();
		int dataType = regRamIdxUnitMode.getWriteType();
		View v = ((isLandscape) ? fireplaceLED : itemContainer6);

		// if mode is true, set it on or set it off
		if (isOn) {
			if (!canTurnOnMode(64)) {
                if(Debug.DEBUG)
				    Log.i(TAG, "No permission to turn on FIREPLACE mode");
				return;
			}

			// make switch here by orientation
			if (isLandscape) {
				((ImageButton) v).setImageResource(R.drawable.fireplace_led_on);
			} else {
				temp = getString(R.string.fireplaceStarter);
				temp += " [" + getString(R.string.onCap) + "]";
				title6.setText(temp);
			}

			v.setTag(fireplaceOnTag);
			ModbusController.FIREPLACESTARTER_ON = true;
			// Mode 64 is stored only after a tap that chose on, and the flag is then cleared.
			if (changedFireplaceModeManually) {
				if (newFireplaceModeValue) {
                    Util.storeMode(db_mode, 64);
				}
                changedFireplaceModeManually = false;
            }
			if (writeReg)
				mc.writeSingleRegisterAsync(regStart, dataType, 64); // fireplace mode
		} else {
			// make switch here by orientation
			if (isLandscape) {
                ((ImageButton) v).setImageResource(R.drawable.fireplace_led_off);
            }
			else {
                temp = getString(R.string.fireplaceStarter);
                temp += " [" + getString(R.string.offCap) + "]";
				title6.setText(temp);
			}

			v.setTag(fireplaceOffTag);
			ModbusController.FIREPLACESTARTER_ON = false;
			if (writeReg)
				mc.writeSingleRegisterAsync(regStart, dataType, 32832); // fireplace mode off
		}

	}

	private void setBypassMode(boolean isOn, boolean isLandscape,
			boolean writeReg, int filterLevel, String type) {
		// Picks the register value, label and images from type, updates SUMMER_ON and BYPASS_ON,
		// then draws bypass on or off with a house image chosen by label and filter level. Turning
		// off writes 0x8000 | value.
		prmRamIdxUnitMode regRamIdxUnitMode = new ModbusParameters().new prmRamIdxUnitMode();
		int regStart = regRamIdxUnitMode.getRegisterStart();
		int dataType = regRamIdxUnitMode.getWriteType();
		String bypassManual = getString(R.string.bypassManual);
		String bypassAuto = getString(R.string.bypassAuto);
		String summerMode = getString(R.string.summerMode);
		String text = "";
		// Defaults kept for a null type and for types matching no branch: both landscape images
		// are bypass_led_off and both portrait images are bypass.
		int imgLandscapeOn = R.drawable.bypass_led_off, imgLandscapeOff = R.drawable.bypass_led_off;
		int imgPortraitOn = R.drawable.bypass, imgPortraitOff = R.drawable.bypass;

		View v = (isLandscape) ? bypassLED : itemContainer3;

		// Set only for a null type when BC reads 1. It forces isOn true, so changeModeUI's off
		// refreshes draw bypass on with the auto label, and it lets the permission check below be
		// skipped.
		boolean onFromMPCB = false;

		int value = 0x80;

		// set the value of which bypass we check here
		if (type == null) {
            if(Debug.LOG_BYPASS)
                Log.i(TAG, "____SET BYPASS, type = null");

			// without a type the unit's bypass state decides, so onFromMPCB
			// is set when the bypass is really on
			boolean on = checkIfBypass();

            if(Debug.LOG_BYPASS)
                Log.i(TAG, "checkIfBypass = " + on);

			if (on) {
				onFromMPCB = true;
				isOn = true;
				text = bypassAuto;
			} else {
				text = bypassAuto;
			}

            if(Debug.LOG_BYPASS)
                Log.i(TAG, "____SET BYPASS, onFromMPCB = " + onFromMPCB);

		} else if (type.contains("bypass-manual")) {
			// Matched with contains, so bypass-manual|manual lands here too and uses 0x80.
			value = 0x80;
			text = bypassManual;
			imgLandscapeOn = R.drawable.bypass_led_on;
			imgLandscapeOff = R.drawable.bypass_led_off;

			imgPortraitOn = R.drawable.bypass;
			imgPortraitOff = R.drawable.bypass;
		} else if (type.contains("bypass-auto")) {
			value = 0x8080;
			text = bypassAuto;
			imgLandscapeOn = R.drawable.bypass_led_on;
			imgLandscapeOff = R.drawable.bypass_led_off;

			imgPortraitOn = R.drawable.bypass;
			imgPortraitOff = R.drawable.bypass;
		} else if (type.contains("summer")) {
			text = summerMode;

			imgLandscapeOn = R.drawable.summer_led_on;
			imgLandscapeOff = R.drawable.summer_led_on;

			imgPortraitOn = R.drawable.summer;
			imgPortraitOff = R.drawable.summer;

			// The summer values equal the mode numbers getMode reads: 0x0800 = 2048, 0x0804 =
			// 2052, 0x0824 = 2084; any other summer name keeps the default 0x80.
			if ("bypass-summer".equals(type)) {
				value = 0x0800;
			} else if ("bypass-summer|manual".equals(type)) {
				value = 0x0804;
			} else if ("bypass-summer|manual|night".equals(type)) {
				value = 0x0824;
			}
		} else {
            if(Debug.LOG_BYPASS)
                Log.i(TAG, "____SET BYPASS, ELSE!!!!!!!!");
		}

		// Both static flags change before the permission check below, so a forbidden turn-on still
		// switches the temperature layout.
		if (text.equals(summerMode)) {
			SUMMER_ON = true;
		} else {
			SUMMER_ON = false;
		}

		if (checkIfBypass()) {
			BYPASS_ON = true;
		} else {
			BYPASS_ON = false;
		}


        if(Debug.LOG_BYPASS)
            Log.i(TAG, "____SET BYPASS, text = " + text);

		// A write also redraws the temperatures at once with the new flags instead of waiting for
		// the next tick.
		if (writeReg) {
			setTemperatures();
		}

		// if mode is true, set it on or set it off
		if (isOn) {
			// 0x80 (128) needs ES bit 30 and 0x0800 (2048) bit 6; 0x8080, 0x0804 and 0x0824 are
			// not in canTurnOnMode's map and pass.
			if (!(canTurnOnMode(value)) && !onFromMPCB) {
                if(Debug.DEBUG)
				    Log.i(TAG, "No permission to turn on BYPASS mode (" + type + ")");
				return;
			}

			// make switch here by orientation
			if (isLandscape) {
				// Landscape swaps the LED image and the whole house picture; summer and bypass
				// each have four house images, one per filter level 0 to 3.
				ImageButton landscapeButton = ((ImageButton) v);
				landscapeButton.setImageResource(imgLandscapeOn);

				// set landscape img
				if (text.equals(summerMode)) {
					if (filterLevel == 3) {
						houseLandscape
								.setImageResource(R.drawable.house_landscape_summer_no_rh_co2_level3_noicon);
					} else if (filterLevel == 2) {
						houseLandscape
								.setImageResource(R.drawable.house_landscape_summer_no_rh_co2_level2_noicon);
					} else if (filterLevel == 1) {
						houseLandscape
								.setImageResource(R.drawable.house_landscape_summer_no_rh_co2_level1_noicon);
					} else {
						houseLandscape
								.setImageResource(R.drawable.house_landscape_summer_no_rh_co2_level0_noicon);
					}
				} else {
					if (filterLevel == 3) {
						houseLandscape
								.setImageResource(R.drawable.house_landscape_bypass_no_rh_co2_level3_noicon);
					} else if (filterLevel == 2) {
						houseLandscape
								.setImageResource(R.drawable.house_landscape_bypass_no_rh_co2_level2_noicon);
					} else if (filterLevel == 1) {
						houseLandscape
								.setImageResource(R.drawable.house_landscape_bypass_no_rh_co2_level1_noicon);
					} else {
						houseLandscape
								.setImageResource(R.drawable.house_landscape_bypass_no_rh_co2_level0_noicon);
					}
				}
			} else {
				leftImage3.setImageResource(imgPortraitOn);
				title3.setText(text);

				// set portrait img
				if (text.equals(summerMode)) {
					if (filterLevel == 3) {
						housePortrait
								.setImageResource(R.drawable.house_portrait_summer_no_rh_co2_level3_noicon);
					} else if (filterLevel == 2) {
						housePortrait
								.setImageResource(R.drawable.house_portrait_summer_no_rh_co2_level2_noicon);
					} else if (filterLevel == 1) {
						housePortrait
								.setImageResource(R.drawable.house_portrait_summer_no_rh_co2_level1_noicon);
					} else {
						housePortrait
								.setImageResource(R.drawable.house_portrait_summer_no_rh_co2_level0_noicon);
					}
				} else {
					if (filterLevel == 3) {
						housePortrait
								.setImageResource(R.drawable.house_portrait_bypass_no_rh_co2_level3_noicon);
					} else if (filterLevel == 2) {
						housePortrait
								.setImageResource(R.drawable.house_portrait_bypass_no_rh_co2_level2_noicon);
					} else if (filterLevel == 1) {
						housePortrait
								.setImageResource(R.drawable.house_portrait_bypass_no_rh_co2_level1_noicon);
					} else {
						housePortrait
								.setImageResource(R.drawable.house_portrait_bypass_no_rh_co2_level0_noicon);
					}
				}
			}

			// The tag is set and the static flag raised even when writeReg is false, as on every
			// refresh from changeModeUI.
			v.setTag(bypassOnTag);
			ModbusController.BYPASS_ON = true;
			// ---send to modbus---
			if (writeReg) mc.writeSingleRegisterAsync(regStart, dataType, value);


		} else {
			// Off draws the plain house image for the filter level; in portrait the row keeps the
			// label chosen above.
			if (isLandscape) {
				((ImageButton) v).setImageResource(imgLandscapeOff);

				if (filterLevel == 3) {
					houseLandscape.setImageResource(R.drawable.house_landscape_inout_no_rh_co2_level3_noicon);
				} else if (filterLevel == 2) {
					houseLandscape.setImageResource(R.drawable.house_landscape_inout_no_rh_co2_level2_noicon);
				} else if (filterLevel == 1) {
					houseLandscape.setImageResource(R.drawable.house_landscape_inout_no_rh_co2_level1_noicon);
				} else {
					houseLandscape.setImageResource(R.drawable.house_landscape_inout_no_rh_co2_level0_noicon);
				}
			} else {
				leftImage3.setImageResource(imgPortraitOff);
				title3.setText(text);

				if (filterLevel == 3) {
					housePortrait.setImageResource(R.drawable.house_portrait_inout_no_rh_co2_level3_noicon);
				} else if (filterLevel == 2) {
					housePortrait.setImageResource(R.drawable.house_portrait_inout_no_rh_co2_level2_noicon);
				} else if (filterLevel == 1) {
					housePortrait.setImageResource(R.drawable.house_portrait_inout_no_rh_co2_level1_noicon);
				} else {
					housePortrait.setImageResource(R.drawable.house_portrait_inout_no_rh_co2_level0_noicon);
				}
			}

			v.setTag(bypassOffTag);
			ModbusController.BYPASS_ON = false;
			// ---send to modbus---
			if (writeReg)
				mc.writeSingleRegisterAsync(regStart, dataType, 0x8000 | value);
		}
	}

	/**
	 * Turning on sets the static flag and stores mode 1, writing 1 only with writeReg;
	 * changeModeUI passes false, so a refresh only stores. Turning off only clears the flag.
	 */
	private void setInstallerMode(boolean isOn, boolean isLandscape, boolean writeReg) {
        prmRamIdxUnitMode regRamIdxUnitMode = new ModbusParameters().new prmRamIdxUnitMode();

        int regStart = regRamIdxUnitMode.getRegisterStart();
        int dataType = regRamIdxUnitMode.getWriteType();

        int value = 1;

        if (isOn){
            ModbusController.INSTALLER_ON = true;
            Util.storeMode(db_mode,value);

            if(writeReg)
                mc.writeSingleRegisterAsync(regStart, dataType, value);
        } else {
            ModbusController.INSTALLER_ON = false;
        }
	}

	private void setDemandMode(boolean isOn, boolean isLandscape,
			boolean writeReg) {
		// In landscape v is null and no tag is set; demandModeClick tags the landscape button
		// itself.
		View v = (isLandscape) ? null : itemContainer2;

		prmRamIdxUnitMode regRamIdxUnitMode = new ModbusParameters().new prmRamIdxUnitMode();

		int regStart = regRamIdxUnitMode.getRegisterStart();
		int dataType = regRamIdxUnitMode.getWriteType();

		int value = 2;
		// if mode is true, set it on or set it off
		if (isOn) {
			if (!canTurnOnMode(value)) {
                if(Debug.DEBUG)
				    Log.i(TAG, "No permission to turn on DEMAND mode");
				return;
			}
			// Demand becomes the last change mode only after the ES bit 2 check passes.
			mLAST_CHANGE_MODE = ModbusController.LAST_CHANGE_MODE.demand;

			// make switch here by orientation
			if (isLandscape) {
				changeMode.setImageResource(R.drawable.auto);
			} else {
				leftImage2.setImageResource(R.drawable.auto);
				temp = getString(R.string.demandMode);
				title2.setText(temp);
			}

			if (v != null)
				v.setTag(demandOnTag);

			ModbusController.DEMAND_ON = true;
			// Like away, night and fireplace, demand stores its mode value only when it writes it.
			// A refresh (writeReg false) keeps the unit's value, such as 34 for demand + night.
			if (writeReg) Util.storeMode(db_mode, value);
			// ---send to modbus---
			if (writeReg) {
				mc.writeSingleRegisterAsync(regStart, dataType, value);
			}
		} else {
            // Turning off writes nothing to the unit and redraws the icon of the last change mode,
            // so the shared icon never goes blank.
            ensureLastChangeModeIcon();

			if (v != null)
				v.setTag(demandOffTag);
			ModbusController.DEMAND_ON = false;
		}
	}

    // demand, manual and week share one icon: the last one that was turned on
    // is remembered and its icon is shown.

	private void ensureLastChangeModeIcon() {
		// Prefers the landscape changeMode button and falls back to the portrait row's image and
		// title; with no last mode recorded yet it leaves the icon unchanged.
		if (mLAST_CHANGE_MODE == null) {
            if(Debug.DEBUG)
                Log.i(TAG, "mLAST_CHANGE_MODE = null");
		} else {
			switch (mLAST_CHANGE_MODE) {
			case demand:
				if (changeMode != null) {
					changeMode.setImageResource(R.drawable.auto);
				} else if (leftImage2 != null) {
					leftImage2.setImageResource(R.drawable.auto);
					temp = getString(R.string.demandMode);
					title2.setText(temp);
				}
				break;
			case manual:
				if (changeMode != null) {
					changeMode.setImageResource(R.drawable.manual);
				} else if (leftImage2 != null) {
					leftImage2.setImageResource(R.drawable.manual);
					temp = getString(R.string.manualMode);
					title2.setText(temp);
				}
				break;
			case week:
				if (changeMode != null) {
					changeMode.setImageResource(R.drawable.week);
				} else if (leftImage2 != null) {
					leftImage2.setImageResource(R.drawable.week);
					temp = getString(R.string.weekMode);
					title2.setText(temp);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * combinationWithOtherMode skips the ES check; changeModeUI passes true for the combined
	 * values 36, 132, 2052 and 2084. Manual stores no mode value here and writes 4 only with
	 * writeReg.
	 */
	private void setManualMode(boolean turnOn, boolean isLandscape,
			boolean writeReg, boolean combinationWithOtherMode) {
		prmRamIdxUnitMode regRamIdxUnitMode = new ModbusParameters().new prmRamIdxUnitMode();
		int regStart = regRamIdxUnitMode.getRegisterStart();
		int dataType = regRamIdxUnitMode.getWriteType();

		int value = 4;

		// if mode is true, set it on or set it off
		if (turnOn) {
			if (combinationWithOtherMode || canTurnOnMode(value)) {
				mLAST_CHANGE_MODE = ModbusController.LAST_CHANGE_MODE.manual;
				// Colouring the fan buttons here keeps them in step with the manual state
				// whichever path draws manual on.
				changeStateManualDependency(true);
				// make switch here by orientation
				if (isLandscape) {
					changeMode.setImageResource(R.drawable.manual);
				} else {
					leftImage2.setImageResource(R.drawable.manual);

					temp = getString(R.string.manualMode);
					title2.setText(temp);
				}
				ModbusController.MANUAL_ON = true;

				if (!combinationWithOtherMode) {
                    Log.i(TAG, "combinationWithOtherMode = false, so we're writing 4 to storeMode() !!! (commented out though atm!)");
				}
				// ---send to modbus---
                if(writeReg)
                    mc.writeSingleRegisterAsync(regStart, dataType, value);

			} else {
                if(Debug.DEBUG)
				    Log.i(TAG, "No permission to turn on MANUAL mode");
				return;
			}

		} else {
			ensureLastChangeModeIcon();
			changeStateManualDependency(false);
			ModbusController.MANUAL_ON = false;
		}
	}

	/**
	 * Needs ES bit 3 (mode 8). A turn-on records week as the last change mode and draws the shared
	 * icon, and with writeReg stores and writes 8; turning off only redraws the last change mode's
	 * icon.
	 */
	private void setWeekProgramMode(boolean turnOn, boolean isLandscape,
			boolean writeReg) {
		prmRamIdxUnitMode regRamIdxUnitMode = new ModbusParameters().new prmRamIdxUnitMode();
		int regStart = regRamIdxUnitMode.getRegisterStart();
		int dataType = regRamIdxUnitMode.getWriteType();

		int value = 8;

		// if mode is true, set it on or set it off
		if (turnOn) {
			if (!canTurnOnMode(value)) {
                if(Debug.DEBUG)
                    Log.i(TAG, "No permission to turn on WEEK mode");
				return;
			}

			mLAST_CHANGE_MODE = ModbusController.LAST_CHANGE_MODE.week;
			// make switch here by orientation
			if (isLandscape) {
				changeMode.setImageResource(R.drawable.week);
			} else {
				leftImage2.setImageResource(R.drawable.week);
				temp = getString(R.string.weekMode);
				title2.setText(temp);
			}
			ModbusController.WEEK_ON = true;
			// Like demand, week stores its mode value only when it writes it, so a refresh keeps
			// 40 for week + night.
			if (writeReg) Util.storeMode(db_mode, value);

			// ---send to modbus---
			if (writeReg) mc.writeSingleRegisterAsync(regStart, dataType, value);
		} else {
			ensureLastChangeModeIcon();
			ModbusController.WEEK_ON = false;
		}
	}

	// <-- MODES

	private void setFanSpeed(int speed, boolean isLandscape, boolean writeReg) {
		// Draws the step (blocks in landscape, title in portrait) and, with writeReg, sends it to
		// the speed register only when the stored mode has the manual bit or is exactly installer.
		// Out-of-range speeds return before anything changes.
		if (speed < 0 || speed > 4) {
			return;
		}

		changedFanSpeedManually = true;
		newFanSpeedValue = speed;

		// make switch here by orientation
		if (isLandscape) {
			changeFanStepBlocks(speed);
		} else {
			if (title1 != null) {
				String temp = getString(R.string.fanStep);
				temp += " [" + speed + "]";
				title1.setText(temp);
			}
		}

		// A refresh still draws the step in other modes; only the register write is held back.
		if (isManual() || getMode().equals("installer")) {
			if (writeReg && speed >= 0 && speed <= 4) {
				prmRomIdxSpeedLevel regSpeedLevel = new ModbusParameters().new prmRomIdxSpeedLevel();
				int regStart = regSpeedLevel.getRegisterStart();
				int dataType = regSpeedLevel.getType();
				
				// --- send to modbus ---
				mc.writeSingleRegisterAsync(regStart, dataType, speed);
			}

		} else {
            if(Debug.DEBUG)
			    Log.i(TAG, "NOT manual && installer");
		}
	}

	/**
	 * Reads the stored mode and its name but only logs them in debug builds.
	 */
	private void handleModeFromInt() {
        int mode = Util.getMode(db_mode);
		String modeStr = getMode();
        if(Debug.DEBUG)
		    Log.i(TAG, "handleModeFromInt(), mode value = " + mode + ", mode = " + modeStr);
	}

    /**
     * Raw stored mode value; isManual tests its bits.
     */
    private int getModeInt(){
        return Util.getMode(db_mode);
    }

	/**
	 * Exact match only, so combined values are listed one by one: 34 = 2 + 32 is demand|night, 132
	 * = 128 + 4 is bypass-manual|manual. Any other value, including 0, gives the empty string,
	 * which matches none of the names callers test for.
	 */
	private String getMode() {
		String mode = "";

        int modeTemp = Util.getMode(db_mode);

		switch (modeTemp) {
		case 1:
			mode = "installer";
			break;
        case 2:
			mode = "demand";
			break;
		case 4:
			mode = "manual";
			break;
		case 8:
			mode = "week";
			break;
		case 64:
			mode = "fireplace";
			break;
		case 16:
			mode = "away";
			break;
		case 32:
			mode = "night";
			break;
		case 34:
			mode = "demand|night";
			break;
		case 40:
			mode = "week|night";
			break;
		case 48:
			mode = "away|night";
			break;
		case 96:
			mode = "fireplace|night";
			break;
        case 128:
            mode = "bypass-manual";
            break;
		case 32896:
			mode = "bypass-auto";
			break;
		case 2048:
			mode = "bypass-summer";
			break;
		case 36:
			mode = "manual|night";
			break;
		case 132:
			mode = "bypass-manual|manual";
			break;
		case 2052:
			mode = "bypass-summer|manual";
			break;
		case 2084:
			mode = "bypass-summer|manual|night";
			break;
		default:
			mode = "";
			break;
		}

		return mode;
	}

	/**
	 * Handles taps on the portrait rows. Every row checks installer mode before acting; the mode
	 * and bypass rows do it inside their dialogs.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.itemContainer1:
			if (getMode().equals("installer")) {
				Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
						context);
			} else {
				// only active if manual is set
				if (isManual()) {
					// Only in manual mode. The dialog is shown before the seek bar is looked up;
					// the lookup still works because the bar lives in the inflated layout passed
					// to setView.
					LayoutInflater inflater = (LayoutInflater) this
							.getSystemService(LAYOUT_INFLATER_SERVICE);
					View layout = inflater.inflate(R.layout.dialog_fan_step);
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(getString(R.string.fanStep));
					builder.setView(layout);
					builder.setIcon(R.drawable.fan_step);
					builder.setPositiveButton(getString(R.string.set),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// tempFanStep starts at the step the bar opens at and follows
									// each move, so Set sends the step the bar shows. Each move
									// already stores the step locally; Set sends it to the unit.
									setFanSpeed(tempFanStep, false, true);
								}
							});
					builder.setNegativeButton(getString(R.string.cancel), null);
					builder.show();

					final SeekBar sb = (SeekBar) layout
							.findViewById(R.id.seekBarFanStep);
					// SeekBar clamps setProgress to its range, so tempFanStep is read back from
					// the bar rather than taken from the stored speed.
					sb.setProgress(Util.getSpeed(db_speed));
					tempFanStep = sb.getProgress();
					sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                                      int progress, boolean fromUser) {
                            tempFanStep = progress;
                            Util.storeSpeed(db_speed,tempFanStep);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            int progress = seekBar.getProgress();
                            tempFanStep = progress;
                        }
                    });
				} else {
                    if(Debug.DEBUG)
					    Log.i(TAG, "getMode() != manual");
				}
			}
			break;
		case R.id.itemContainer2:
			showChangeModeDialog(v);
			break;
		case R.id.itemContainer3:
			showBypassModeDialog(v);
			break;
		case R.id.itemContainer4:
			if (getMode().equals("installer")) {
				Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
						context);
			} else {
				awayModeClick(false, v);
			}

			break;
		case R.id.itemContainer5:
			if (getMode().equals("installer")) {
				Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
						context);
			} else
                nightModeClick(false, v);
			break;
		case R.id.itemContainer6:
			if (getMode().equals("installer")) {
				Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
						context);
			} else
                fireplaceModeClick(false, v);
			break;
		case R.id.itemContainer7:
			if (getMode().equals("installer")) {
				Util.msg(getString(R.string.installerModeActive), Toast.LENGTH_LONG,
						context);
			} else {
				// Same extras and request code 100 as the landscape settings button, so a result
				// of 10 closes this screen in either orientation.
				Intent i = new Intent(MainActivity.this, SettingsActivity.class);
				i.putExtra("ac", Util.getAC(db_ac));
                if(Debug.DEBUG)
				    Log.i(TAG, "PUTTING EXTRA T5 = " + Util.getT5(db_t5, "T5"));
				i.putExtra("t5", Util.getT5(db_t5, "T5"));
				startActivityForResult(i, 100);
			}
			break;
		}
	}

	/**
	 * Each case draws one mode value's modes on and the rest off, never writing to the unit. The
	 * mode drawn on comes first, so the off calls that follow, whose ensureLastChangeModeIcon
	 * redraws the shared icon, show the mode just recorded. Values without a case change nothing.
	 */
	private void changeModeUI(int modeTemp) {
		boolean isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

		switch (modeTemp) {
            // 0 only refreshes bypass, leaving the other indicators as they were.
            case 0:
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
                break;
			// Installer only stores 1 again and sets its flag; the other indicators are not
			// touched.
			case 1: // only installer mode
                setInstallerMode(true, isLandscape, false);
				break;
			case 2:
                setDemandMode(true, isLandscape,false);
				setManualMode(false, isLandscape, false, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setNightMode(false, isLandscape, false);
				Log.i(TAG, "setNightMode(FALSE) #1");
				setFireplaceMode(false, isLandscape, false);
                // Every non-bypass case refreshes bypass with a null type, so the BC reading alone
                // decides whether the bypass row shows on.
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
				break;
			case 4:
                setManualMode(true, isLandscape, false,false);
                changeStateManualDependency(true);
                setDemandMode(false, isLandscape, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setNightMode(false, isLandscape, false);
				Log.i(TAG, "setNightMode(FALSE) #2");
				setFireplaceMode(false, isLandscape, false);
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
				break;
			case 8:
                setWeekProgramMode(true, isLandscape, false);
                setDemandMode(false, isLandscape, false);
				setManualMode(false, isLandscape, false, false);
				setAwayMode(false, isLandscape, false);
				setNightMode(false, isLandscape, false);
				Log.i(TAG, "setNightMode(FALSE) #3");
				setFireplaceMode(false, isLandscape, false);
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
				break;
			case 16:
                setAwayMode(true, isLandscape, false);
                setDemandMode(false, isLandscape, false);
				setManualMode(false, isLandscape, false, false);
				setWeekProgramMode(false, isLandscape, false);
				setNightMode(false, isLandscape, false);
				Log.i(TAG, "setNightMode(FALSE) #4");
				setFireplaceMode(false, isLandscape, false);
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
				break;
			case 32: // night mode
                setNightMode(true, isLandscape, false);
                Log.i(TAG, "setNightMode(TRUE) #19");
                setDemandMode(false, isLandscape, false);
				setManualMode(false, isLandscape, false, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setFireplaceMode(false, isLandscape, false);
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
				break;
			case 34: // demand + night mode
                setDemandMode(true, isLandscape, false);
				setNightMode(true, isLandscape, false);
				Log.i(TAG, "setNightMode(TRUE) #20");
				setManualMode(false, isLandscape, false, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setFireplaceMode(false, isLandscape, false);
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
				break;
			case 36: // manual + night mode
                // Passing true skips the manual permission check, since 36 is manual combined with
                // night.
                setManualMode(true, isLandscape, false, true);
                setNightMode(true, isLandscape, false);
				Log.i(TAG, "setNightMode(TRUE) #21");
                changeStateManualDependency(true);
                setDemandMode(false, isLandscape, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setFireplaceMode(false, isLandscape, false);
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
				break;
			case 40: // week + night mode
                setWeekProgramMode(true, isLandscape, false);
                setNightMode(true, isLandscape, false);
				Log.i(TAG, "setNightMode(TRUE) #15");
				setManualMode(false, isLandscape, false, false);
                setDemandMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setFireplaceMode(false, isLandscape, false);
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
				break;
			case 48: // away + night mode
                setAwayMode(true, isLandscape, false);
                setNightMode(true, isLandscape, false);
				Log.i(TAG, "setNightMode(TRUE) #16");
                setDemandMode(false, isLandscape, false);
				setManualMode(false, isLandscape, false, false);
				setWeekProgramMode(false, isLandscape, false);
				setFireplaceMode(false, isLandscape, false);
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
				break;
			case 64: // fireplace
                setFireplaceMode(true, isLandscape, false);
                setDemandMode(false, isLandscape, false);
				setManualMode(false, isLandscape, false, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setNightMode(false, isLandscape, false);
				Log.i(TAG, "setNightMode(FALSE) #5");
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
				break;
			case 96:
                setFireplaceMode(true, isLandscape, false);
                setNightMode(true, isLandscape, false);
				Log.i(TAG, "setNightMode(TRUE) #17");
                setDemandMode(false, isLandscape, false);
				setManualMode(false, isLandscape, false, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
                setBypassMode(false, isLandscape, false, readFilterLevel(), null);
				break;
			case 128:
                setBypassMode(true, isLandscape, false, readFilterLevel(), "bypass-manual");
                setDemandMode(false, isLandscape, false);
				setManualMode(false, isLandscape, false, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setNightMode(false, isLandscape, false);
				Log.i(TAG, "setNightMode(FALSE) #6");
				setFireplaceMode(false, isLandscape, false);
				break;
			case 132:
                setBypassMode(true, isLandscape, false, readFilterLevel(), "bypass-manual");
                setManualMode(true, isLandscape, false, true);
                changeStateManualDependency(true);
                setDemandMode(false, isLandscape, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setNightMode(false, isLandscape, false);
				Log.i(TAG, "setNightMode(FALSE) #7");
				setFireplaceMode(false, isLandscape, false);
				break;
			// The bypass-auto type yields 0x8080, the same number as this case.
			case 32896: // bypass auto (0x8000 | 128)
                setBypassMode(true, isLandscape, false, readFilterLevel(), "bypass-auto");
                setDemandMode(false, isLandscape, false);
				setManualMode(false, isLandscape, false, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setNightMode(false, isLandscape,false);
				Log.i(TAG, "setNightMode(FALSE) #8");
				setFireplaceMode(false, isLandscape, false);
				break;
			case 2048: // bypass summer
                setBypassMode(true, isLandscape, false, readFilterLevel(), "bypass-summer");
                setDemandMode(false, isLandscape, false);
				setManualMode(false, isLandscape, false, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setNightMode(false, isLandscape,false);
				Log.i(TAG, "setNightMode(FALSE) #9");
				setFireplaceMode(false, isLandscape, false);
				break;
			case 2052: // 2048 + manual  -> 2048+4 = 2052
                setBypassMode(true, isLandscape, false, readFilterLevel(), "bypass-summer|manual");
                setManualMode(true, isLandscape, false, true);
                changeStateManualDependency(true);
                setDemandMode(false, isLandscape, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setNightMode(false, isLandscape, false);
				Log.i(TAG, "setNightMode(FALSE) #10");
				setFireplaceMode(false, isLandscape, false);
				break;
			case 2084: // 2048 + manual + night mode -> 2048+4+32 = 2084
                setBypassMode(true, isLandscape, false, readFilterLevel(), "bypass-summer|manual|night");
                setManualMode(true, isLandscape, false, true);
                changeStateManualDependency(true);
                setNightMode(true, isLandscape, false);
				Log.i(TAG, "setNightMode(TRUE) #18");
                setDemandMode(false, isLandscape, false);
				setWeekProgramMode(false, isLandscape, false);
				setAwayMode(false, isLandscape, false);
				setFireplaceMode(false, isLandscape, false);
				break;
		}
	}

	/**
	 * Adds a box with the alarm's text at child position index of baseLayout; both callers pass
	 * 10.
	 */
	private void inflateAlarmBox(final int errorNo, final int index) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View alarmBox = inflater.inflate(R.layout.alarm_box);

		final RelativeLayout baseLayout = (RelativeLayout) findViewById(R.id.baseLayout);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView alarmText = (TextView) alarmBox.findViewById(R.id.alarmText);
		// The text comes from this pass's parsed alarms, keyed by the alarm number.
		String errorText = currentErrors.get(errorNo);

		alarmText.setText(errorText);

		baseLayout.addView(alarmBox, index, params);

		// onClick alarm box -> go to alarms activity

		alarmBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(MainActivity.this,
						AlarmsActivity.class);

				int[] array = hashMapKeysToIntArray(allAlarmsSinceAppStart);

				intent.putExtra("arrayOfCurrentErrorsKeys", array);
				startActivity(intent);
			}
		});

		ImageView alarmExit = (ImageView) alarmBox.findViewById(R.id.alarmExit);

		// The exit icon removes the box and deletes the key from errorsShown, so a still-active
		// alarm gets a new box on the next pass. It then writes the last active alarm number from
		// preferences to the set-alarm register.
		alarmExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				baseLayout.removeView(alarmBox);
				errorsShown.delete(errorNo);

				// send modbus
				prmSetAlarmNum regsetAlarmNum = new ModbusParameters().new prmSetAlarmNum();

				int regStart = regsetAlarmNum.getRegisterStart();
				int dataType = regsetAlarmNum.getWriteType();

				mc.writeSingleRegisterAsync(regStart, dataType,
						(int) ph.loadLastActiveAlarm());
			}
		});
	}

	/**
	 * Fills the array in the map's iteration order, which a HashMap does not fix.
	 */
	private int[] hashMapKeysToIntArray(HashMap<Integer, String> map) {
		int[] keys = new int[map.size()];

		int index = 0;
		for (Map.Entry<Integer, String> mapEntry : map.entrySet()) {
			keys[index] = mapEntry.getKey();

			index++;
		}
		return keys;
	}

	/**
	 * Defrost counts as on only when AFS reads exactly 5.
	 */
	private boolean isDefrostOn() {
		int defrostCondition = Util.getAFS(db_afs);
        return (defrostCondition == 5);
	}

	/**
	 * The dialog cannot be cancelled by the user; it stays until a pass finds defrost off.
	 */
	private void checkIfDefrost() {
		boolean isOn = isDefrostOn();

		if (isOn) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(getString(R.string.info));
			builder.setMessage(getString(R.string.defrostMode));

			builder.setCancelable(false);

			// While defrost stays on, only the first pass shows a dialog; later passes build one
			// but do not show it.
			if (!defrostDialogShown) {
				defrostDialog = builder.show();
				defrostDialogShown = true;
			}
		} else {
			// Dismissing the kept dialog and clearing the flag lets the next defrost show a fresh
			// one.
			if (defrostDialog != null)
				defrostDialog.dismiss();
			defrostDialogShown = false;
		}
	}

	/**
	 * True only when BC reads exactly 1; setBypassMode uses it for BYPASS_ON and for drawing a
	 * null-type refresh on.
	 */
	private boolean checkIfBypass() {
		int val = Util.getBC(db_bc);
		return (val == 1);
	}

}
