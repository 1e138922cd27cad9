/*
 * Reads and writes 32-bit values on the UVC unit over Modbus TCP, each stored as two 16-bit
 * holding registers with the low word first, and saves what it reads to the DB_* stores through
 * Util or to preferences through PreferenceHelper. The plain read and write methods need a
 * connection already opened with setConnection. The *Async methods instead connect, run one
 * transaction and close on a worker thread while the caller spins until it ends. Every transaction
 * reuses the one connection object and the req, res, reg and trans fields, so one call must finish
 * before the next starts on the same instance. getAllParameters and scanParametersAndStoreValues
 * read and store the whole parameter table, while getValueAndStore handles the single parameter
 * named by ModbusParameters.currentRegScan.
 */
package net.fendelio.uvc.modbus;

import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;

import net.fendelio.uvc.App;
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
import net.fendelio.uvc.database.RTDB;
import net.fendelio.uvc.util.DBAdapter;
import net.fendelio.uvc.util.Debug;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.Util;
import net.fendelio.uvc.util.WeekProgram;
import net.wimpi.modbus.Modbus;
import net.wimpi.modbus.ModbusException;
import net.wimpi.modbus.ModbusIOException;
import net.wimpi.modbus.ModbusSlaveException;
import net.wimpi.modbus.io.ModbusTCPTransaction;
import net.wimpi.modbus.msg.ReadMultipleRegistersRequest;
import net.wimpi.modbus.msg.ReadMultipleRegistersResponse;
import net.wimpi.modbus.msg.WriteMultipleRegistersRequest;
import net.wimpi.modbus.net.TCPMasterConnection;
import net.wimpi.modbus.procimg.Register;
import net.wimpi.modbus.procimg.SimpleRegister;

// This class is for communicating with the UVC Unit over Modbus.
public class ModbusControl {

	private static final String TAG = "UVC";
	private String ip = null;
	/**
	 * Copied onto each new connection in setConnection; nothing in this class changes it from the
	 * library's default Modbus TCP port.
	 */
	private int port = Modbus.DEFAULT_PORT;
	/**
	 * Built in setAddress during construction and replaced on every setConnection call, so it is
	 * never null after the constructor. setTimeout and getTimeout act on it directly.
	 */
	private TCPMasterConnection con = null; // the connection
	private ModbusTCPTransaction trans = null; // the transaction
	/**
	 * Scratch fields for one transaction at a time; each read or write overwrites them, so they
	 * hold only the most recent request, response and register array.
	 */
	private ReadMultipleRegistersRequest req = null;
	private ReadMultipleRegistersResponse res = null;
	private InetAddress addr = null; // the slave's address
	private WriteMultipleRegistersRequest reqW = null;
	private Register[] reg = null;
	/**
	 * Shared between getRegisterValuesAsync's worker thread and its caller. A failed read sets it
	 * to null, so the caller never gets the previous result.
	 */
	private Object[] vals; // the values to read and write and store
	/**
	 * Stored here as well as on con because setConnection builds a fresh connection and copies
	 * this value onto it; it stays 0 until setTimeout is called.
	 */
	private int timeout; // timeout in ms
	/**
	 * Written by the worker thread in canConnectToIP and read by the caller once that thread has
	 * ended; it keeps the previous probe's result until the next probe sets it.
	 */
	private boolean canConnect = false;
	DBAdapter db;
	// DATABASE
	DB_T1 db_t1; // T1
	DB_T2 db_t2; // T2
	DB_T3 db_t3; // T3
	DB_T4 db_t4; // T4
	DB_T5 db_t5; // T5
	DB_MODE db_mode; // mode
	DB_FP db_fp; // filter period
	DB_FT db_ft; // filter time
	DB_SPEED db_speed; // speed
	DB_CO2 db_co2; // co2
	DB_RH db_rh; // rh
	DB_ALARM db_alarm; // alarm
	DB_AC db_ac; // active component
	DB_DBV db_dbv; // db version
	DB_COMPS db_comps; // components
	DB_FRT db_frt; // FRT - filter remaining time
	DB_FDT db_fdt; // FDT - filter default time
	DB_ES db_es; // ES enabled states
	DB_T2SP db_t2sp; // after heater t2 set point
	DB_T3SP db_t3sp; // after heater t3 set point
	DB_T5SP db_t5sp; // after heater t5 set point
	DB_SIDAC db_sidac; // system ID active components
	DB_SIDC db_sidc; // system ID components
	DB_HAC1C db_hac1c; // hac1 active components
	DB_AFS db_afs; // airflow state
	DB_BC db_bc; // bypass control

	
	// PreferenceHelper
	private PreferenceHelper ph;


