/*
 * Finds Modbus devices on the local Wi-Fi subnet, keeps checking whether each saved one is
 * reachable, lets the user rename a device and opens a connection to one. A background ping scan
 * walks hosts 1 to 255 of the gateway's subnet. For each host that answers, it reads a block of
 * system-name registers and the RTDB version, then appends a row to three parallel lists (address,
 * name, icon colour), which the adapter draws and which are saved to preferences. A repeating
 * timer runs an alive check over the saved addresses and recolours the rows. Tapping a green row
 * stops scanning and checks, and a connect task reads the polled registers and starts MainActivity
 * for a result; that result either closes this screen or restarts the checks.
 */
package net.fendelio.uvc.ui;

import static net.fendelio.uvc.modbus.ModbusController.isConnectingToDevice;
import static net.fendelio.uvc.modbus.ModbusController.mbPollNetwork2;
import static net.fendelio.uvc.modbus.ModbusController.scanThreadShouldContinue;
import static net.fendelio.uvc.modbus.ModbusParameters.clearStaticLists;
import static net.fendelio.uvc.modbus.ModbusParameters.countOfDevicesFound;
import static net.fendelio.uvc.modbus.ModbusParameters.currentRegScan;
import static net.fendelio.uvc.modbus.ModbusParameters.listOfSerialNumberPartsForOneDevice;
import static net.fendelio.uvc.modbus.ModbusParameters.maximumNumbersOfDevices;
import static net.fendelio.uvc.modbus.ModbusParameters.readDeviceTimeout;
import static net.fendelio.uvc.modbus.ModbusParameters.scanNetworkTimeoutConnecting;
import static net.fendelio.uvc.util.Debug.DEBUG;
import static net.fendelio.uvc.util.Debug.LOG_SOCKETEXCEPTIONS;
import static net.fendelio.uvc.util.Util.getDBV;
import static net.fendelio.uvc.util.Util.msg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.fendelio.uvc.App;
import net.fendelio.uvc.R;
import net.fendelio.uvc.database.DB_DBV;
import net.fendelio.uvc.modbus.ModbusControl;
import net.fendelio.uvc.modbus.ModbusConverter;
import net.fendelio.uvc.modbus.ModbusParameters;
import net.fendelio.uvc.modbus.ModbusParameters.*;
import net.fendelio.uvc.util.Debug;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.Util;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.ProgressDialog;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.EditText;
import org.holoeverywhere.widget.LinearLayout;
import org.holoeverywhere.widget.ListView;
import org.holoeverywhere.widget.ProgressBar;
import org.holoeverywhere.widget.TextView;

public class ConnectionActivity extends Activity {

	/**
	 * Row states, stored in iconDeviceColor and in each row icon's tag. Green rows can be
	 * connected to and renamed. Yellow rows report an RTDB version that differs from the supported
	 * string resource. Red rows failed the alive check.
	 */
	private final static int DEVICE_GREEN = 0;
	private final static int DEVICE_RED = 1;
	private final static int DEVICE_YELLOW = 2;
	
	Button btnScan;
	ProgressBar progressBar;
	ConnectToDeviceTask mConnectToDeviceTask;
	/**
	 * Shown by ConnectToDeviceTask from onPreExecute until onPostExecute; cancelling the dialog
	 * cancels the task.
	 */
	ProgressDialog connectToDeviceProgressDialog = null;
	ProgressDialog pleaseWaitDialog = null;
	
	/**
	 * Static so the adapter and the tasks can reach the activity. onCreate sets it to this before
	 * any dialog, toast or adapter uses it.
	 */
	static Context context;
	private static String TAG = "UVC";
	ListView listOfSystemsFound;
	/**
	 * listOfFoundDevices, listOfSystemNamesFoundStrings and iconDeviceColor are read in parallel:
	 * index n of each describes the same row. Additions and replacements must keep them aligned,
	 * or getView pairs a name with another row's address or colour.
	 */
	ArrayList<String> listOfFoundDevices;
	ArrayList<String> listOfSerialNumbersFoundStrings = new ArrayList<String>();
	ArrayList<String> listOfSystemNamesFoundStrings = new ArrayList<String>();
	
	LinearLayout progressBarLayout;
	ArrayList<Integer> iconDeviceColor;
	
	TextView tvScanning;
	TextView tvPercentDone;
	
	CheckIfAliveTask mCheckIfAliveTask = null;
	UpdateSystemNameTask mUpdateSystemNameTask = null;
	
	/**
	 * ipAddressTempAlive only feeds the alive check's log lines. ipGlobalTemp carries the address
	 * just probed from a scan's background loop to its onProgressUpdate on the main thread.
	 */
	String ipAddressTempAlive;
	String ipGlobalTemp;
	PreferenceHelper ph;
	
	/**
	 * newSystemName, positionOfUpdatedSystemName and systemNameIntegers are filled by the rename
	 * dialog before UpdateSystemNameTask starts. The task writes the integers to the device and,
	 * when done, stores the name at that position.
	 */
	String newSystemName;
	private SystemsFoundAdapter systemsFoundAdapter = null;
	int positionOfUpdatedSystemName;
	String systemName;
	
	int[] systemNameIntegers = null;	
	ModbusConverter mc;
	DB_DBV db_dbv;
	
	/**
	 * Read from the launching intent's extras. A saved non-empty device list forces it back to
	 * false, so a scan starts by itself only when nothing was found before.
	 */
	boolean startScan = false;
	Timer timer;
	
	/**
	 * Used by callCheckIfAliveTaskNew's self-reposting runnable; onStop and onDestroy remove any
	 * pending post.
	 */
	Handler callCheckIfAliveHandler;
	Runnable callCheckIfAliveRunnable;
	
	PingScanNetworkAsync mPingScanNetworkAsync = null;
	
	AsyncTask<String,Float,String> searchForDevicesTask;

	@Override
	public void onResume() {
	    super.onResume();
	}
	
	/**
	 * Stops every repeating source of alive checks while the screen is hidden. The shared poll
	 * connection is dropped only when the activity is finishing, so a stop that is not a finish,
	 * such as MainActivity opening on top, leaves it connected.
	 */
	@Override
	public void onStop() {
	    super.onStop();
	    
	    if (mbPollNetwork2 != null) {
		   if (isFinishing()) {
			  if (mbPollNetwork2.isConnected()){
				 mbPollNetwork2.disconnect();
			  }
		   }
	    }
	    
	    if (mUpdateSystemNameTask != null) {
	    	mUpdateSystemNameTask.cancel(true);
	    }
	    
		if (mCheckIfAliveTask != null) {
	        mCheckIfAliveTask.cancel(true);
	    }
		
		if (timer != null) {
	        timer.cancel();
	    }
		
		if (callCheckIfAliveHandler != null) {
			callCheckIfAliveHandler.removeCallbacks(callCheckIfAliveRunnable);
		}		
	}
	
