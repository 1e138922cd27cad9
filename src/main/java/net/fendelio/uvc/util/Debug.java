package net.fendelio.uvc.util;

/**
 * These are non-final statics, so checks such as if (Debug.DEBUG) stay in the build and can be
 * switched at runtime. All are false for release.
 */
public class Debug {

	//====================== Flags for Debug ==========================
	public static final String TAG = "UVC";	
	// Release and Debug time		
	public static boolean DEBUG = false;
	public static boolean MODBUS = false; 
	// Probably just Debug
	public static boolean SHOW_SHORT_WELCOME_SCREEN = false;
	public static boolean TEST_ON_EMULATOR = false; ;  
	// This is meant to be Debug Time 
	public static boolean USE_HARDCODED_GATEWAY = false; // Hard-coded Gateway for Debug purpose
	public static boolean CREATE_FAKE_DEVICES = false;
	public static boolean LOG_SOCKETEXCEPTIONS = false; // to log communication exceptions
	public static boolean LOG_BYPASS = false; // for testing various bypass values
	public static boolean DONT_SCAN_FILTER_TIME = false; // when set to true filter timer wont be run
	public static boolean DONT_SHOW_ALARMS = false; // for case that alarms are not present in device
	public static boolean DONT_TEST_MODE_PERMISSION = false; // for testing appearance of unaccessible modes
	public static boolean DONT_SHOW_TIME_SPENT = false;
	
	// for Debug/testing purposes
	// Display some code dependet menus for testing purpose
	public static boolean SHOW_TEST_ALARM_VALUES_MENUS = false;
	public static boolean TEST_ALARM = false;
	public static boolean SHOW_TEST_ALARM_HIDESHOW = false;
	public static boolean SHOW_TEST_MODE_MENUS = false;
	public static boolean SHOW_TEST_FILTER_TIME_MENUS = false;
	public static boolean SHOW_TEST_ACTIVE_COMPONENTS_MENU = false;
	public static boolean SHOW_T5 = false;
	public static boolean SHOW_RH = false;
	public static boolean SHOW_CO2 = false;
	public static boolean SHOW_PREHEATER_ICON = false; // for testing different preheater icons
	public static boolean TEST_RH_AND_CO2 = false; // use TEST_RH and TEST_CO2 testing values instead of real
	
	public static int TEST_RH = 66;	
	public static int TEST_CO2 = 1200;	
	
	public static int TEST_ALARM_VAL = 0x147;
	public static int TEST_ACTIVE_COMPONENTS_VAL = 0x2c;
	
	public static int COUNT_OF_DEVICES_START_VAL = 2;
	public static int START_IP = 99;
	
}