	/**
	 * Resolves the address and creates the not-yet-connected TCPMasterConnection first, then opens
	 * every database helper and the preference helper on the application context. No Modbus
	 * connection is opened here.
	 */
	public ModbusControl(String ip) {
		this.ip = ip;
		setAddress();
		this.db = new DBAdapter(App.getContext());
		this.db_t1 = new DB_T1(App.getContext());
		this.db_t2 = new DB_T2(App.getContext());
		this.db_t3 = new DB_T3(App.getContext());
		this.db_t4 = new DB_T4(App.getContext());
		this.db_t5 = new DB_T5(App.getContext());
		this.db_mode = new DB_MODE(App.getContext());
		this.db_fp = new DB_FP(App.getContext());
		this.db_ft = new DB_FT(App.getContext());
		this.db_speed = new DB_SPEED(App.getContext());
		this.db_co2 = new DB_CO2(App.getContext());
		this.db_rh = new DB_RH(App.getContext());
		this.db_alarm = new DB_ALARM(App.getContext());
		this.db_ac = new DB_AC(App.getContext());
		this.db_dbv = new DB_DBV(App.getContext());
		this.db_comps = new DB_COMPS(App.getContext());
		this.db_frt = new DB_FRT(App.getContext());
		this.db_fdt = new DB_FDT(App.getContext());
		this.db_es = new DB_ES(App.getContext());
		this.db_t2sp = new DB_T2SP(App.getContext());
		this.db_t3sp = new DB_T3SP(App.getContext());
		this.db_t5sp = new DB_T5SP(App.getContext());
		this.db_sidac = new DB_SIDAC(App.getContext());
		this.db_sidc = new DB_SIDC(App.getContext());
		this.db_hac1c = new DB_HAC1C(App.getContext());
		this.db_afs = new DB_AFS(App.getContext());
		this.db_bc = new DB_BC(App.getContext());
		this.ph = new PreferenceHelper(App.getContext());
	}

	public String getIP() {
		return this.ip;
	}