	/**
	 * Repeats the onStop teardown and also cancels the scan and connect tasks, so no background
	 * task calls back into the views of a destroyed activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (DEBUG)
			Log.i(TAG, "======== APP DESTROY ================================");
		
		if (mbPollNetwork2 != null) {
		   if (this.isFinishing()) {
			  if (mbPollNetwork2.isConnected()){
				 mbPollNetwork2.disconnect();
			  }
		   }
	    }
		
		if (searchForDevicesTask != null) {
	        searchForDevicesTask.cancel(true);
	    }
		
		if (mConnectToDeviceTask != null) {
	        mConnectToDeviceTask.cancel(true);
	    }
		
		if (mUpdateSystemNameTask != null) {
	        mUpdateSystemNameTask.cancel(true);
	    }
		
		if (mCheckIfAliveTask != null) {
	        mCheckIfAliveTask.cancel(true);
	    }
		
		if (timer != null) {
	        timer.cancel();
	    }
		
		if (callCheckIfAliveHandler != null) {
			callCheckIfAliveHandler.removeCallbacks(callCheckIfAliveRunnable);
		}
	}
	
	/**
	 * Cancelling here makes onCancelled clear mCheckIfAliveTask, so the next timer tick after
	 * resuming can start a fresh check. The timer itself keeps running until onStop.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		if (mCheckIfAliveTask != null) {
	        mCheckIfAliveTask.cancel(true);
	    }
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Request code 0 is the one ConnectToDeviceTask uses to start MainActivity. Result code 1
	 * closes this screen too. Code 2 comes back to the list and restarts the periodic alive
	 * checks, which were stopped before connecting. Any other code leaves the screen idle.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == 0) {
			if (DEBUG) Log.i(TAG,"onActivityResult, resultCode = " + resultCode);
			if (resultCode == 1) {
				finish();
			} else if (resultCode == 2) {
				callCheckIfAliveTask();
			}
		}
	}

	/**
	 * Builds the views, restores the saved addresses and their names, then takes one start path.
	 * It scans if the extra asked for it and nothing is saved, reconnects to the last saved
	 * address if there is one, and otherwise begins periodic alive checks on the saved list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_connection);
		
		context = this;
		iconDeviceColor = new ArrayList<Integer>();
		
		mc = new ModbusConverter();
		
		stopScanNetworkAsync(); 
		
		db_dbv = new DB_DBV(this);
		
		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				startScan = extras.getBoolean("startScan");
			}
		}
 
		btnScan = (Button) findViewById(R.id.btnScan);
						
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		progressBarLayout = (LinearLayout) findViewById(R.id.progressBarLayout);
		
		listOfSystemsFound = (ListView) findViewById(R.id.listOfSystemsFound);
		// Only green rows connect, and the scan, search task and timer are stopped first so
		// nothing probes the network during the connect. Yellow rows only show the
		// unsupported-database toast, and red rows only log. Any exception becomes a toast, for
		// example an index missing from iconDeviceColor before the first alive check has filled
		// it.
		listOfSystemsFound.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	        	try {
	        		String ip = listOfFoundDevices.get(position);
	        		int color = iconDeviceColor.get(position);
	        		if (color == DEVICE_GREEN) {
	        			if (searchForDevicesTask != null) {
	        				searchForDevicesTask.cancel(true);
	        			}
	        			
	        			if (mPingScanNetworkAsync != null) {
	        				mPingScanNetworkAsync.cancel(true);
	        			}
	        					        				        			
	        			if (timer != null) {
	    	    			timer.cancel();
	    	    		}
	        			
		        		mConnectToDeviceTask = new ConnectToDeviceTask();
		        		mConnectToDeviceTask.execute(ip);
	        		} else if (color == DEVICE_YELLOW) {
	        			msg(getString(R.string.unsupportedDatabase),Toast.LENGTH_LONG,context);
	        		}
	        		
		        	String sn = listOfSystemNamesFoundStrings.get(position);
	        		if (DEBUG) Log.i(TAG,"Clicked item " + position + " with system name \"" + sn + '"');
	        	}
	        	catch (Exception ex) {
	        		msg("Exception: " + ex.getMessage(),Toast.LENGTH_LONG,context);
	        	}
	        }
		});

		tvScanning = (TextView) findViewById(R.id.tvScanning);
		tvPercentDone = (TextView) findViewById(R.id.tvPercentDone);
		
		progressBarLayout.setVisibility(View.INVISIBLE);
		tvScanning.setText(getString(R.string.scanNetwork));
		tvPercentDone.setText("");
		
		ph = new PreferenceHelper(App.getContext());
		// Names are looked up per address in list order, so listOfSystemNamesFoundStrings lines up
		// with listOfFoundDevices. iconDeviceColor stays empty until the first alive check fills
		// it.
		listOfFoundDevices = ph.loadListOfFoundDevices();
		int size = listOfFoundDevices.size();
		
		if (DEBUG) Log.i(TAG, "listOfFoundDevices size = " + size);
		// A non-empty saved list wins over the startScan extra.
		if (size != 0) {
			startScan = false;
		}
		if (size != 0) {
			String ip, sn;
			for (int i = 0; i < size; i++) {
				ip = listOfFoundDevices.get(i);
				sn = ph.loadSystemNameForIP(ip);
				
				listOfSystemNamesFoundStrings.add(sn);
			}
			
			systemsFoundAdapter = new SystemsFoundAdapter(ConnectionActivity.context);
			listOfSystemsFound.setAdapter(systemsFoundAdapter);
		}
		
		// The button's label holds its state. A scan's onPreExecute sets it to cancel, and
		// onCancelled or onPostExecute set it back to scan, so comparing it with the two string
		// resources decides whether to start or stop. The timer is cancelled before a new scan.
		btnScan.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (getString(R.string.scan).equals(btnScan.getText().toString())) {
					if (timer != null) {
		    	        timer.cancel();
		    	    }
					startScanNetworkAsync();
				} else if (getString(R.string.cancel).equals(btnScan.getText().toString())) {
					stopScanNetworkAsync();
				}
			}
		});
		
		if (startScan) {
			startScanNetworkAsync();
		} else {
			// An empty saved address means the last connect was not completed, because cancel and
			// failure paths save an empty string. Only then do alive checks start instead of a
			// reconnect.
			String ip = ph.loadCurrentIPAddress();
			if (!"".equals(ip)) {
				mConnectToDeviceTask = new ConnectToDeviceTask();
				mConnectToDeviceTask.execute(ip);
			} else{
				callCheckIfAliveTask();
			}
		}
	}

	/**
	 * Does nothing when the list is null or empty. The Handler is created on the calling thread,
	 * which is the main thread at every call site here, and the Timer thread only posts to it, so
	 * each CheckIfAliveTask is created and executed on the main thread. The first run is immediate
	 * (delay 0), then one runs every CHECK_IF_ALIVE_INTERVAL milliseconds.
	 */
	private void callCheckIfAliveTask() {

		if (DEBUG) Log.i(TAG, "---------------------- callCheckIfAliveTask() ------");

		if ((listOfFoundDevices != null) && (listOfFoundDevices.size() > 0)) {

			final Handler handler = new Handler();

			timer = new Timer();

			TimerTask doAsynchronousTask = new TimerTask() {

				@Override
				public void run() {
					handler.post(new Runnable() {
						public void run() {
							try {
								// A new check starts only while this field is null. onPostExecute,
								// or onCancelled after a cancel, clears it, so two runs never
								// overlap, even when one pass over all devices takes longer than
								// the interval.
								if (mCheckIfAliveTask == null) {
									mCheckIfAliveTask = new CheckIfAliveTask();
									// The address list is copied into an array at each tick, so
									// addresses added since the last run are included in the next
									// one.
									mCheckIfAliveTask.execute(listOfFoundDevices.toArray(new String[listOfFoundDevices.size()]));
								}
							} catch (Exception e) {
							}
						}
					});
				}
			};

			timer.schedule(doAsynchronousTask, 0, ModbusParameters.CHECK_IF_ALIVE_INTERVAL);
		}
	}
	
