/*
 * Lists the alarm codes passed in the starting intent, each with its text and saved timestamp, and
 * lets the user acknowledge them all at once. On opening, it writes the last active alarm number
 * from preferences to the unit's alarm-number register. Accepting runs a background task that
 * connects to the stored IP address, writes the current time in seconds to the acknowledgement
 * register, and closes the connection. The screen closes only if that write succeeded.
 */
package net.fendelio.uvc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import net.fendelio.uvc.R;
import net.fendelio.uvc.modbus.ModbusControl;
import net.fendelio.uvc.modbus.ModbusParameters;
import net.fendelio.uvc.util.Alarm;
import net.fendelio.uvc.util.AlarmsAdapter;
import net.fendelio.uvc.util.Debug;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.Util;

import org.holoeverywhere.app.ListActivity;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.ListView;

public class AlarmsActivity extends ListActivity {


	private static final String TAG = "UVC";
	Context context;

	/**
	 * Holds the latest acknowledgement task; it is replaced on each click and cleared when the
	 * task finishes.
	 */
	PollDeviceFromAlarmsActivity mPollDeviceFromAlarmsActivity = null;
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}

	@Override
	protected void onPause(){
		super.onPause();
	}

	@Override
	protected void onStop(){
		super.onStop();
	}

	@Override
	public ListView getListView(){
		return super.getListView();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarms);
		context = this;
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		final ArrayList<Alarm> alarms = new ArrayList<Alarm>();
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null)
		{
			// Alarm codes are 1-based: code n takes its title from errorStringsArray[n-1], so code
			// 3 uses index 2, and a code of 0 or above the array size throws.
			int[] array = extras.getIntArray("arrayOfCurrentErrorsKeys");
			if(array != null){
				String[] errorStringsArray = getResources().getStringArray(R.array.errorStringsArray);
				// Maps each alarm code to its saved timestamp text.
				HashMap<Integer, String> mapOfAlarmTimestamps = (HashMap<Integer, String>) Util.loadHashMapFromInternalMemoryAllAlarms();
				
				for(int i = 0; i < array.length; i++){
					Alarm alarm = new Alarm();

					alarm.setNumber("E" + array[i]);
					alarm.setTitle(errorStringsArray[array[i]-1]);
					
					// When the map exists, a code missing from it gets a null time; when there is
					// no map, every alarm gets the placeholder.
					if(mapOfAlarmTimestamps != null){
						alarm.setTime(mapOfAlarmTimestamps.get(array[i]));
					}else{
						alarm.setTime("00.00 - 00:00");
					}
					
					alarms.add(alarm);
				}
			}
		}

		setListAdapter(new AlarmsAdapter(this, alarms));

		final Button btnAcceptAllAlarms = (Button) findViewById(R.id.btnAcceptAllAlarms);
		btnAcceptAllAlarms.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				acceptAllAlarms();
			}
		});

		final Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v){
				finish();
			}
		});

		ListView list = getListView();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A click only logs the alarm number, and only in debug builds.
				if(Debug.DEBUG) Log.i(TAG, "Clicked on alarm " + alarms.get(position).getNumber());

			}

		});

		
		// set current value
		PreferenceHelper ph = new PreferenceHelper(context);
		ModbusControl mc = new ModbusControl(ph.loadCurrentIPAddress()); 
		// The stored long is cast to int for the 32-bit register write, so only its low 32 bits
		// reach the unit.
		long value = ph.loadLastActiveAlarm();
		
		
		// prmSetAlarmNum is an inner class, so a ModbusParameters instance is needed to create it;
		// it supplies the register address and write type.
		ModbusParameters.prmSetAlarmNum _prmSetAlarmNum = new ModbusParameters().new prmSetAlarmNum();
		int regStart = _prmSetAlarmNum.getRegisterStart();
		int dataType = _prmSetAlarmNum.getWriteType();

		mc.writeSingleRegisterAsync(regStart, dataType, (int) value);

	}

	public boolean onOptionsItemSelected(MenuItem item) {
		 
		  if (item.getItemId() == android.R.id.home) {
		      this.finish();
		      return true;
		    }
	    return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Each call starts a new task and replaces the stored reference.
	 */
	private void acceptAllAlarms(){
		
		// Get the IP address of the device from the preferences
		PreferenceHelper ph = new PreferenceHelper(context);
		final String ip = ph.loadCurrentIPAddress();
		
		
		mPollDeviceFromAlarmsActivity = new PollDeviceFromAlarmsActivity();
		mPollDeviceFromAlarmsActivity.execute(new String[]{ip});	

	}
	

	
	private class PollDeviceFromAlarmsActivity extends AsyncTask<String, Void, String> {

		String ipAddress = null;
		// Set only when the unit took the acknowledgement.
		boolean accepted = false;
		@Override
		protected void onPreExecute(){
		}
		
		@Override
		protected void onCancelled() {
			if(Debug.DEBUG) Log.i(TAG, "Cancelled PollDeviceFromAlarmsActivity");
		}
				
		
		@Override
		protected String doInBackground(String... params) {
			
			if(!isCancelled()){
				try{
					
					// Get the IP of the device
					ipAddress = params[0];
					ModbusControl mc = new ModbusControl(ipAddress); 
					// The write poll time serves as the connection timeout for this write.
					mc.setTimeout(ModbusParameters.writePollTime);
					

					try {

						// Convert the current time to a long value
						Calendar c = Calendar.getInstance();

						int year = c.get(Calendar.YEAR);
						// Calendar.MONTH is zero-based, and so is the month argument of
						// GregorianCalendar, so the value passes through unchanged.
						int month = c.get(Calendar.MONTH);
						int day = c.get(Calendar.DAY_OF_MONTH);
						int hour = c.get(Calendar.HOUR_OF_DAY);
						int minute = c.get(Calendar.MINUTE);
						int second = c.get(Calendar.SECOND);

						GregorianCalendar cg = new GregorianCalendar(year, month, day, hour, minute, second);
						// Rebuilding the calendar from its fields drops the milliseconds, and
						// dividing by 1000 gives whole seconds since the Unix epoch for the
						// current instant.
						long time = (cg.getTimeInMillis() / 1000);
							
						mc.setConnection();
						
						ModbusParameters.prmACKAlarmLog _prmACKAlarmLog = new ModbusParameters().new prmACKAlarmLog();
						int regStart = _prmACKAlarmLog.getRegisterStart();
						int dataType = _prmACKAlarmLog.getWriteType();

						// The cast to int keeps the low 32 bits of the seconds count; accepted
						// stays false if any step above throws.
						accepted = mc.writeSingleRegisterAsync(regStart, dataType, (int) time);

					} catch (Exception e) {
						e.printStackTrace();

						if(Debug.LOG_SOCKETEXCEPTIONS) Log.i(TAG, e.getMessage() == null ? "null" : e.getMessage());
					}finally{
						// Close Connection when it is no longer needed
						mc.closeConnection();
					}
						
	
				}catch(Exception e){
					if(Debug.DEBUG) Log.i(TAG, "doInBackground exception: " + e.getMessage());
				}

			}

			// The outcome travels through the accepted field, not the return value; AsyncTask
			// makes fields set in doInBackground visible in onPostExecute.
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// The confirmation and finish() run only when the unit took the write. A failed write
			// says so and keeps the screen open.
			if(!isCancelled()){
				mPollDeviceFromAlarmsActivity = null;
				if (accepted) {
					Util.msg(context.getString(R.string.alarmsAccepted), Toast.LENGTH_SHORT, context);
					finish();
				} else {
					Util.msg(context.getString(R.string.couldNotConnect), Toast.LENGTH_SHORT, context);
				}
			}
		}
	}
}