	/**
	 * If the name cannot be resolved, the stack trace is printed and addr keeps its previous
	 * value, which is null on the first call, and the connection object is still built with that
	 * address.
	 */
	private void setAddress() {
		try {
			addr = InetAddress.getByName(ip);
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
		this.con = new TCPMasterConnection(addr);
	}

	/**
	 * Always connects on a new connection object, whether or not the old one was open. Timeout and
	 * port must be set before connecting, since they are not copied from the old object. The
	 * connect flag is saved only when connect returns without throwing.
	 */
	public void setConnection() throws Exception {
		// Because con is never null after the constructor, this branch runs on every call.
		if (this.con != null) {
			if (this.con.isConnected()) {
				this.con.close();
				this.con = new TCPMasterConnection(addr);
			}
			this.con = new TCPMasterConnection(addr);
			this.con.setTimeout(this.timeout);
			this.con.setPort(this.port);
			this.con.connect();
			ph.saveCouldConnect(true);
		}
	}

	/**
	 * Same sequence as setConnection.
	 */
	private void setConnectionScanNetwork() throws Exception {
		if (this.con != null) {
			if (this.con.isConnected()) {
				this.con.close();
				this.con = new TCPMasterConnection(addr);
			}
			this.con = new TCPMasterConnection(addr);
			this.con.setTimeout(this.timeout);
			this.con.setPort(this.port);
			this.con.connect();
			ph.saveCouldConnect(true);
		}
	}

	/**
	 * Does nothing unless the connection is open, so the worker threads can call it from catch or
	 * finally without checking whether connect ever succeeded.
	 */
	public void closeConnection() {
		if (this.con != null && this.con.isConnected()) {
			this.con.close();
		}
	}

	/**
	 * Sets both the stored value used by the next setConnection and the current connection object,
	 * so the timeout holds whether or not a reconnect follows.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
		this.con.setTimeout(this.timeout);
	}

	/**
	 * Reads the value from the connection object rather than the field; the two agree because
	 * setTimeout and setConnection both set the connection's timeout from the field.
	 */
	public int getTimeout() {
		return this.con.getTimeout();
	}

	/**
	 * Probes the unit by opening and closing a connection on a worker thread and reports whether
	 * connect returned without throwing. The caller spins on isAlive until the thread ends, so it
	 * blocks for as long as the connect attempt takes.
	 */
	public boolean canConnectToIP() {

		Thread t = new Thread() {
			public void run() {
				try {
					setConnection();
					canConnect = true;
				} catch (Exception e) {

					e.printStackTrace();

					Log.i("UVC", (e.getMessage() == null) ? "null" : e
							.getMessage());
					// Any exception from setConnection, including a failed connect, counts as
					// unreachable.
					canConnect = false;
				} finally {
					// Runs in finally, so a successful probe does not leave the socket open.
					closeConnection();
				}
			}
		};
		t.start();

		// wait for the thread to die
		while (t.isAlive())
			;

		// Read only after the worker has ended, so it holds this probe's result.
		return canConnect;
	}
	
	/**
	 * Reads 16 registers and packs each low/high pair into one of 8 longs, returning null when the
	 * unit sends a different register count. Unlike getRegisterValues, start is used as the raw
	 * protocol address: start 100 becomes register 101, and the request goes to 101 - 1 = 100.
	 * Needs an open connection.
	 */
	public long[] getSystemName(int start) throws ModbusIOException,
			ModbusSlaveException, ModbusException {

		long[] vals = new long[8];
		// registers to read
		int register = start + 1;
		// Two 16-bit registers per 32-bit value: 8 values need 16 registers.
		int length = vals.length * 2;

		this.req = new ReadMultipleRegistersRequest(register - 1,
				length);

		// 3. Prepare the transaction
		this.trans = new ModbusTCPTransaction(this.con);
		this.trans.setRequest(this.req);

		// 4. Execute the transaction
		this.trans.execute();
		// The cast assumes a read response; a response of any other type throws
		// ClassCastException.
		this.res = (ReadMultipleRegistersResponse) this.trans
				.getResponse();

		// There may be an exception here
		this.reg = this.res.getRegisters();

		// A short or long reply cannot be split into pairs that match the 8 slots, so the whole
		// result is dropped.
		if (length != this.reg.length) {
			vals = null;
		} 
		else {

			// Steps by 2 because reg[i] is the low word and reg[i + 1] the high word of the same
			// value.
			for (int i = 0; i < this.reg.length; i = i + 2) {

				int lowWord = this.reg[i].getValue();
				int highWord = this.reg[i + 1].getValue();

				vals[i/2] = to32Bit(highWord, lowWord);
			}
		}

		return vals;
	}

	/**
	 * Joins two 16-bit words into one value, with the high word shifted up 16 bits. For example,
	 * high 1 and low 2 give 65536 + 2 = 65538. Both words are widened to long first, so a high
	 * word of 0xFFFF gives 4294901760 instead of a negative int.
	 */
	private long to32Bit(long high, long low) {
		return (high << 16) + low;
	}
	
	/**
	 * Splits a value into the low 16 bits at index 0 and the rest shifted down 16 at index 1, the
	 * reverse of to32Bit. For example, 65538 gives {2, 1}. Because >> keeps the sign, -1 gives
	 * {65535, -1}.
	 */
	private int[] to16Bit(long value) {
		int[] vals = new int[2];
		
		vals[0] = (int)(0xFFFFL & value);
		vals[1] = (int)(value >> 16);
		
		return vals;
	}
	
	/**
	 * start is 1-based and length counts 16-bit registers, so it must be even. For example, start
	 * 5 and length 4 request protocol address 4, read 4 registers and return 2 values. Each pair
	 * is decoded low word first. Returns null on a register-count mismatch, and needs an open
	 * connection.
	 */
	public Object[] getRegisterValues(int start, int length, int dataType)
			throws ModbusIOException, ModbusSlaveException, ModbusException {

		// An odd length would leave a final register with no partner, and reg[i + 1] would then
		// run past the array.
		Object[] valsO = new Object[length / 2];
		// registers to read
		int register = start;

		this.req = new ReadMultipleRegistersRequest(register - 1,
				length);

		// 3. Prepare the transaction
		this.trans = new ModbusTCPTransaction(this.con);
		this.trans.setRequest(this.req);

		// 4. Execute the transaction
		this.trans.execute();
		this.res = (ReadMultipleRegistersResponse) this.trans
				.getResponse();

		// There may be an exception here
		this.reg = this.res.getRegisters();

		if (length != this.reg.length) {
			valsO = null;
		} else {

			for (int i = 0; i < this.reg.length; i = i + 2) {

				int lowWord = this.reg[i].getValue();
				int highWord = this.reg[i + 1].getValue();

				// All three handled types yield the same raw 32-bit long; float values keep their
				// bit pattern until toFloat turns them into numbers. Any other type stores Integer
				// 0 in each slot.
				switch (dataType) {
				case DataType.FOUR_BYTE_INT_UNSIGNED_SWAPPED:
					valsO[i / 2] = to32Bit(highWord, lowWord);
					break;
				case DataType.FOUR_BYTE_INT_SIGNED_SWAPPED:
					valsO[i / 2] = to32Bit(highWord, lowWord);
					break;
				case DataType.FOUR_BYTE_FLOAT_SWAPPED:
					valsO[i / 2] = to32Bit(highWord, lowWord);
					break;
				default:
					valsO[i / 2] = 0;
					break;
				}
			}
		}

		return valsO;
	}

	/**
	 * Here length counts 32-bit values, so it is doubled into registers before the read.
	 * Connecting, reading and closing all happen on a worker thread using mc, while the caller
	 * spins until the thread ends. The result is written to this instance's vals field, even when
	 * mc is another instance.
	 */
	public Object[] getRegisterValuesAsync(final ModbusControl mc,
			final int start, final int length, final int dataType) {
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					
					mc.setConnection();

					int counter = start - 1;
					vals = mc.getRegisterValues(start, length*2, dataType);
					for (Object val : vals) {
						counter += 2;
					}
					// Closes after each read, so every call pays for a new connect.
					mc.closeConnection();
				} catch (Exception e) {
					vals = null;
					mc.closeConnection();
					e.printStackTrace();
					Log.i("UVC", (e.getMessage() == null) ? "null" : e
							.getMessage());
				}
			}
		};
		t.start();

		// wait for the thread to die
		while (t.isAlive())
			;

		// Read after the worker has ended. A register-count mismatch makes getRegisterValues
		// return null, the loop over it then throws, and the catch also leaves null.
		return vals;
	}
	
	/**
	 * Reads length values from start and stores only the first, in the store chosen by the shared
	 * ModbusParameters.currentRegScan. The caller must set that field to match start; the
	 * arguments only choose what is read. If the read fails, modbusValues is null and any matching
	 * case throws NullPointerException to the caller.
	 */
	public void getValueAndStore(final ModbusControl mc, final int start, final int length, final int dataType) {
		
		Object[] modbusValues = mc.getRegisterValuesAsync(mc, start, length, dataType);	
			
		switch(ModbusParameters.currentRegScan) {
		case DT:
			ph.saveDateTime(Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "dt = " + ph.loadDateTime());
			break;
		case DTS:
			ph.saveDateTimeSet(Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "dts = " + ph.loadDateTimeSet());
			break;
		case RH:
			// Cases using Integer.parseInt need a decoded value no larger than 2147483647; a
			// larger long, such as one with the high word 0xFFFF, throws NumberFormatException.
			Util.storeRH(db_rh, Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "rh = " + Util.getRH(db_rh));
			break;
		case CO2:
			Util.storeCO2(db_co2, Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "co2 = " + Util.getCO2(db_co2));
			break;
		case T1:
			// Temperatures arrive as float bits and are rounded to whole units before storing. For
			// example, raw 0x41B40000 is 22.5f, which Math.round turns into 23.
			float t1 = toFloat(modbusValues[0]);
			Util.storeT1(db_t1, Math.round(t1), "T1");
			break;
		case T2:
			float t2 = toFloat(modbusValues[0]);
			Util.storeT2(db_t2, Math.round(t2), "T2");
			break;
		case T3:
			float t3 = toFloat(modbusValues[0]);
			Util.storeT3(db_t3, Math.round(t3), "T3");
			
			break;
		case T4:
			float t4 = toFloat(modbusValues[0]);
			Util.storeT4(db_t4, Math.round(t4), "T4");
			break;
		case T5:
			float t5 = toFloat(modbusValues[0]);
			Util.storeT5(db_t5, Math.round(t5), "T5");
			break;
		case SPEED:
			Util.storeSpeed(db_speed, Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "speed = " + Util.getSpeed(db_speed));
			break;
		case MODE:
			Util.storeMode(db_mode, Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "mode = " + Util.getMode(db_mode));
			break;
		case NMSH:
			ph.saveNightModeStartHour(Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "nmsh = " + ph.loadNightModeStartHour());
			break;
		case NMSM:
			ph.saveNightModeStartMinute(Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "nmsm = " + ph.loadNightModeStartMinute());
			break;
		case NMEH:
			ph.saveNightModeEndHour(Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "nmeh = " + ph.loadNightModeEndHour());
			break;
		case NMEM:
			ph.saveNightModeEndMinute(Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "nmem = " + ph.loadNightModeEndMinute());
			break;
		case WPN:
			ph.saveWeekProgramNumber(Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "wpn = " + ph.loadWeekProgramNumber());
			break;
		case FP:
			Util.storeFP(db_fp, Integer.parseInt(modbusValues[0].toString()), "FP");
			if(Debug.DEBUG)
				Log.i(TAG, "fp = " + Util.getFP(db_fp, "FP"));
			break;
		case FT:
			Util.storeFT(db_ft, Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "ft = " + Util.getFT(db_ft));
			break;
		case FDT: // filter default time
			Util.storeFDT(db_fdt, Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "fdt = " + Util.getFDT(db_fdt));
			break;
		case ALARM:
			Util.storeAlarm(db_alarm, Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "alarm = " + Util.getAlarm(db_alarm));
			break;
		case LAA:
			ph.saveLastActiveAlarm(Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "last active alarm = " + ph.loadLastActiveAlarm());
			break;
		case COMPS:
			Util.storeComps(db_comps, Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "comps = " + Util.getComps(db_comps));
			break;
		case T2SP:
			Util.storeT2SP(db_t2sp, Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "got " +Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "t2sp = " + Util.getT2SP(db_t2sp));
			break;
		case T3SP:
			Util.storeT3SP(db_t3sp, Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "got " +Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "t3sp = " + Util.getT3SP(db_t3sp));
			break;
		case T5SP:
			Util.storeT5SP(db_t5sp, Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "got " +Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "t5sp = " + Util.getT5SP(db_t5sp));
			break;
		case WPWL:
			ph.saveWPWL(Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "wpwl = " + ph.loadWPWL());
			break;
		case WPWM:
			ph.saveWPWM(Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "wpwm = " + ph.loadWPWM());
			break;
		case WPWH:
			ph.saveWPWH(Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "wpwh = " + ph.loadWPWH());
			break;
		case WPDOL:
			ph.saveWPDOL(Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "wpdol = " + ph.loadWPDOL());
			break;
		case WPDOM:
			ph.saveWPDOM(Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "wpdom = " + ph.loadWPDOM());
			break;
		case WPDOH:
			ph.saveWPDOH(Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "wpdoh = " + ph.loadWPDOH());
			break;
		case ES:
			Util.storeES(db_es, Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "es = " + Util.getES(db_es));
			break;
		// Only nonzero parts are appended to the shared list, so a zero part leaves no entry, and
		// reading the same part twice adds it twice. The list is not cleared anywhere in this
		// class.
		case SN1:
			long sn1 = Long.parseLong(modbusValues[0].toString());
			if(Debug.DEBUG)
				Log.i(TAG, "sn1 = " + sn1);
			if(sn1 != 0)
				ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn1 + "");
			break;
		case SN2:
			long sn2 = Long.parseLong(modbusValues[0].toString());
			if(Debug.DEBUG)
				Log.i(TAG, "sn2 = " + sn2);
			if(sn2 != 0)
				ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn2 + "");
			break;
		case SN3:
			long sn3 = Long.parseLong(modbusValues[0].toString());
			if(Debug.DEBUG)
				Log.i(TAG, "sn3 = " + sn3);
			if(sn3 != 0)
				ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn3 + "");
			break;
		case SN4:
			long sn4 = Long.parseLong(modbusValues[0].toString());
			if(Debug.DEBUG)
				Log.i(TAG, "sn4 = " + sn4);
			if(sn4 != 0)
				ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn4 + "");
			break;
		case SN5:
			long sn5 = Long.parseLong(modbusValues[0].toString());
			if(Debug.DEBUG)
				Log.i(TAG, "sn5 = " + sn5);
			if(sn5 != 0)
				ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn5 + "");
			break;
		case SN6:
			long sn6 = Long.parseLong(modbusValues[0].toString());
			if(Debug.DEBUG)
				Log.i(TAG, "sn6 = " + sn6);
			if(sn6 != 0)
				ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn6 + "");
			break;
		case SN7:
			long sn7 = Long.parseLong(modbusValues[0].toString());
			if(Debug.DEBUG)
				Log.i(TAG, "sn7 = " + sn7);
			if(sn7 != 0)
				ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn7 + "");
			break;
		case SN8:
			long sn8 = Long.parseLong(modbusValues[0].toString());
			if(Debug.DEBUG)
				Log.i(TAG, "sn8 = " + sn8);
			if(sn8 != 0)
				ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn8 + "");
			break;
		// When the test-components flag is on, the value read is discarded, and the debug log
		// shows whatever the store already held.
		case AC:
			if(!Debug.SHOW_TEST_ACTIVE_COMPONENTS_MENU)
				Util.storeAC(db_ac, Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "ac = " + Util.getAC(db_ac));
			break;
		case DBV:
			Util.storeDBV(db_dbv, Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "dbv = " + Util.getDBV(db_dbv));
			break;
		case FRT:
			Util.storeFRT(db_frt, Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "frt = " + Util.getFRT(db_frt));
			break;
		case SIDAC:
			Util.storeSIDAC(db_sidac, Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "sidac = " + Util.getSIDAC(db_sidac));
			break;
		case SIDC:
			Util.storeSIDC(db_sidc, Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "sidc = " + Util.getSIDC(db_sidc));
			break;
		case HAC1C:
			Util.storeHAC1C(db_hac1c, Long.parseLong(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "hac1c = " + Util.getHAC1C(db_hac1c));
			break;
		case AFS:
			Util.storeAFS(db_afs, Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "afs = " + Util.getAFS(db_afs));
			break;
		case BC:
			Util.storeBC(db_bc, Integer.parseInt(modbusValues[0].toString()));
			if(Debug.DEBUG)
				Log.i(TAG, "bc = " + Util.getBC(db_bc));
			break;
		}
	}

	/**
	 * Reads two registers at a 1-based address and decodes them like getRegisterValues. A count
	 * mismatch returns 0, which looks the same as a real zero. Needs an open connection.
	 */
	private long getSingleValue(int register) throws ModbusIOException,
			ModbusSlaveException, ModbusException {

		int length = 2;
		long val = 0;

		this.req = new ReadMultipleRegistersRequest(register - 1,
				length);

		// 3. Prepare the transaction
		this.trans = new ModbusTCPTransaction(this.con);
		this.trans.setRequest(this.req);

		// 4. Execute the transaction
		this.trans.execute();
		this.res = (ReadMultipleRegistersResponse) this.trans
				.getResponse();

		// There may be an exception here
		this.reg = this.res.getRegisters();

		if (length != this.reg.length) {
			val = 0;
		} else {

			int lowWord = this.reg[0].getValue();
			int highWord = this.reg[1].getValue();

			val = to32Bit(highWord, lowWord);
		}

		return val;
	}
	
	/**
	 * Parses the boxed long and keeps its low 32 bits as the float's bit pattern. A string that is
	 * not a whole number throws NumberFormatException.
	 */
	private float toFloat(Object o) {
		return Float.intBitsToFloat((int)Long.parseLong(o.toString()));
	}
	
	/**
	 * Writes one 32-bit value as two registers starting at the 1-based register: the low word
	 * first, then the high word, the same order the reads decode. For example, 65538 writes 2 then
	 * 1. Needs an open connection.
	 */
	public void writeSingleRegister(int register, int value)
			throws ModbusIOException, ModbusSlaveException, ModbusException {

		// the registers to be written
		Register reg0 = new SimpleRegister();
		Register reg1 = new SimpleRegister();
		int[] vals = to16Bit(value);

		this.reqW = new WriteMultipleRegistersRequest();

		this.reqW.setReference(register - 1);

		reg0.setValue(vals[0]);
		reg1.setValue(vals[1]);

		this.reqW.setRegisters(new Register[] { reg0, reg1 });

		// 3. Prepare the transaction
		this.trans = new ModbusTCPTransaction(this.con);
		this.trans.setRequest(this.reqW);
		// Set after setRequest but before execute, which is all the request needs; every write
		// goes to unit ID 1.
		this.reqW.setUnitID(1);

		// 4. Execute the transaction
		this.trans.execute();
	}

	/**
	 * Blocks the caller until the write finishes. Failures are logged only in debug builds; the
	 * result tells whether the unit took the write.
	 */
	public boolean writeSingleRegisterAsync(final int register, final int dataType,
			final int value) {
		// A one-element array, because the anonymous thread can only capture final locals but must
		// still report back.
		final boolean[] written = { false };
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					// Set before setConnection so the fresh connection gets the write timeout.
					// This value stays in place for later calls on this instance.
					setTimeout(ModbusParameters.writePollTime);
					
					setConnection();
					writeSingleRegister(register, value);
					// Reached only if execute returned without throwing, so true means the unit
					// answered the write.
					written[0] = true;
					if(Debug.DEBUG)
						Log.i(TAG, "Wrote to reg " + register + ": " + value);
				} catch (Exception e) {
					e.printStackTrace();
					if(Debug.DEBUG)
						Log.i(TAG, (e.getMessage() == null) ? "null" : e
							.getMessage());
				} finally {
					// Closes in finally, so the connection is released whether or not the write
					// succeeded.
					closeConnection();
				}

			}
		};

		t.start();

		// wait for the thread to die
		while (t.isAlive())
			;
		return written[0];
	}
	
	/**
	 * Reads the parameter table from register 1 in blocks of 100 registers (50 values) and keys
	 * each value by RTDB.paramNames[counter / 2]. Names must therefore be listed in register
	 * order: block 1 fills names 0 to 49, block 101 fills names 50 to 99. Needs an open connection
	 * on mc, since getRegisterValues2 does not connect.
	 */
	public HashMap<String, Object> getAllParameters(final ModbusControl mc) throws ModbusIOException, ModbusSlaveException, ModbusException {
		int start = 1;
		int counter = start - 1;
		HashMap<String, Object> paramMap = new HashMap<String, Object>();
		// Both maxLength and i are odd, so maxLength - i is always even and the last block still
		// reads whole register pairs.
		int maxLength = RTDB.MAX_PARAM*2 - 1;
		// read the registers in blocks of 100
		for(int i = start; i < maxLength; i += 100) {
			Object[] valsT;
			// The block starting at 601 is the last one read and takes only the registers left up
			// to maxLength instead of a full 100.
			if(i == 601) {
				valsT = mc.getRegisterValues2(i, maxLength - i);
			} else {
				valsT = mc.getRegisterValues2(i, 100);
			}
			// If a block's register count does not match, getRegisterValues2 returns null and this
			// loop throws NullPointerException, leaving the map unreturned.
			for (Object val : valsT) {
				paramMap.put(RTDB.paramNames[counter/2], val);
				counter += 2;
			}
		}

		return paramMap;
	}
	
	/**
	 * Walks paramNames from index 0 to size - 1 and looks each name up in the map, so it expects
	 * the map built by getAllParameters, whose keys are the first size names in order. Each name
	 * is mapped to its register enum by toReg and stored the same way getValueAndStore does. Names
	 * with no case are skipped.
	 */
	public void scanParametersAndStoreValues(HashMap<String, Object> paramMap) {
		
		for(int i = 0; i < paramMap.size(); i++){
			
			// A name missing from the map gives null here, and any matching case then throws
			// NullPointerException when it parses the value.
			Object val = paramMap.get(RTDB.paramNames[i]);
			switch(ModbusParameters.CURRENTREGSCAN2.toReg(RTDB.paramNames[i])) {
		
			case prmRTDBgenerateVers:
				Util.storeDBV(db_dbv, Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "dbv = " + Util.getDBV(db_dbv));
				break;
			case prmSystemName1:
				long sn1 = Long.parseLong(val.toString());
				if(Debug.DEBUG)
					Log.i(TAG, "sn1 = " + sn1);
				if(sn1 != 0)
					ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn1 + "");
				break;
			case prmSystemName2:
				long sn2 = Long.parseLong(val.toString());
				if(Debug.DEBUG)
					Log.i(TAG, "sn2 = " + sn2);
				if(sn2 != 0)
					ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn2 + "");
				break;
			case prmSystemName3:
				long sn3 = Long.parseLong(val.toString());
				if(Debug.DEBUG)
					Log.i(TAG, "sn3 = " + sn3);
				if(sn3 != 0)
					ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn3 + "");
				break;
			case prmSystemName4:
				long sn4 = Long.parseLong(val.toString());
				if(Debug.DEBUG)
					Log.i(TAG, "sn4 = " + sn4);
				if(sn4 != 0)
					ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn4 + "");
				break;
			case prmSystemName5:
				long sn5 = Long.parseLong(val.toString());
				if(Debug.DEBUG)
					Log.i(TAG, "sn5 = " + sn5);
				if(sn5 != 0)
					ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn5 + "");
				break;
			case prmSystemName6:
				long sn6 = Long.parseLong(val.toString());
				if(Debug.DEBUG)
					Log.i(TAG, "sn6 = " + sn6);
				if(sn6 != 0)
					ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn6 + "");
				break;
			case prmSystemName7:
				long sn7 = Long.parseLong(val.toString());
				if(Debug.DEBUG)
					Log.i(TAG, "sn7 = " + sn7);
				if(sn7 != 0)
					ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn7 + "");
				break;
			case prmSystemName8:
				long sn8 = Long.parseLong(val.toString());
				if(Debug.DEBUG)
					Log.i(TAG, "sn8 = " + sn8);
				if(sn8 != 0)
					ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn8 + "");
				break;
			case prmDateTime:
				ph.saveDateTime(Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "dt = " + ph.loadDateTime());
				break;
			case prmDateTimeSet:
				ph.saveDateTimeSet(Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "dts = " + ph.loadDateTimeSet());
				break;
			case prmRamIdxT1:
				float t1 = toFloat(val);
				Util.storeT1(db_t1, Math.round(t1), "T1");
				break;
			case prmRamIdxT2:
				float t2 = toFloat(val);
				Util.storeT2(db_t2, Math.round(t2), "T2");
				break;
			case prmRamIdxT3:
				float t3 = toFloat(val);
				Util.storeT3(db_t3, Math.round(t3), "T3");
				break;
			case prmRamIdxT4:
				float t4 = toFloat(val);
				Util.storeT4(db_t4, Math.round(t4), "T4");
				break;
			case prmRamIdxT5:
				float t5 = toFloat(val);
				Util.storeT5(db_t5, Math.round(t5), "T5");
				break;
			case prmRamIdxFilterTime:
				Util.storeFT(db_ft, Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "ft = " + Util.getFT(db_ft));
				break;
			case prmRamIdxUnitMode:
				Util.storeMode(db_mode, Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "mode = " + Util.getMode(db_mode));
				break;
			case prmRamIdxAlarm1:
				Util.storeAlarm(db_alarm, Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "alarm = " + Util.getAlarm(db_alarm));
				break;
			case prmRamIdxHac1Co2:
				Util.storeCO2(db_co2, Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "co2 = " + Util.getCO2(db_co2));
				break;
			case prmRamIdxFilterPeriod:
				Util.storeFP(db_fp, Integer.parseInt(val.toString()), "FP");
				if(Debug.DEBUG)
					Log.i(TAG, "fp = " + Util.getFP(db_fp, "FP"));
				break;
			case prmRamIdxRh3Corrected:
				Util.storeRH(db_rh, Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "rh = " + Util.getRH(db_rh));
				break;
			case prmRamIdxComponents:
				Util.storeComps(db_comps, Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "comps = " + Util.getComps(db_comps));
				break;
			case prmRamIdxBypassControl:
				Util.storeBC(db_bc, Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "bc = " + Util.getBC(db_bc));
				break;
			case prmRamIdxHac1Components:
				Util.storeHAC1C(db_hac1c, Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "hac1c = " + Util.getHAC1C(db_hac1c));
				break;
			case prmRamIdxAirflowState:
				Util.storeAFS(db_afs, Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "afs = " + Util.getAFS(db_afs));
				break;
			case prmRamIdxHac1ActiveComponent:
				if(!Debug.SHOW_TEST_ACTIVE_COMPONENTS_MENU)
					Util.storeAC(db_ac, Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "ac = " + Util.getAC(db_ac));
				break;
			case prmRomIdxSpeedLevel:
				Util.storeSpeed(db_speed, Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "speed = " + Util.getSpeed(db_speed));
				break;
			case prmRomIdxNightModeStartHour:
				ph.saveNightModeStartHour(Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "nmsh = " + ph.loadNightModeStartHour());
				break;
			case prmRomIdxNightModeStartMin:
				ph.saveNightModeStartMinute(Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "nmsm = " + ph.loadNightModeStartMinute());
				break;
			case prmRomIdxNightModeEndHour:
				ph.saveNightModeEndHour(Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "nmeh = " + ph.loadNightModeEndHour());
				break;
			case prmRomIdxNightModeEndMin:
				ph.saveNightModeEndMinute(Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "nmem = " + ph.loadNightModeEndMinute());
				break;
			case prmRomIdxAfterHeaterT2SetPoint:
				Util.storeT2SP(db_t2sp, Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "got " +Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "t2sp = " + Util.getT2SP(db_t2sp));
				break;
			case prmRomIdxAfterHeaterT3SetPoint:
				Util.storeT3SP(db_t3sp, Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "got " +Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "t3sp = " + Util.getT3SP(db_t3sp));
				break;
			case prmRomIdxAfterHeaterT5SetPoint:
				Util.storeT5SP(db_t5sp, Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "got " +Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "t5sp = " + Util.getT5SP(db_t5sp));
				break;
			case prmNumOfWeekProgram:
				ph.saveWeekProgramNumber(Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "wpn = " + ph.loadWeekProgramNumber());
				break;
			case prmEnabledStates:
				Util.storeES(db_es, Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "es = " + Util.getES(db_es));
				break;
			case prmLastActiveAlarm:
				ph.saveLastActiveAlarm(Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "last active alarm = " + ph.loadLastActiveAlarm());
				break;
			case prmWeekProgWorkLow:
				ph.saveWPWL(Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "wpwl = " + ph.loadWPWL());
				break;
			case prmWeekProgWorkMed:
				ph.saveWPWM(Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "wpwm = " + ph.loadWPWM());
				break;
			case prmWeekProgWorkHi:
				ph.saveWPWH(Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "wpwh = " + ph.loadWPWH());
				break;
			case prmWeekProgDayOffLow:
				ph.saveWPDOL(Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "wpdol = " + ph.loadWPDOL());
				break;
			case prmWeekProgDayOffMed:
				ph.saveWPDOM(Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "wpdom = " + ph.loadWPDOM());
				break;
			case prmWeekProgDayOffHi:
				ph.saveWPDOH(Integer.parseInt(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "wpdoh = " + ph.loadWPDOH());
				break;
			case prmFilterRemainingTime:
				Util.storeFRT(db_frt, Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "frt = " + Util.getFRT(db_frt));
				break;
			case prmFilterDefaultTime:
				Util.storeFDT(db_fdt, Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "fdt = " + Util.getFDT(db_fdt));
				break;
			case prmSystemIDActiveComponents:
				Util.storeSIDAC(db_sidac, Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "sidac = " + Util.getSIDAC(db_sidac));
				break;
			case prmSystemIDComponents:
				Util.storeSIDC(db_sidc, Long.parseLong(val.toString()));
				if(Debug.DEBUG)
					Log.i(TAG, "sidc = " + Util.getSIDC(db_sidc));
				break;
			}
		}
	}
	
	/**
	 * Same read as getRegisterValues, without the data-type switch: every register pair becomes a
	 * raw long, so float parameters stay as bit patterns until toFloat. Returns null on a count
	 * mismatch, and needs an open connection.
	 */
	private Object[] getRegisterValues2(int start, int length)
			throws ModbusIOException, ModbusSlaveException, ModbusException {

		Object[] valsO = new Object[length / 2];
		int register = start;

		this.req = new ReadMultipleRegistersRequest(register - 1, length);

		// 3. Prepare the transaction
		this.trans = new ModbusTCPTransaction(this.con);
		this.trans.setRequest(this.req);

		// 4. Execute the transaction
		this.trans.execute();
		this.res = (ReadMultipleRegistersResponse) this.trans.getResponse();

		// There may be an exception here
		this.reg = this.res.getRegisters();

		if (length != this.reg.length) {
			valsO = null;
		} else {
			for (int i = 0; i < this.reg.length; i = i + 2) {

				int lowWord = this.reg[i].getValue();
				int highWord = this.reg[i + 1].getValue();

				valsO[i / 2] = to32Bit(highWord, lowWord);
			}
		}

		return valsO;
	}
	
	// Reads the week program hour by hour: selects day and hour, then reads the value. Returns
	// null when selecting a day or hour fails, since the read would then give another slot.
	public WeekProgram getWeekProgram(final ModbusControl mc) {
		
		// prmWeekDay, prmWeekHour and prmWeekRead are inner classes, so each needs an enclosing
		// ModbusParameters instance to be created.
		ModbusParameters.prmWeekDay weekDay = new ModbusParameters().new prmWeekDay();
		int regStartWD = weekDay.getRegisterStart();
		int dataTypeWD = weekDay.getType();
		ModbusParameters.prmWeekHour weekHour = new ModbusParameters().new prmWeekHour();
		int regStartWH = weekHour.getRegisterStart();
		int dataTypeWH = weekHour.getType();
		ModbusParameters.prmWeekRead weekRead = new ModbusParameters().new prmWeekRead();
		int regStartWR = weekRead.getRegisterStart();
		int dataTypeWR = weekRead.getType();
		
		WeekProgram mWP = new WeekProgram();
		// 7 days × 24 hours = 168 slots. That costs 7 day writes, 168 hour writes and 168 reads,
		// each on its own connection, plus one sleep per slot.
		for (int i = 0; i <= 6; i++) {
			if (!writeSingleRegisterAsync(regStartWD, dataTypeWD, i))
				return null;
			for (int j = 0; j <= 23; j++) {
				if (!writeSingleRegisterAsync(regStartWH, dataTypeWH, j))
					return null;
				try {
					// Makes the read of the slot follow the hour select by at least
					// WP11_SLEEP_INTERVAL milliseconds.
					Thread.sleep(ModbusParameters.WP11_SLEEP_INTERVAL);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Reads one 32-bit value from the read register for the day and hour just
				// selected.
				Object[] vals = getRegisterValuesAsync(mc, regStartWR, 1, dataTypeWR);

          		// A failed read yields null, which throws here.
          		mWP.wp[i][j] = Integer.parseInt(vals[0].toString());
			}
		}
		return mWP;
		
	}
  
	/**
	 * Reads the whole week program in one transaction: 21 values, or 42 registers, from the first
	 * week-program register. WeekProgram.convertValues then fills the slots. If the read fails,
	 * null is passed to convertValues.
	 */
	public WeekProgram getWeekProgramNew(final ModbusControl mc) {

		WeekProgram mWP = new WeekProgram();
		ModbusParameters.prmWeekMon1 weekMon1 = new ModbusParameters().new prmWeekMon1();
		int regStart = weekMon1.getRegisterStart();
		int dataType = weekMon1.getType();

		Object[] values = mc.getRegisterValuesAsync(mc, regStart, 21, dataType);
		mWP.convertValues(values);

		return mWP;

	}
}