	/*
	 * Alternative to callCheckIfAliveTask() that repeats through a Handler instead of a Timer.
	 */
	private void callCheckIfAliveTaskNew() {
		
		
		if (DEBUG) Log.i(TAG, "---------------------- callCheckIfAliveTask() ------");

		if ((listOfFoundDevices != null) && (listOfFoundDevices.size() > 0)) {
			String ip = listOfFoundDevices.get(0);
					
		    callCheckIfAliveHandler = new Handler();
		    callCheckIfAliveRunnable = new Runnable() {
		        @Override 
		        public void run() {      
		        	try {
		    	    	if (mCheckIfAliveTask == null) {
		    	    		mCheckIfAliveTask = new CheckIfAliveTask();
		    	    		mCheckIfAliveTask.execute(listOfFoundDevices.toArray(new String[listOfFoundDevices.size()]));
		    	    	}
		        	} catch (Exception e) {
		        	}
		        	
		        	// Re-posting at the end of each run makes the runnable repeat until onStop or
		        	// onDestroy removes it.
		        	callCheckIfAliveHandler.postDelayed(callCheckIfAliveRunnable, ModbusParameters.CHECK_IF_ALIVE_INTERVAL);
		        }
		    };
		
		    callCheckIfAliveHandler.post(callCheckIfAliveRunnable);
		}
	}
	
	/**
	 * The only menu entry exists in debug builds; otherwise the menu is empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (DEBUG) {
			menu.add("Clear preferences").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER
					| MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		}
		
		return true;
	}
	
	/**
	 * Matched by title because the item was added without an id.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		if (DEBUG) {
			if (item.getTitle().toString().equals("Clear preferences")) {
				ph.clearPreferences(false);
			}
		}
		return true;
	}
	
	/**
	 * Each start creates a new task because an AsyncTask instance can run only once.
	 * stopScanNetworkAsync cancels whichever task the field currently holds.
	 */
	private void startScanNetworkAsync() {
		mPingScanNetworkAsync = new PingScanNetworkAsync();
		mPingScanNetworkAsync.execute();
	}
	
	private void stopScanNetworkAsync() {
		if (mPingScanNetworkAsync != null) {
			mPingScanNetworkAsync.cancel(true);
		}
	}
	
	/**
	 * Visits each given address in turn: it pings it, opens a Modbus connection, reads the RTDB
	 * version register and records one colour per address. The colour is green or yellow depending
	 * on whether getDBV matches the supported version string, and red on any failure. The return
	 * value is the result for the last address visited.
	 */
	private class CheckIfAliveTask extends AsyncTask<String,Boolean,Boolean> {
		
		String ipAddress = null;
		int pos;
		private boolean canConnect = false;
		
		protected void onPreExecute() {
			// Starting from an empty list means the colours are rebuilt from scratch on every run.
			iconDeviceColor = new ArrayList<Integer>();
		}
		
		protected void onCancelled() {
			if (DEBUG) Log.i(TAG,"Cancelled CheckIfAliveTask");
			// Cleared as onPostExecute does, so a later timer tick starts a new check.
			mCheckIfAliveTask = null;
		}
		 
		protected void onProgressUpdate(Boolean... result) {
			super.onProgressUpdate(result);
			if (DEBUG) Log.i(TAG,"mCheckIfAliveTask returned = " + result[0] + " for IP " + ipAddressTempAlive);
			if (DEBUG) Log.i(TAG,"iconDeviceColor count is " + iconDeviceColor.size());
		}
		
		protected Boolean doInBackground(String... address) {
			if (!isCancelled())	{
				try {
					int count = address.length;
					if (DEBUG) Log.i(TAG, "CheckIfAliveTask, count is " + count);
					
					for (int i=0; i<count; i++) {
						ipAddress = address[i];
						
						// When addresses come in list order, pos equals the number of colours
						// already added, so add(pos, ...) appends. For example, the third address
						// has pos 2 when two colours exist.
						pos = listOfFoundDevices.indexOf(ipAddress);
						ModbusControl mc = new ModbusControl(ipAddress);
						ipAddressTempAlive = ipAddress;
						
						// The connection uses scanNetworkTimeoutConnecting, while the ping below
						// uses readDeviceTimeout.
						mc.setTimeout(scanNetworkTimeoutConnecting);
						
						try {
							
							InetAddress ia = InetAddress.getByName(ipAddress);
							boolean reachable = ia.isReachable(readDeviceTimeout);

			                // An unreachable host is turned into an exception, so the catch marks
			                // it red without trying the Modbus connection.
			                if (reachable) {
			                	mc.setConnection();
			                	canConnect = true;
			                } else {
			                    throw new Exception("Device must be offline -- can't ping IP: " + ipAddress);
			                 }
							
							canConnect = true;
							
							prmRTDBgenerateVers mRTDBversion = new ModbusParameters().new prmRTDBgenerateVers();
							int registerStart = mRTDBversion.getRegisterStart();
							int conversionType = mRTDBversion.getReadType();
							// The version compared below comes from getDBV(db_dbv), not from the
							// return value of this read; the read runs first with currentRegScan
							// set to DBV.
							currentRegScan = CURRENTREGSCAN.DBV;
							mc.getValueAndStore(mc,registerStart,1,conversionType);
							String dbv = String.valueOf(getDBV(db_dbv));
							String supported = getString(R.string.supportedRTDBVersion);
							if (!supported.equals(dbv)) {
								iconDeviceColor.add(pos, DEVICE_YELLOW);
							} else {
								iconDeviceColor.add(pos, DEVICE_GREEN);
							}
						}
						catch (Exception e) {
							e.printStackTrace();
							
							if (DEBUG) Log.i(TAG, e.getMessage() == null ? "null": e.getMessage());
							canConnect = false;
							iconDeviceColor.add(pos, DEVICE_RED);
						}
				        finally {
							 // Runs for every address, whether or not it worked: the result is
							 // saved to preferences, the connection closed and one progress update
							 // published.
							 ph.saveCouldConnect(canConnect);
							 mc.closeConnection();
							
							publishProgress(canConnect);
						}
					}
				}
				catch (Exception e) {
					if (DEBUG) Log.i(TAG, "doInBackground exception: " + e.getMessage());
					e.printStackTrace();
				}
			}
			
			else {
				if (DEBUG) Log.i(TAG,"Cancelled CheckIfAliveTask");
			}
			return canConnect;
		}
		
		/**
		 * Clearing the field lets the next timer tick start another run, and the adapter then
		 * redraws with the new colours.
		 */
		protected void onPostExecute(Boolean result) {
			if (!isCancelled()) {
				mCheckIfAliveTask = null;
				
				if (systemsFoundAdapter != null) {
					systemsFoundAdapter.notifyDataSetChanged();
				}
			}
		}
	}
	
	
	/**
	 * Connects to one address, rejects it if its RTDB version is not the supported one, reads the
	 * registers that are polled afterwards, and on success opens MainActivity. onPostExecute
	 * learns the outcome from the couldConnect preference saved in finally. The returned string is
	 * the error message, or null when nothing failed.
	 */
	private class ConnectToDeviceTask extends AsyncTask<String,Void,String> {
		String ipAddress = null;
		boolean canConnect;
		
		protected void onPreExecute() {
			connectToDeviceProgressDialog = ProgressDialog.show(context, "",
					getString(R.string.connectingToDevice), true);
			
			connectToDeviceProgressDialog.setCancelable(true);
			connectToDeviceProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {  
                @Override  
                public void onCancel(DialogInterface dialog) {  
                    cancel(true);  
                }
            }); 
		}
		
