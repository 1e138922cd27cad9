/*
 * On each broadcast, starts a background read of the whole device at the stored IP address, unless
 * this receiver already has a read running. The task skips the device once the stored connection
 * timeout counter exceeds 20. Any failed read sets that counter to 21, so later runs stop
 * contacting the device until something lowers the counter. Values read are handed back to
 * ModbusControl to store.
 */
package net.fendelio.uvc.modbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashMap;

import net.fendelio.uvc.App;
import net.fendelio.uvc.util.Debug;
import net.fendelio.uvc.util.PreferenceHelper;

public class ModbusPollReceiver extends BroadcastReceiver {
	
	private static final String TAG = "UVC";
	PreferenceHelper ph; //preferences helper
	/**
	 * Loaded from preferences on each run; above 20 the device is not contacted.
	 */
	int connectionTimeoutCounter;
	
	PollDevicePeriodicallyTask mPollDevicePeriodicallyTask = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The field has to be set before the task starts, because doInBackground reads the timeout
		// counter through it; the local ph below is a separate instance used only for the IP.
		ph = new PreferenceHelper(App.getContext()); //instantiate preferences helper

		try{
			PreferenceHelper ph = new PreferenceHelper(App.getContext());
			String ip = ph.loadCurrentIPAddress();



			// Allows one task per receiver instance; the reference is cleared in onPostExecute, so
			// a broadcast that arrives while a read is running starts nothing.
			if(mPollDevicePeriodicallyTask == null){
				mPollDevicePeriodicallyTask = new PollDevicePeriodicallyTask();
				mPollDevicePeriodicallyTask.execute(new String[]{ip});	
			}

		}catch(Exception e){
			if(Debug.DEBUG) Log.e(TAG, "There was an error somewhere, but we still received an alarm");
			e.printStackTrace();
		}

	}
	
	private class PollDevicePeriodicallyTask extends AsyncTask<String, Void, String> {

		String ipAddress = null;
		@Override
		protected void onPreExecute(){
		}
		
		@Override
		protected void onCancelled() {
			if(Debug.DEBUG) Log.i(TAG, "Cancelled PollDevicePeriodicallyTask");
		}
		
				
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			if(Debug.DEBUG) Log.i(TAG, "PollDevicePeriodicallyTask: onProgressUpdate()");
		}
		
		@Override
		protected String doInBackground(String... params) {
			String tmp = null;
			
			if(!isCancelled()){
				try{
					
					// Get the IP of the device
					ipAddress = params[0];
					
					connectionTimeoutCounter = ph.loadConnectionTimeoutCounter();
					
					if(connectionTimeoutCounter > 20){
						tmp = "timeout";
					}else{
					
						ModbusControl mc = new ModbusControl(ipAddress); 
						mc.setTimeout(ModbusParameters.readDeviceTimeout);

						try {
							
						// **********************************************************************************************
						// Measure how long it takes to read the device
						// **********************************************************************************************
							
						long time1 = System.currentTimeMillis();

						// Connects, reads every parameter into a map, then stores the values; a
						// failure at any step skips "ok" and marks the counter.
						mc.setConnection();
						HashMap <String, Object> map = mc.getAllParameters(mc);
						mc.scanParametersAndStoreValues(map);

							
							long time2 = System.currentTimeMillis();
							
							// For testing only
							if(!Debug.DONT_SHOW_TIME_SPENT) {
								Log.i(TAG, "TIME SPENT = " + (time2-time1) + " ms");
							}
							
							// **********************************************************************************************
							
						tmp = "ok";
						
						} catch (Exception e) {
														
							if(Debug.LOG_SOCKETEXCEPTIONS) Log.i(TAG, e.getMessage() == null ? "null" : e.getMessage());							
							// 21 is one past the threshold of 20, so the next run returns
							// "timeout" without connecting.
							ph.saveConnectionTimeoutCounter(21);

						}finally{
							// Close Connection when it is no longer needed
							mc.closeConnection();
						}
						
					}
	
				}catch(Exception e){
					if(Debug.DEBUG) Log.i(TAG, "doInBackground exception: " + e.getMessage());
				}

			}

			return tmp;
		}

		@Override
		protected void onPostExecute(String result) {
			if(!isCancelled()){
				// Clearing the reference lets the next broadcast start a new read.
				mPollDevicePeriodicallyTask = null;

				if(result != null){
					if("timeout".equals(result)){
					}				
				}			
			}
		}

	}

}
