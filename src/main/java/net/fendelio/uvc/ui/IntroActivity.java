/*
 * Splash screen that shows the app version, clears the static Modbus lists, and after a short
 * delay opens ConnectionActivity, telling it whether to scan for a device. With no connection
 * available, it shows the no-connection notice instead and schedules nothing. The delayed start is
 * removed in onDestroy, so a splash closed early never launches the next screen.
 */
package net.fendelio.uvc.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import java.util.MissingFormatArgumentException;

import net.fendelio.uvc.App;
import net.fendelio.uvc.R;
import net.fendelio.uvc.modbus.ModbusParameters;
import net.fendelio.uvc.util.Debug;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.Util;

public class IntroActivity extends Activity {

	private static final String TAG = "UVC";

	Handler mHandler;
	Runnable r;

	/**
	 * Delay in milliseconds before moving on: 250 with the short welcome setting, 2000 otherwise.
	 */
	private long waitTime;

	PreferenceHelper ph; // preferences helper

	/**
	 * Read only when the runnable runs, so it must be set before postDelayed is called; it is true
	 * when no IP address is stored.
	 */
	boolean startScan = false;
	
	long startIsDeviceOnline;
	long stopIsDeviceOnline;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		Log.i(TAG, "======== CONTROL APP START ================================");

		ph = new PreferenceHelper(App.getContext()); // instantiate preferences helper

		// set the wait time, verify if the short intro setting is enabled
		if(Debug.SHOW_SHORT_WELCOME_SCREEN){
			waitTime = 250;
		}else{
			waitTime = 2000;
		}

		// Get version name at runtime.
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			version = "N/A";
		}
		
		TextView tvVersion = (TextView)findViewById(R.id.tvVersion);
		String aboutText2 = getString(R.string.aboutText2);
		try{
			// If the text needs more arguments than the version alone, the unformatted resource
			// text is shown.
			aboutText2 = String.format(aboutText2, version);
		}catch(MissingFormatArgumentException e){
			
		}
		tvVersion.setText(aboutText2);

		// Clear arrays and messages because of continued navigation
		ModbusParameters.clearStaticLists();
	
		mHandler = new Handler();

		Boolean wifiAvailable = Util.testConnection();
		if (!wifiAvailable) {
			Util.noConnectionAvailable(this);
		} else {

			// Call connectionActivity on timeout
			r = new Runnable()
			{
				@Override
				public void run() {
					Intent intent = new Intent(IntroActivity.this, ConnectionActivity.class);
					intent.putExtra("startScan", startScan);	
					startActivity(intent);
					// Finishing removes the splash, so going back from the next screen does not
					// return here.
					finish();
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				}
			};


			// If no IP address is stored, the network will be scanned
			String ip = ph.loadCurrentIPAddress();

			if(!"".equals(ip)){
				startScan = false;
				
				
				if(Debug.DEBUG) Log.i(TAG, "Connect to IP " + ip + " automatically.");
				
			}else{
				startScan = true;

				if(Debug.DEBUG) Log.i(TAG, "Start global scan");				
			}
			
			mHandler.postDelayed(r, waitTime);

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(r);
	}

}