		protected void onCancelled() {
			if (DEBUG) Log.i(TAG,"ConnectToDeviceTask cancelled");
			ph.saveCurrentIPAddress("");
		}
		
		protected String doInBackground(String... address) {
			String errorMessage = null;
			 if (!isCancelled())	{
				try {
					ipAddress = address[0];
					// Saved before connecting so that onCreate retries this address if the
					// activity is recreated during the connect. The cancel and failure paths
					// overwrite it with an empty string.
					ph.saveCurrentIPAddress(ipAddress);
					
					// Adds the address only if it is absent, so later alive checks include an
					// address that no scan found.
					if (!listOfFoundDevices.contains(ipAddress)) {
						listOfFoundDevices.add(ipAddress);
						if (DEBUG) Log.i(TAG,"doInBackground(), added " + ipAddress + " to listOfFoundDevices");
					}
					
					ModbusControl mc = new ModbusControl(ipAddress);
					mc.setTimeout(readDeviceTimeout);
					try {

						mc.setConnection();
					
						prmRTDBgenerateVers mRTDBversion = new ModbusParameters().new prmRTDBgenerateVers();
						int registerStart = mRTDBversion.getRegisterStart();
						int conversionType = mRTDBversion.getReadType();
						currentRegScan = CURRENTREGSCAN.DBV;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						String dbv = String.valueOf(getDBV(db_dbv));
						String supported = getString(R.string.supportedRTDBVersion);
						// The thrown message equals the unsupportedDatabase string. The catch
						// below compares against that string to show a toast instead of only
						// logging.
						if (!supported.equals(dbv)) {
							canConnect = false;
							throw new Exception(getString(R.string.unsupportedDatabase));
						}
								
						canConnect = true;
						// Set only after the version check passes and cleared in onPostExecute, so
						// it spans the register reads that follow.
						isConnectingToDevice = true;
						
						/*
						 * Read every register that will be polled; getValueAndStore() stores each value.
						 */
						prmRamIdxRh3Corrected modbusRegisterRH = new ModbusParameters().new prmRamIdxRh3Corrected();
						registerStart = modbusRegisterRH.getRegisterStart();
						conversionType = modbusRegisterRH.getType();
						// As with every read in this sequence, currentRegScan is set to the
						// matching constant right before getValueAndStore. Keep each pair together
						// when reordering reads or adding one.
						currentRegScan = CURRENTREGSCAN.RH;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmRamIdxHac1Co2 modbusRegisterCO2 = new ModbusParameters().new prmRamIdxHac1Co2();
						registerStart = modbusRegisterCO2.getRegisterStart();
						conversionType = modbusRegisterCO2.getType();
						currentRegScan = CURRENTREGSCAN.CO2;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmRamIdxT1 t1 = new ModbusParameters().new prmRamIdxT1();
						registerStart = t1.getRegisterStart();
						conversionType = t1.getType();
						currentRegScan = CURRENTREGSCAN.T1;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmRamIdxT2 t2 = new ModbusParameters().new prmRamIdxT2();
						registerStart = t2.getRegisterStart();
						conversionType = t2.getType();
						currentRegScan = CURRENTREGSCAN.T2;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmRamIdxT3 t3 = new ModbusParameters().new prmRamIdxT3();
						registerStart = t3.getRegisterStart();
						conversionType = t3.getType();
						currentRegScan = CURRENTREGSCAN.T3;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmRamIdxT4 t4 = new ModbusParameters().new prmRamIdxT4();
						registerStart = t4.getRegisterStart();
						conversionType = t4.getType();
						currentRegScan = CURRENTREGSCAN.T4;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmRamIdxT5 t5 = new ModbusParameters().new prmRamIdxT5();
						registerStart = t5.getRegisterStart();
						conversionType = t5.getType();
						currentRegScan = CURRENTREGSCAN.T5;
						mc.getValueAndStore(mc,registerStart,1,conversionType);

						prmRomIdxSpeedLevel speed = new ModbusParameters().new prmRomIdxSpeedLevel();
						registerStart = speed.getRegisterStart();
						conversionType = speed.getType();
						currentRegScan = CURRENTREGSCAN.SPEED;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmRamIdxUnitMode umode = new ModbusParameters().new prmRamIdxUnitMode();
						registerStart = umode.getRegisterStart();
						conversionType = umode.getReadType();
						currentRegScan = CURRENTREGSCAN.MODE;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmRamIdxFilterPeriod filter = new ModbusParameters().new prmRamIdxFilterPeriod();
						registerStart = filter.getRegisterStart();
						conversionType = filter.getReadType();
						currentRegScan = CURRENTREGSCAN.FP;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmEnabledStates enabledStates = new ModbusParameters().new prmEnabledStates();
						registerStart = enabledStates.getRegisterStart();
						conversionType = enabledStates.getReadType();
						currentRegScan = CURRENTREGSCAN.ES;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmRamIdxHac1ActiveComponent controlType = new ModbusParameters().new prmRamIdxHac1ActiveComponent();
						registerStart = controlType.getRegisterStart();
						conversionType = controlType.getReadType();
						currentRegScan = CURRENTREGSCAN.AC;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmSystemIDComponents sidc = new ModbusParameters().new prmSystemIDComponents();
						registerStart = sidc.getRegisterStart();
						conversionType = sidc.getReadType();
						currentRegScan = CURRENTREGSCAN.SIDC;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmSystemIDActiveComponents sidac = new ModbusParameters().new prmSystemIDActiveComponents();
						registerStart = sidac.getRegisterStart();
						conversionType = sidac.getReadType();
						currentRegScan = CURRENTREGSCAN.SIDAC;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
						
						prmRamIdxHac1Components hac1Components = new ModbusParameters().new prmRamIdxHac1Components();
						registerStart = hac1Components.getRegisterStart();
						conversionType = hac1Components.getType();
						currentRegScan = CURRENTREGSCAN.HAC1C;
						mc.getValueAndStore(mc,registerStart,1,conversionType);
					}
					catch (Exception e2) {
						// A null exception message is replaced with fixed text so that equals()
						// below never runs on null.
						e2.printStackTrace();
						if (e2.getMessage() == null) {
							errorMessage = "try/catch mc.setConnection()";
						} else {
							errorMessage = e2.getMessage();
						}
						
						if (errorMessage.equals(getString(R.string.unsupportedDatabase))) {
							msg(errorMessage,Toast.LENGTH_LONG,context);
						} else {
							if (DEBUG) Log.e(TAG, errorMessage);
						}
						
						canConnect = false;
					}
			        finally {
						 // Saved on every path; onPostExecute reads this preference rather than
						 // the field to decide success.
						 ph.saveCouldConnect(canConnect);
						 mc.closeConnection();
					}
				}
				catch (Exception e) {
					if (DEBUG) Log.i(TAG,"doInBackground exception: " + e.getMessage());
				}
			}
			 else {
					errorMessage = null;
			 }
			
			return errorMessage;
		}
		
