/*
 * Holds app-wide static Modbus state: mode flags, connection settings, and the shared poller
 * objects with their threads. pollDeviceRegister2 replaces any earlier device poller and its
 * thread with a fresh PollModbus2 set up to read one device. It starts that poller on a new thread
 * and blocks the caller until the thread ends, so the poller has finished by the time the method
 * returns.
 */
package net.fendelio.uvc.modbus;

import android.util.Log;

import net.wimpi.modbus.Modbus;

public class ModbusController {

	private static String TAG = "UVC";
	
	public enum LAST_CHANGE_MODE {demand, manual, week};
	

	public static boolean INSTALLER_ON=false;
	
	public static boolean MANUAL_ON=false;
	public static boolean DEMAND_ON=false;
	public static boolean BYPASS_ON=false;
	public static boolean AWAYMODE_ON=false;
	/**
	 * Away-mode start choices, kept as plain mutable ints rather than final constants.
	 */
	public static int AWAYMODE_STARTNOW=0;
	public static int AWAYMODE_STARTDELAYED=1;
	public static boolean NIGHTMODE_ON=false;
	public static boolean FIREPLACESTARTER_ON=false;
	public static boolean WEEK_ON=false;



	
	public static boolean scanThreadShouldContinue = false;

	public Thread mbThread = null;
	public Thread scanThread;
	
	public static Thread mbPollNetworkThread2 = null;
	public static Thread mbPollDeviceThread = null;
	public static Thread mbPollDeviceThread2 = null;
	
	public static PollModbus2 mbPollNetwork2 = null;
	public static PollModbus2 mbPollDevice2 = null;
	
	public static boolean isConnectingToDevice = false;
	
	public static Object[] modbusData;
	
	public static boolean couldReadDevice = false;

	public static String hostIPaddress;
	public static int hostPort = Modbus.DEFAULT_PORT;
	public static int slaveAddress = 1;
	public static int regType;
	public static int offset;
	public static int m_count;
	public static int dataType;
	public static int pollTime;

	/**
	 * Returns true once the polling thread has run to its end, whatever it read, and false if
	 * building or starting the poller throws; the calling thread is blocked for the whole poll.
	 */
	public static boolean pollDeviceRegister2(String ipAddress, int dataType)
	{
		
		try {
			
			if(mbPollDevice2 == null){
				mbPollDevice2 = new PollModbus2(ipAddress, pollTime, ModbusParameters.readDeviceTimeout);
			}else{
				if(mbPollDevice2.isConnected()){
					mbPollDevice2.disconnect();
				}
			}
			
					
			if(mbPollDeviceThread2 != null)
			{
				// A still-running earlier thread is interrupted and dropped without waiting for it
				// to stop.
				if(mbPollDeviceThread2.isAlive())
				{
					mbPollDeviceThread2.interrupt();
					mbPollDeviceThread2 = null;
				}
				else
				{
					mbPollDeviceThread2 = null;
				}
			}
			
						
			// The poll interval is refreshed from ModbusParameters before the new poller is built,
			// so the new poller uses the current setting.
			pollTime = ModbusParameters.readPollTime;
			
			mbPollDevice2 = new PollModbus2(ipAddress, pollTime, ModbusParameters.readDeviceTimeout);
			mbPollDevice2.isScanningFullNetwork = false;
			mbPollDevice2.isReadingDevice = true;
			// The poller gets a copy of the static boolean as it stands now; later changes to the
			// static do not reach it.
			mbPollDevice2.isConnectingToDevice = isConnectingToDevice;

			mbPollDeviceThread2 = new Thread(mbPollDevice2, "PollingDeviceThread2");
			mbPollDeviceThread2.start();

			 // Wait here for polling to finish
			 while(mbPollDeviceThread2.isAlive()){
		      	 
		      }
			 
			return true;
		} catch (Exception e) {
			Log.e(TAG, "EXCEPTION: " + e.getMessage());
			return false;
		}
		
	}

	
	
}