		/**
		 * On success, MainActivity starts with request code 0, which onActivityResult handles, and
		 * any running alive check is cancelled. On failure, the generic toast is followed by the
		 * detailed message, the saved address is cleared so the next launch does not retry it, and
		 * the periodic alive checks restart.
		 */
		protected void onPostExecute(String result) {
			connectToDeviceProgressDialog.dismiss();
			isConnectingToDevice = false;
			
			boolean couldConnect = ph.loadCouldConnect();
			
			if (!isCancelled()) {
				if (couldConnect) {
					if (DEBUG) Log.i(TAG,"Connection to IP address " + ipAddress + " done.");
					Intent i = new Intent(ConnectionActivity.this, MainActivity.class);
					i.putExtra("ip", ipAddress);
					
					startActivityForResult(i, 0); 
					
					if (mCheckIfAliveTask != null) {
						mCheckIfAliveTask.cancel(true);
					}
				} else {
					if (DEBUG) Log.i(TAG, "Could not connect to " + ipAddress);
					
					msg(getString(R.string.couldNotConnect),Toast.LENGTH_SHORT,context);
					msg(result,Toast.LENGTH_LONG,context);

					ph.saveCurrentIPAddress("");
					callCheckIfAliveTask();
				}
			} else {
					ph.saveCurrentIPAddress("");
			}
		}
	}
	
	/**
	 * Writes the eight values in systemNameIntegers to the eight system-name registers in order,
	 * so convertSystemName must have returned at least eight. Write failures are only logged.
	 * Unless the task was cancelled, onPostExecute stores the new name in the row and in
	 * preferences either way.
	 */
	private class UpdateSystemNameTask extends AsyncTask<String,Void,Void> {
		String ipAddress = null;
		
		protected void onPreExecute() {
			pleaseWaitDialog = ProgressDialog.show(context, "",
					getString(R.string.pleaseWait), true);
			
			pleaseWaitDialog.setCancelable(true);
			pleaseWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {  
               @Override  
               public void onCancel(DialogInterface dialog) {  
                   cancel(true);  
               }
           });
		}
		
		/**
		 * Dismissing here is needed because a cancelled AsyncTask calls onCancelled instead of
		 * onPostExecute.
		 */
		protected void onCancelled() {
			if (DEBUG) Log.i(TAG,"Cancelled UpdateSystemNameTask");
			pleaseWaitDialog.dismiss();
		}

		protected Void doInBackground(String... address) {

			if (!isCancelled())	{
				try {
					ipAddress = address[0];
					ModbusControl mc = new ModbusControl(ipAddress);
					mc.setTimeout(scanNetworkTimeoutConnecting); 
					
					try {
						mc.setConnection();
						
						prmSystemName1 sn1 = new ModbusParameters().new prmSystemName1();
						int registerStart = sn1.getRegisterStart();
						int writeType = sn1.getWriteType();
						mc.writeSingleRegisterAsync(registerStart,writeType,systemNameIntegers[0]);
						
						prmSystemName2 sn2 = new ModbusParameters().new prmSystemName2();
						registerStart = sn2.getRegisterStart();
						writeType = sn2.getWriteType();
						mc.writeSingleRegisterAsync(registerStart,writeType,systemNameIntegers[1]);
						
						prmSystemName3 sn3 = new ModbusParameters().new prmSystemName3();
						registerStart = sn3.getRegisterStart();
						writeType = sn3.getWriteType();
						mc.writeSingleRegisterAsync(registerStart,writeType,systemNameIntegers[2]);

						prmSystemName4 sn4 = new ModbusParameters().new prmSystemName4();
						registerStart = sn4.getRegisterStart();
						writeType = sn4.getWriteType();
						mc.writeSingleRegisterAsync(registerStart,writeType,systemNameIntegers[3]);
						
						prmSystemName5 sn5 = new ModbusParameters().new prmSystemName5();
						registerStart = sn5.getRegisterStart();
						writeType = sn5.getWriteType();
						mc.writeSingleRegisterAsync(registerStart,writeType,systemNameIntegers[4]);
						
						prmSystemName6 sn6 = new ModbusParameters().new prmSystemName6();
						registerStart = sn6.getRegisterStart();
						writeType = sn6.getWriteType();
						mc.writeSingleRegisterAsync(registerStart,writeType,systemNameIntegers[5]);

						prmSystemName7 sn7 = new ModbusParameters().new prmSystemName7();
						registerStart = sn7.getRegisterStart();
						writeType = sn7.getWriteType();
						mc.writeSingleRegisterAsync(registerStart,writeType,systemNameIntegers[6]);
						
						prmSystemName8 sn8 = new ModbusParameters().new prmSystemName8();
						registerStart = sn8.getRegisterStart();
						writeType = sn8.getWriteType();
						mc.writeSingleRegisterAsync(registerStart,writeType,systemNameIntegers[7]);
					}
					catch (Exception e) {
						e.printStackTrace();
						if (Debug.LOG_SOCKETEXCEPTIONS)
							Log.i(TAG, e.getMessage() == null ? "null": e.getMessage());
					}
					finally {
						mc.closeConnection();
					}
				}
				catch (Exception e) {
					if (DEBUG) Log.i(TAG, "doInBackground exception: " + e.getMessage());
				}
			}
			return null;
		}

			
		protected void onPostExecute(Void v) {
			pleaseWaitDialog.dismiss();

			if (!isCancelled()) {
				
				mUpdateSystemNameTask = null;

				int pos = positionOfUpdatedSystemName;
				listOfSystemNamesFoundStrings.set(pos, newSystemName);
				
				systemsFoundAdapter.notifyDataSetChanged();
				
				ph.saveSystemNameForIP(ipAddress, newSystemName);
				
			}
		}
	}

	/**
	 * hideViews puts the idle label back after a scan; showViews makes the progress row and
	 * percentage visible while scanning.
	 */
	private void hideViews() {
		tvPercentDone.setVisibility(View.INVISIBLE);
		progressBarLayout.setVisibility(View.INVISIBLE);
		tvScanning.setText(getString(R.string.scanNetwork));
	}
	
    private void showViews() {
		tvPercentDone.setVisibility(View.VISIBLE);
		progressBarLayout.setVisibility(View.VISIBLE);
		tvScanning.setVisibility(View.VISIBLE);
    }
	 
	/**
	 * Probes hosts ipAddressStart to ipAddressStop of the gateway's subnet by trying a Modbus
	 * connection to each, with no ping first. On success it reads eight system-name registers and
	 * the RTDB version. Each host's result reaches onProgressUpdate through the task's fields.
	 * Only cancellation ends the outer loop, so a finished sweep starts again from the first host.
	 */
	private class ScanNetworkAsync extends AsyncTask<Void,Float,Boolean> {
		
		boolean canConnect;
		String ipAddressPrefix;
		float progress;
		String newStr;
		int value;
		int ipAddressStart = 1;
		/**
		 * ipAddressStop is also the progress bar's maximum, so the host number i can drive the bar
		 * directly.
		 */
		int ipAddressStop = 255;
		String ipAddress = null;
		int percent = 0;
		boolean scanDone = false;
		boolean doneShown = false;
		Object[] systemNameValues = null;
		
		protected void onPreExecute() {
			super.onPreExecute();
			
			if (DEBUG) {
				ipAddressStart = Debug.START_IP;
			}
			
			if (timer != null) {
    	        timer.cancel();
    	    }
			
			listOfFoundDevices = new ArrayList<String>();
			scanThreadShouldContinue = true;
			
			btnScan.setText(getString(R.string.cancel));
			progressBar.setMax(ipAddressStop); 
			tvScanning.setText(getString(R.string.scanning));
			tvPercentDone.setText("");
					
			WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			
	        if (wm != null) {
	        	DhcpInfo di = wm.getDhcpInfo();
	        	
	        	if (di != null) {
	        		int gateway_int = di.gateway;
	        		String gateway = Util.intToIPv4(gateway_int);
	        		
	        		if (Debug.USE_HARDCODED_GATEWAY) {
	        			gateway = "192.168.5.1";
	        		}
	        		
	        		if (DEBUG) Log.i(TAG, "GATEWAY = " + gateway);
	        		
	        		// Everything up to and including the last dot of the gateway is kept. A
	        		// gateway a.b.c.d gives the prefix a.b.c., so the hosts probed are a.b.c.1 to
	        		// a.b.c.255.
	        		int i = gateway.lastIndexOf(".");
	        		ipAddressPrefix = gateway.substring(0,i+1);
	        	}
	        }
	        
	        showViews();
	        
	        // The result lists, the found-device counter and the shared static lists are reset,
	        // and a fresh adapter is attached, so the new scan starts from an empty list view.
	        countOfDevicesFound = 0;
	        listOfSerialNumbersFoundStrings = new ArrayList<String>();
	        listOfSystemNamesFoundStrings = new ArrayList<String>();
	        clearStaticLists();
	
			iconDeviceColor = new ArrayList<Integer>();
	
			systemsFoundAdapter = new SystemsFoundAdapter(context);
			listOfSystemsFound.setAdapter(systemsFoundAdapter);
			if (DEBUG) Log.i(TAG,"========= START SCAN =========");
		}
		
		/**
		 * Puts the UI back to idle and starts alive checks on whatever was found before the
		 * cancel.
		 */
		protected void onCancelled() {
			if (DEBUG) Log.i(TAG,"Task cancelled");
			progressBar.setProgress(0);
			btnScan.setText(getString(R.string.scan));
			if (DEBUG) Log.i(TAG,"Local network scan done.");
			
			hideViews();
			callCheckIfAliveTask();
		}
		
		protected Boolean doInBackground(Void... unused) {
			while(!isCancelled()) {
				try {
					for (int i=ipAddressStart; i<=ipAddressStop && !isCancelled(); i++) {	
						value = i;
						
						ipAddress = ipAddressPrefix + i;	
						
						ModbusControl mc = new ModbusControl(ipAddress);					
						mc.setTimeout(scanNetworkTimeoutConnecting);
						
						try {
							mc.setConnection();
							canConnect = true;
							if (DEBUG) Log.i(TAG,"Ok, we can connect to " + ipAddress + ". Try to get the system name!");
							
							prmSystemName1 sysName = new ModbusParameters().new prmSystemName1();
							int reg = sysName.getRegisterStart();
							int type = sysName.getReadType();
							// Reads 8 registers starting at the first system-name register. The
							// array stays in the field so onProgressUpdate can turn it into a
							// name.
							systemNameValues = mc.getRegisterValuesAsync(mc,reg,8,type);
							
							prmRTDBgenerateVers mRTDBversion = new ModbusParameters().new prmRTDBgenerateVers();
							int registerStart = mRTDBversion.getRegisterStart();
							int conversionType = mRTDBversion.getReadType();
							currentRegScan = CURRENTREGSCAN.DBV;
							mc.getValueAndStore(mc,registerStart,1,conversionType);
						}
						catch (Exception e) {
							e.printStackTrace();
							
							if (LOG_SOCKETEXCEPTIONS)
								Log.i(TAG, e.getMessage() == null ? "null": e.getMessage());
							
							canConnect = false;
						}
						finally {
							 ph.saveCouldConnect(canConnect);
							 mc.closeConnection();
						}
						
						ipGlobalTemp = ipAddress;
						
						// Progress is a percentage of 255 hosts: host 128 gives 50.196, which is
						// shown as 50%.
						progress = (i / 255.0f) * 100.0f;
						percent = (int) progress;
						publishProgress(progress);
						
						if (i == ipAddressStop) {
							scanDone = true;
						}
					}
				}
				catch(Exception e) {
					if (DEBUG) Log.i(TAG, "doInBackground exception: " + e.getMessage());
				}
			}
			return null;
		}
 
		/**
		 * Runs on the main thread with whatever the background loop last wrote to ipGlobalTemp,
		 * canConnect and systemNameValues. A found device adds one colour, one name and its
		 * address to the parallel lists, saves the name and the list to preferences, and refreshes
		 * the adapter.
		 */
		protected void onProgressUpdate(Float... progress) {
			String ip = ipGlobalTemp;
			
			if (DEBUG) Log.i(TAG,"onProgressUpdate(), ip = " + ip);
			
			super.onProgressUpdate(progress);
			
			if (!isCancelled()) {
				progressBar.setProgress(value);
				newStr = Integer.toString(percent).concat("%");
				tvPercentDone.setText(newStr);
			}
				
			if (canConnect) {
				// maximumNumbersOfDevices caps the list. The device that reaches the cap is still
				// added; then the shared poll connection is closed and the task held in
				// mPingScanNetworkAsync is cancelled. A hit beyond the cap does the same without
				// adding anything.
				if ((countOfDevicesFound < maximumNumbersOfDevices)) {
					String dbv = String.valueOf(getDBV(db_dbv));
					String supported = getString(R.string.supportedRTDBVersion);
					if (!supported.equals(dbv)) {
						if (DEBUG) Log.w(TAG, "Unsupported RTDB version!");
						// An unsupported device still gets a row and a name, only with a yellow
						// icon.
						listOfSerialNumberPartsForOneDevice = new ArrayList<>();
						iconDeviceColor.add(DEVICE_YELLOW);
					} else {
						if (DEBUG) Log.i(TAG, "Correct RTDB version.");
						iconDeviceColor.add(DEVICE_GREEN);
					}
					
					countOfDevicesFound++;
					if (DEBUG) Log.i(TAG,"countOfDevicesFound is: " + countOfDevicesFound);
									
					try {
						ArrayList<String> al = new ArrayList<String>();
						
						if (systemNameValues == null) {
							if (DEBUG) Log.e(TAG,"DID NOT GET SYSTEM NAME VALUES!");
						} else {
							for (int i=0; i<systemNameValues.length; i++) {
								// Each register value is parsed from its text as a long, since a
								// part can exceed the int range. Only IndexOutOfBoundsException is
								// caught around this block.
								long snInt = Long.parseLong(systemNameValues[i].toString());
								al.add("" + snInt);
							}
						}
						
						if (DEBUG) Log.i(TAG,"Size of al is " + al.size());
						
						// mc here is the activity's ModbusConverter field, not a ModbusControl. An
						// empty result is shown as N/A.
						String systemName = mc.convertSerialNumberFromArrayList(al);
						if ("".equals(systemName)) {
							systemName = "N/A";
						}
						listOfSystemNamesFoundStrings.add(systemName);
						ph.saveSystemNameForIP(ip, systemName);
						
						if (!listOfFoundDevices.contains(ip)) {
							listOfFoundDevices.add(ip);
							if (DEBUG) Log.i(TAG,"onProgressUpdate(), added " + ip + " to listOfFoundDevices");
						} else {
							if (DEBUG) Log.i(TAG,"onProgressUpdate(), did NOT add " + ip + " to listOfFoundDevices");
						}
					
	           	  		listOfSerialNumberPartsForOneDevice = new ArrayList<>();
	  					// The whole list is saved after each device, so a scan that is cut short
	  					// still leaves the devices found so far for the next launch.
	  					ph.saveListOfFoundDevices(listOfFoundDevices);
	  					systemsFoundAdapter.notifyDataSetChanged();
					}
					catch (IndexOutOfBoundsException e) {
						if (DEBUG) Log.e(TAG,"listOfSerialNumbersFound out of bounds!");
					}
												
					if (countOfDevicesFound == maximumNumbersOfDevices) {
						if (mbPollNetwork2 != null && mbPollNetwork2.isConnected()) {
							mbPollNetwork2.disconnect();
						}
						mPingScanNetworkAsync.cancel(true);
					}
				} else {
					if (mbPollNetwork2 != null && mbPollNetwork2.isConnected()) {
						mbPollNetwork2.disconnect();
					}
					mPingScanNetworkAsync.cancel(true);
				}
			}
		}
		
		/**
		 * Runs only after an uncancelled finish. It fills the bar, restores the button and starts
		 * alive checks over the devices found.
		 */
		protected void onPostExecute(Boolean result) {
			if (!isCancelled()) {
				if ((scanDone) && (!doneShown)) {
					progressBar.setProgress(progressBar.getMax());
					
					btnScan.setText(getString(R.string.scan));
					if (DEBUG) Log.i(TAG,"Local network scan done.");
					
					doneShown = true;
					
					hideViews();
					callCheckIfAliveTask();
				}
			}
		}
	}
    
	/**
	 * Sweeps the same host range as ScanNetworkAsync, with three differences. Each host must first
	 * pass a 200 ms reachability check before a Modbus connection is tried. scanDone ends the loop
	 * after one full pass. The background thread waits after each host until onProgressUpdate has
	 * handled it.
	 */
	private class PingScanNetworkAsync extends AsyncTask<Void,Float,Boolean> {
		
		private String ipAddressPrefix;
		private int ipAddressStart = 1;
		private int ipAddressStop = 255;
		private float progress;
		private int value;
		private boolean canConnect;
		private int percent = 0;
		private boolean scanDone = false;
		private boolean doneShown = false;
		private String newStr;
		private Object[] systemNameValues = null;
		/**
		 * The last host number that onProgressUpdate finished with. It is volatile so the
		 * background wait loop sees the main thread's write.
		 */
		private volatile int handledHost = 0;
		private boolean isReachable = false;
		private String ipAddress = null;
		
		protected void onPreExecute() {
			super.onPreExecute();
			
			if (DEBUG) {
				ipAddressStart = Debug.START_IP;
			}
			
			if (timer != null) {
    	        timer.cancel();
    	    }
			
			// A new in-memory list replaces the loaded one; the preferences copy is overwritten as
			// devices are found.
			listOfFoundDevices = new ArrayList<String>();
			scanThreadShouldContinue = true;
			
			
			btnScan.setText(getString(R.string.cancel));
			progressBar.setMax(ipAddressStop); 
			tvScanning.setText(getString(R.string.scanning));
			tvPercentDone.setText("");
					
			WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			
	        if (wm != null) {
	        	DhcpInfo di = wm.getDhcpInfo();
	        	
	        	if (di != null) {
	        		int gateway_int = di.gateway;
	        		String gateway = Util.intToIPv4(gateway_int);
	        		
	        		if (Debug.USE_HARDCODED_GATEWAY) {
	        			gateway = "192.168.5.1";
	        		}
	        		
	        		if (DEBUG) Log.i(TAG, "GATEWAY = " + gateway);
	        		
	        		
	        		int i = gateway.lastIndexOf(".");
	        		ipAddressPrefix = gateway.substring(0,i+1);
	        	}
	        }
	        
	        showViews();
	        
	        countOfDevicesFound = 0;
	        listOfSerialNumbersFoundStrings = new ArrayList<String>();
	        listOfSystemNamesFoundStrings = new ArrayList<String>();
	        clearStaticLists();
	
			iconDeviceColor = new ArrayList<Integer>();
	
			systemsFoundAdapter = new SystemsFoundAdapter(context);
			listOfSystemsFound.setAdapter(systemsFoundAdapter);
			if (DEBUG) Log.i(TAG,"========= START SCAN =========");
		}
		
		/**
		 * Reached from the Cancel button or when maximumNumbersOfDevices is hit. Either way the UI
		 * goes idle and the devices found so far get alive checks.
		 */
		protected void onCancelled() {
			if (DEBUG) Log.i(TAG,"Task cancelled");
			progressBar.setProgress(0);
			btnScan.setText(getString(R.string.scan));
			if (DEBUG) Log.i(TAG,"Local network scan done.");
			
			hideViews();
			callCheckIfAliveTask();
		}
		
		protected Boolean doInBackground(Void... unused) {
			while(!isCancelled()) {
				// Set once host ipAddressStop has been handled, so the sweep runs once and then
				// returns, which leads to onPostExecute.
				if (scanDone) {
					break;
				}
				
				try {
					// ping timeout in milliseconds
					int timeout = 200;
					
					for (int i=ipAddressStart; i<=ipAddressStop; i++) {	
					
						if (isCancelled()) {
							break;
						}
						
						value = i;
						
						ipAddress = ipAddressPrefix + i;	
						
						ModbusControl mc = new ModbusControl(ipAddress);					
						mc.setTimeout(scanNetworkTimeoutConnecting);
						
						try {
							
							InetAddress currentPingAddr = InetAddress.getByName(ipAddress);
							
							// An unreachable host costs about the 200 ms timeout instead of the
							// longer Modbus connect timeout.
							isReachable = currentPingAddr.isReachable(timeout);
							if (!isReachable) {
								throw new Exception("No ping on this address: " + ipAddress);
							}
							
							mc.setConnection();
							canConnect = true;
							if (DEBUG) Log.i(TAG,"Ok, we can connect to " + ipAddress + ". Try to get the system name!");
							
							prmSystemName1 sysName = new ModbusParameters().new prmSystemName1();
							int reg = sysName.getRegisterStart();
							int type = sysName.getReadType();
							systemNameValues = mc.getRegisterValuesAsync(mc,reg,8,type);
							
							prmRTDBgenerateVers mRTDBversion = new ModbusParameters().new prmRTDBgenerateVers();
							int registerStart = mRTDBversion.getRegisterStart();
							int conversionType = mRTDBversion.getReadType();
							currentRegScan = CURRENTREGSCAN.DBV;
							mc.getValueAndStore(mc,registerStart,1,conversionType);
							
						}
						catch (Exception e) {
							e.printStackTrace();
							
							if (LOG_SOCKETEXCEPTIONS)
								Log.i(TAG, e.getMessage() == null ? "null": e.getMessage());
							
							canConnect = false;
						}
						finally {
							 ph.saveCouldConnect(canConnect);
							 mc.closeConnection();
						}
						
						ipGlobalTemp = ipAddress;
						
						progress = (i / 255.0f) * 100.0f;
						percent = (int) progress;
						publishProgress(progress);
						// onProgressUpdate reads this host's fields on the main thread: wait for it
						// before the next host overwrites them.
						while (handledHost < i && !isCancelled()) {
							try {
								Thread.sleep(2);
							} catch (InterruptedException e) {
								break;
							}
						}
						
						if (i == ipAddressStop) {
						
							scanDone = true;
						}
					}
				}
				catch(Exception e) {
					if (DEBUG) Log.i(TAG, "doInBackground exception: " + e.getMessage());
				}
			}

			return null;
		}
 
		protected void onProgressUpdate(Float... progress) {
			String ip = ipGlobalTemp;
			
			if (DEBUG) Log.i(TAG,"onProgressUpdate(), ip = " + ip);
			
			super.onProgressUpdate(progress);
			
			if (!isCancelled()) {
				progressBar.setProgress(value);
				newStr = Integer.toString(percent).concat("%");
				tvPercentDone.setText(newStr);
			}
				
			if (canConnect) {
				if ((countOfDevicesFound < maximumNumbersOfDevices)) {
					String dbv = String.valueOf(getDBV(db_dbv));
					String supported = getString(R.string.supportedRTDBVersion);
					if (!supported.equals(dbv)) {
						if (DEBUG) Log.w(TAG, "Unsupported RTDB version!");
						listOfSerialNumberPartsForOneDevice = new ArrayList<>();
						iconDeviceColor.add(DEVICE_YELLOW);
					} else {
						if (DEBUG) Log.i(TAG, "Correct RTDB version.");
						iconDeviceColor.add(DEVICE_GREEN);
					}
				
					countOfDevicesFound++;
					if (DEBUG) Log.i(TAG,"countOfDevicesFound is: " + countOfDevicesFound);
									
					try {
						ArrayList<String> al = new ArrayList<String>();
						
						if (systemNameValues == null) {
							if (DEBUG) Log.e(TAG,"DID NOT GET SYSTEM NAME VALUES!");
						} else {
							for (int i=0; i<systemNameValues.length; i++) {
								long snInt = Long.parseLong(systemNameValues[i].toString());
								al.add("" + snInt);
							}
						}
						
						String systemName = mc.convertSerialNumberFromArrayList(al);
						if ("".equals(systemName)) {
							systemName = "N/A";
						}
						listOfSystemNamesFoundStrings.add(systemName);
						ph.saveSystemNameForIP(ip, systemName);
						
						if (!listOfFoundDevices.contains(ip)) {
							listOfFoundDevices.add(ip);
							if (DEBUG) Log.i(TAG,"onProgressUpdate(), added " + ip + " to listOfFoundDevices");
						} else {
							if (DEBUG) Log.i(TAG,"onProgressUpdate(), did NOT add " + ip + " to listOfFoundDevices");
						}
					
	           	  		listOfSerialNumberPartsForOneDevice = new ArrayList<>();
	  					ph.saveListOfFoundDevices(listOfFoundDevices);
	  					systemsFoundAdapter.notifyDataSetChanged();
					}
					catch (IndexOutOfBoundsException e) {
						if (DEBUG) Log.e(TAG,"listOfSerialNumbersFound out of bounds!");
					}
												
					if (countOfDevicesFound == maximumNumbersOfDevices) {
						if (mbPollNetwork2 != null && mbPollNetwork2.isConnected()) {
							mbPollNetwork2.disconnect();
						}
						mPingScanNetworkAsync.cancel(true);
					}
				} else {
					if (mbPollNetwork2 != null && mbPollNetwork2.isConnected()) {
						mbPollNetwork2.disconnect();
					}
					mPingScanNetworkAsync.cancel(true);
				}
			}
			// Written on every call, whether or not a device was found or the task was cancelled,
			// because the background loop waits for it before it probes the next host.
			handledHost = value;
		}
		
		protected void onPostExecute(Boolean result) {
			if (!isCancelled()) {
				if ((scanDone) && (!doneShown)) {
					progressBar.setProgress(progressBar.getMax());
					
					btnScan.setText(getString(R.string.scan));
					if (DEBUG) Log.i(TAG,"Local network scan done.");
					
					doneShown = true;
					
					hideViews();
					callCheckIfAliveTask();
				}
			}
		}
	}
	
	/**
	 * Draws one row for each name in listOfSystemNamesFoundStrings, taking the address and colour
	 * at the same index from the other two lists.
	 */
	public class SystemsFoundAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		
		public SystemsFoundAdapter(Context con) {
			mInflater = LayoutInflater.from(con);
			if (DEBUG) Log.i(TAG,"new SystemsFoundAdapter()");
		}
		
		public int getCount() {
			return listOfSystemNamesFoundStrings.size();
		}

		public Object getItem(int position) {
			return listOfSystemNamesFoundStrings.size();
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Caches the row's views. ip and sn only feed the debug log in the icon click handler.
		 */
		class ViewHolder {
			TextView systemName;
			
			ImageView icon;
			String ip;
			String sn;
		}
		
		/**
		 * Rows are recycled through the holder kept in the view's tag. If iconDeviceColor has no
		 * entry at this position yet, the green image is shown but no tag is set, so tapping that
		 * icon does nothing.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.modbus_system_row, null);
				
				holder = new ViewHolder();
				holder.systemName = (TextView) convertView.findViewById(R.id.mod_SerialNumber);
				
				holder.icon = (ImageView) convertView.findViewById(R.id.mod_SystemIcon);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			if (listOfSystemNamesFoundStrings.get(position) != null) { 
				
				final String ip = listOfFoundDevices.get(position);
				holder.ip = ip;
				systemName = listOfSystemNamesFoundStrings.get(position);
				holder.sn = systemName;
				holder.systemName.setTag(systemName);
				holder.systemName.setText(systemName);
				
				try {
					if (iconDeviceColor.get(position) == DEVICE_GREEN) {
						holder.icon.setImageResource(R.drawable.device_green);
						holder.icon.setTag(DEVICE_GREEN);
					} else if (iconDeviceColor.get(position) == DEVICE_RED) {
						holder.icon.setImageResource(R.drawable.device_red);
						holder.icon.setTag(DEVICE_RED);
					} else if (iconDeviceColor.get(position) == DEVICE_YELLOW) {
						holder.icon.setImageResource(R.drawable.device_yellow);
						holder.icon.setTag(DEVICE_YELLOW);
					}
					
				}
				catch (IndexOutOfBoundsException e) {
					holder.icon.setImageResource(R.drawable.device_green);
				}
				
				final ViewHolder capturedHolder = holder;
				
				// Only a row whose icon tag says green opens the rename dialog. The input filter
				// limits the name to 32 characters. If convertSystemName returns null, no write
				// task starts.
				holder.icon.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// the tag is missing while the device state is still unknown
						Integer colorTag = (Integer) capturedHolder.icon.getTag();
						
						if (colorTag != null && colorTag == DEVICE_GREEN) {
							
							AlertDialog.Builder builder = new AlertDialog.Builder(context);
							builder.setTitle(getString(R.string.systemName));
							builder.setMessage(getString(R.string.systemNameChange));
							builder.setIcon(R.drawable.device);
							
							final EditText input = new EditText(context);
							input.setSingleLine(true);
							InputFilter[] filterArray = new InputFilter[1];
							filterArray[0] = new InputFilter.LengthFilter(32);
							input.setFilters(filterArray);
							String sn = listOfSystemNamesFoundStrings.get(position);
							input.setText(sn);
							builder.setView(input);
							
							builder.setPositiveButton(getString(R.string.set), 
									new DialogInterface.OnClickListener() {			
								public void onClick(DialogInterface dialog, int which) {
									// The dialog's results go into activity fields because
									// UpdateSystemNameTask reads them when it runs, and its
									// onPostExecute writes the name back at
									// positionOfUpdatedSystemName.
									newSystemName = input.getText().toString();
									positionOfUpdatedSystemName = position;
									
									ModbusConverter mc = new ModbusConverter();
									
									systemNameIntegers = mc.convertSystemName(newSystemName);
									
									if (systemNameIntegers != null) {
										mUpdateSystemNameTask = new UpdateSystemNameTask();
										mUpdateSystemNameTask.execute(ip);
									}
								}
							});
							
							builder.setNegativeButton(getString(R.string.cancel), null);
							builder.show();
							if (DEBUG) Log.i(TAG, "IP:" + capturedHolder.ip + ";SYSTEM NAME:" + capturedHolder.sn);
						}
					}
				});
			} else {
				// A null name at this position gets placeholder text, with no address or icon set.
				holder.systemName.setText("No Value Returned!");
			}
			return convertView;
		}
	}	

}
