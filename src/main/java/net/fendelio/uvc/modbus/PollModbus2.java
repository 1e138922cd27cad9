/*
 * Runs one connection session against a single device reached by IP and either writes one register
 * or reads a 32-bit value and files it. run() connects first. During a full network scan it also
 * triggers eight system-name reads through ModbusController. It then loops: a pending write is
 * sent and ends the session, otherwise a read is taken and, when a device read is wanted, stored
 * under the tag in ModbusParameters.currentRegScan. writeValue() from another thread sets the
 * request and wakes the loop, and a poll time of 0 turns the loop into one pass. Static fields on
 * ModbusController and ModbusParameters carry the register address, the scan tag and the outcome
 * flags between this class and its callers.
 */
package net.fendelio.uvc.modbus;

import android.util.Log;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import net.fendelio.uvc.App;
import net.fendelio.uvc.database.DB_AC;
import net.fendelio.uvc.database.DB_ALARM;
import net.fendelio.uvc.database.DB_CO2;
import net.fendelio.uvc.database.DB_COMPS;
import net.fendelio.uvc.database.DB_DBV;
import net.fendelio.uvc.database.DB_ES;
import net.fendelio.uvc.database.DB_FP;
import net.fendelio.uvc.database.DB_FRT;
import net.fendelio.uvc.database.DB_FT;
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
import net.fendelio.uvc.util.DBAdapter;
import net.fendelio.uvc.util.Debug;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.Util;

/**
 * run() executes on whatever thread the Runnable is handed to, while writeValue, setPollTime,
 * connect, disconnect and isConnected synchronize on this instance, the same monitor run() waits
 * on between polls.
 */
public class PollModbus2 implements Runnable {

    // Debugging
    private static final String TAG = "UVC";
    /**
     * Mode flag read by run(): when true, a connect also runs the eight serial-name reads, and the
     * first plain read ends the loop without storing anything.
     */
    public boolean isScanningFullNetwork = false;
    /**
     * When true, the first read that returns a non-null array is filed by the currentRegScan
     * switch and the loop then stops; when false (and not scanning), reads repeat every poll
     * interval and are not stored by this class.
     */
    public boolean isReadingDevice = false;
    /**
     * Picks how connect failures are recorded: with this set, ph.saveCouldConnect(false) is
     * written instead of bumping the connection timeout counter.
     */
    public boolean isConnectingToDevice = false;
    /**
     * Set true after a write, a scan probe read or a device read; nothing in this class sets it
     * back to false, so a later run() on the same instance skips the poll loop.
     */
    private boolean doNotContinue = false;
    /**
     * Set true just before the eight serial-name reads and normally false again once the connect
     * block finishes, so a fresh connect in scan mode reaches the loop with it false and takes the
     * probe branch.
     */
    public boolean isScanningDeviceOnNetworkScan = false;

    /**
     * Last array returned by getRegisterValues; only element 0 is ever read, and run() resets it
     * to null on entry.
     */
    private Object[] modbusValues;
    /**
     * Interval in milliseconds passed to wait() between polls; 0 means a single pass followed by
     * disconnect().
     */
    private int m_polltime;
    /**
     * Handed to mc.setTimeout on every connect; its unit is whatever ModbusControl expects.
     */
    private int m_timeout;
    /**
     * Tracks only connect()/disconnect(); calling mc.closeConnection() directly does not clear it.
     */
    private boolean m_connected = false;
    /**
     * Volatile because run() tests it at the top of each loop pass without holding the monitor.
     */
    private volatile boolean doWriteValue = false;
    /**
     * Payload of a pending write, filled by writeValue() before doWriteValue is raised and read by
     * run() once it sees the flag.
     */
    private int writeValue;
    private int register;
    DBAdapter db;
    /**
     * One adapter per stored quantity, each passed to its matching Util store/get pair in the
     * currentRegScan switch; all are built once with the application context.
     */
    DB_T1 db_t1;
    DB_T2 db_t2;
    DB_T3 db_t3;
    DB_T4 db_t4;
    DB_T5 db_t5;
    DB_MODE db_mode;
    DB_FP db_fp;
    DB_FT db_ft;
    DB_SPEED db_speed;
    DB_CO2 db_co2;
    DB_RH db_rh;
    DB_ALARM db_alarm;
    DB_AC db_ac;
    DB_DBV db_dbv;
    DB_COMPS db_comps;
    DB_FRT db_frt;
    DB_ES db_es;
    DB_T2SP db_t2sp;
    DB_T3SP db_t3sp;
    DB_T5SP db_t5sp;
    DB_SIDAC db_sidac;
    DB_SIDC db_sidc;
    /**
     * Holds connection outcome, the connection timeout counter and scalar settings such as
     * night-mode times and week-program values.
     */
    PreferenceHelper ph;




    /**
     * Bound to the constructor's IP; every connect, read and write of this instance goes through
     * it.
     */
    ModbusControl mc;

    //-----------------< Init >-----------------
    public PollModbus2(String ip, int polltime, int timeout) {
        // Nothing connects here: the ip only configures ModbusControl, and the first connection is
        // made in run() or an explicit connect().
        m_polltime = polltime;
        m_timeout = timeout;
        db = new DBAdapter(App.getContext());
        db_t1 = new DB_T1(App.getContext());
        db_t2 = new DB_T2(App.getContext());
        db_t3 = new DB_T3(App.getContext());
        db_t4 = new DB_T4(App.getContext());
        db_t5 = new DB_T5(App.getContext());
        db_mode = new DB_MODE(App.getContext());
        db_fp = new DB_FP(App.getContext());
        db_ft = new DB_FT(App.getContext());
        db_speed = new DB_SPEED(App.getContext());
        db_co2 = new DB_CO2(App.getContext());
        db_rh = new DB_RH(App.getContext());
        db_alarm = new DB_ALARM(App.getContext());
        db_ac = new DB_AC(App.getContext());
        db_dbv = new DB_DBV(App.getContext());
        db_comps = new DB_COMPS(App.getContext());
        db_frt = new DB_FRT(App.getContext());
        db_es = new DB_ES(App.getContext());
        db_t2sp = new DB_T2SP(App.getContext());
        db_t3sp = new DB_T3SP(App.getContext());
        db_t5sp = new DB_T5SP(App.getContext());
        db_sidac = new DB_SIDAC(App.getContext());
        db_sidc = new DB_SIDC(App.getContext());
        ph = new PreferenceHelper(App.getContext());
        mc = new ModbusControl(ip);
    }

    /**
     * run() reads m_polltime at the end of each loop pass, so a new value takes effect at the next
     * wait; 0 makes the loop disconnect and return at that point.
     */
    public synchronized void setPollTime(int polltime) {
        m_polltime = polltime;
    }

    //-----------------< Connection >-----------------
    public synchronized void connect() throws Exception {
        // Any connection this object still tracks as open is closed before a new one is made.
        if (isConnected())
            disconnect();


        try {
            // The timeout is applied on every connect, before setConnection is called.
            mc.setTimeout(m_timeout);
            mc.setConnection();
        } catch (Exception e) {
            if(Debug.DEBUG && Debug.LOG_SOCKETEXCEPTIONS) Log.e(TAG, "HER1 " + getClass().getSimpleName() + ": " +  exceptionStringHelper(e));
            // On failure the flag is cleared and the partial connection closed, then the original
            // exception is rethrown unchanged so run() can match it by type in its catch clauses.
            m_connected = false;
            mc.closeConnection();
            throw e;
        }

        // Only reached when setConnection returned normally.
        m_connected = true;
    }

    public synchronized void disconnect() {
        // closeConnection is only called while tracked as open, so a second disconnect() just
        // clears the flag again.
        if (m_connected) mc.closeConnection();
        m_connected = false;
    }

    /**
     * Synchronized so the value read matches what connect()/disconnect() last wrote under the same
     * lock.
     */
    public synchronized boolean isConnected() {
        return m_connected;
    }


    //-----------------< Writing >-----------------
    public synchronized void writeValue(int register, int value) {
        // Register and value are set before the flag: a poller that is running, not waiting,
        // reads the flag outside this monitor and may act on it at once.
        this.register = register;
        writeValue = value;
        doWriteValue = true;
        // If run() is inside wait(m_polltime), this ends the wait early so the write goes out on
        // the next loop pass instead of after the rest of the interval; if it is not waiting, the
        // flag is seen when the loop next checks it.
        this.notify();  // notify possibly sleeping Thread
    }


    //-----------------< Polling >-----------------
    @Override
    public void run() {
        // Cleared so a value from an earlier run on this instance is not mistaken for a fresh
        // read.
        modbusValues = null;

        // The connect step runs only when not already connected; an instance that is still
        // connected goes straight to the poll loop.
        if (!isConnected()) {
            try {
                // connect() rethrows its failure, so a failed attempt lands in one of the catch
                // clauses below with m_connected false, and the poll loop is then skipped.
                connect();
                // After connect() returns normally m_connected is already true, so this normally
                // does not iterate; otherwise it rechecks every 200 ms.
                while (!isConnected())
                    Thread.currentThread().sleep(200);

                //assumes the connection could be made
                ph.saveCouldConnect(true);

                // set connection happened
                if (isScanningFullNetwork) {
                    // Signals to the scan caller that this address accepted a connection; the
                    // failure branches below set it back to false.
                    ModbusParameters.scanNetworkConnectionHappened = true;

                    // mc is set up again with the same timeout before its IP is read back for the
                    // serial-name reads.
                    mc.setTimeout(m_timeout);
                    mc.setConnection();
                    // This ip is passed to each pollDeviceRegister2 call below.
                    String ip = mc.getIP();

                    if (isScanningFullNetwork) {
                        try {
                            // Raised for the span of the eight serial-name reads that follow.
                            isScanningDeviceOnNetworkScan = true;

                            // Each of the eight blocks keeps the same order: register start,
                            // length and read type go into ModbusController's static fields,
                            // currentRegScan is set to the matching SN tag, then
                            // pollDeviceRegister2 is called; the tag is what the read switch below
                            // uses to file a value under its SN case.
                            ModbusParameters.prmSystemName1 mSN1 = new ModbusParameters().new prmSystemName1();
                            ModbusController.offset = mSN1.getRegisterStart();
                            ModbusController.m_count = mSN1.getRegisterLength();
                            ModbusController.dataType = mSN1.getReadType();
                            ModbusParameters.currentRegScan = ModbusParameters.CURRENTREGSCAN.SN1;
                            // Uses the statics just set, so changing the order of these
                            // assignments and the call would read the previous block's register.
                            ModbusController.pollDeviceRegister2(ip, ModbusController.dataType);

                            ModbusParameters.prmSystemName2 mSN2 = new ModbusParameters().new prmSystemName2();
                            ModbusController.offset = mSN2.getRegisterStart();
                            ModbusController.m_count = mSN2.getRegisterLength();
                            ModbusController.dataType = mSN2.getReadType();
                            ModbusParameters.currentRegScan = ModbusParameters.CURRENTREGSCAN.SN2;
                            ModbusController.pollDeviceRegister2(ip, ModbusController.dataType);

                            ModbusParameters.prmSystemName3 mSN3 = new ModbusParameters().new prmSystemName3();
                            ModbusController.offset = mSN3.getRegisterStart();
                            ModbusController.m_count = mSN3.getRegisterLength();
                            ModbusController.dataType = mSN3.getReadType();
                            ModbusParameters.currentRegScan = ModbusParameters.CURRENTREGSCAN.SN3;
                            ModbusController.pollDeviceRegister2(ip, ModbusController.dataType);

                            ModbusParameters.prmSystemName4 mSN4 = new ModbusParameters().new prmSystemName4();
                            ModbusController.offset = mSN4.getRegisterStart();
                            ModbusController.m_count = mSN4.getRegisterLength();
                            ModbusController.dataType = mSN4.getReadType();
                            ModbusParameters.currentRegScan = ModbusParameters.CURRENTREGSCAN.SN4;
                            ModbusController.pollDeviceRegister2(ip, ModbusController.dataType);

                            ModbusParameters.prmSystemName5 mSN5 = new ModbusParameters().new prmSystemName5();
                            ModbusController.offset = mSN5.getRegisterStart();
                            ModbusController.m_count = mSN5.getRegisterLength();
                            ModbusController.dataType = mSN5.getReadType();
                            ModbusParameters.currentRegScan = ModbusParameters.CURRENTREGSCAN.SN5;
                            ModbusController.pollDeviceRegister2(ip, ModbusController.dataType);

                            ModbusParameters.prmSystemName6 mSN6 = new ModbusParameters().new prmSystemName6();
                            ModbusController.offset = mSN6.getRegisterStart();
                            ModbusController.m_count = mSN6.getRegisterLength();
                            ModbusController.dataType = mSN6.getReadType();
                            ModbusParameters.currentRegScan = ModbusParameters.CURRENTREGSCAN.SN6;
                            ModbusController.pollDeviceRegister2(ip, ModbusController.dataType);

                            ModbusParameters.prmSystemName7 mSN7 = new ModbusParameters().new prmSystemName7();
                            ModbusController.offset = mSN7.getRegisterStart();
                            ModbusController.m_count = mSN7.getRegisterLength();
                            ModbusController.dataType = mSN7.getReadType();
                            ModbusParameters.currentRegScan = ModbusParameters.CURRENTREGSCAN.SN7;
                            ModbusController.pollDeviceRegister2(ip, ModbusController.dataType);

                            ModbusParameters.prmSystemName8 mSN8 = new ModbusParameters().new prmSystemName8();
                            ModbusController.offset = mSN8.getRegisterStart();
                            ModbusController.m_count = mSN8.getRegisterLength();
                            ModbusController.dataType = mSN8.getReadType();
                            ModbusParameters.currentRegScan = ModbusParameters.CURRENTREGSCAN.SN8;
                            ModbusController.pollDeviceRegister2(ip, ModbusController.dataType);
                        } catch (Exception ex) {
                            // A failure in any serial-name read is only logged; the remaining
                            // reads in the block are skipped and the session still goes on to mark
                            // the device as readable.
                            if (Debug.DEBUG)
                                Log.e(TAG, "HER7 " + getClass().getSimpleName() + ": " + exceptionStringHelper(ex));
                        }
                    }
                }

                // Set whenever the connect block reaches this point, including after a logged
                // serial-name failure.
                ModbusController.couldReadDevice = true;

                // Closed directly on mc rather than through disconnect(), so m_connected stays
                // true and the poll loop below is still entered.
                mc.closeConnection();

                // Cleared here so the loop's scan test sees a finished serial-name phase.
                isScanningDeviceOnNetworkScan = false;

            }catch (SocketTimeoutException e){

                // Same rules as the ConnectException branch below.
                if (!isScanningFullNetwork && !isConnectingToDevice){
                    // Load, increment, save: a stored count of 2 becomes 3. This branch leaves
                    // scanNetworkConnectionHappened and couldReadDevice as they were.
                    int counter = ph.loadConnectionTimeoutCounter();
                    counter++;
                    ph.saveConnectionTimeoutCounter(counter);
                }else{
                    // A user-started connect records the failure; during a full network scan
                    // nothing is stored.
                    if(isConnectingToDevice)
                        ph.saveCouldConnect(false);
                }

            } catch (ConnectException ce) {

                //failed to connect to host
                ModbusParameters.scanNetworkConnectionHappened = false;

                // Logging is suppressed during a full network scan.
                if(Debug.DEBUG && !isScanningFullNetwork) Log.e(TAG, "HER6 " + getClass().getSimpleName() + ": " +  exceptionStringHelper(ce));

                ModbusController.couldReadDevice = false;

                // The type already names a failed connect, whatever its message says (a refused
                // connect says "Connection refused"). A plain connection attempt bumps the timeout
                // counter. A user-started connect records the failure instead. A network scan
                // records nothing here.
                if (!isScanningFullNetwork && !isConnectingToDevice){

                    int counter = ph.loadConnectionTimeoutCounter();
                    counter++;
                    ph.saveConnectionTimeoutCounter(counter);

                }else{
                    if(isConnectingToDevice)
                        ph.saveCouldConnect(false);
                }

            } catch (RuntimeException runtime_e) {
                // Must come before catch (Exception) to compile; runtime failures are only logged
                // and change neither the counter nor couldReadDevice.
                ModbusParameters.scanNetworkConnectionHappened = false;
                if(Debug.DEBUG) Log.e(TAG, "HER5 " + getClass().getSimpleName() + ": " +  exceptionStringHelper(runtime_e));
            }catch (Exception connect_e ){
                // Catches any other checked exception, which may wrap a timeout or refused connect
                // as its cause.
                ModbusParameters.scanNetworkConnectionHappened = false;
                if(Debug.DEBUG && !isScanningFullNetwork) Log.e(TAG, "HER6 " + getClass().getSimpleName() + ": " +  exceptionStringHelper(connect_e));

                ModbusController.couldReadDevice = false;

                // A wrapper built from a cause takes cause.toString() as its message, for example
                // "java.net.ConnectException: Connection refused", so matching on class names
                // finds wrapped timeouts and refusals; a null message yields "" and matches
                // nothing.
                String exceptionString = exceptionStringHelper(connect_e);

                // Matching exceptions are recorded under the same rules as the typed branches
                // above.
                if(exceptionString.contains("SocketTimeoutException") || exceptionString.contains("ConnectException")) {

                    if (!isScanningFullNetwork && !isConnectingToDevice){

                        int counter = ph.loadConnectionTimeoutCounter();
                        counter++;
                        ph.saveConnectionTimeoutCounter(counter);

                    }else{
                        if(isConnectingToDevice)
                            ph.saveCouldConnect(false);
                    }
                }
            }
        }

        // When connecting failed, m_connected is false and the loop body never runs.
        try {
            while (m_connected && !doNotContinue) {
                // A pending write takes the place of a read for this pass.
                if (doWriteValue) {
                    if (Debug.DEBUG)
                        Log.i(TAG, getClass().getSimpleName() + ": " + "Writing Value: " + writeValue);

                    // After the write the method returns without calling disconnect(), so the
                    // connection stays tracked as open.
                    mc.writeSingleRegister(register, writeValue);
                    // Cleared only after the write returns; if writeSingleRegister throws, the
                    // outer catch disconnects and the request stays pending.
                    doWriteValue = false;
                    doNotContinue = true;
                    return;
                }
                else{
                    // Reads two 16-bit registers starting at the static ModbusController.offset
                    // and decodes them as one unsigned 32-bit value of the
                    // FOUR_BYTE_INT_UNSIGNED_SWAPPED type; the caller must set offset before this
                    // run.
                    modbusValues = mc.getRegisterValues(ModbusController.offset, 2, DataType.FOUR_BYTE_INT_UNSIGNED_SWAPPED);

                    // Scan probe: outside the serial-name phase, one successful read proves a
                    // device answers at this address, so the loop stops after this pass.
                    if (isScanningFullNetwork && !isScanningDeviceOnNetworkScan) {
                        // The parse runs only when debugging, so the value is never kept.
                        if(Debug.DEBUG) Log.i(TAG, "modbusValues: " + Integer.parseInt(modbusValues[0].toString()));
                        doNotContinue = true;
                    } else {

                    // When neither this nor the scan branch applies, the value stays in
                    // modbusValues and the loop reads again after the next wait.
                    if(isReadingDevice && modbusValues != null) {
                            // store the value of the register currently scanned
                            if (modbusValues.length > 0) {
                                // Copied once from the shared static so the switch works on one
                                // tag; a null tag makes the switch throw NullPointerException,
                                // which the outer catch turns into a disconnect.
                                ModbusParameters.CURRENTREGSCAN mRegScan = ModbusParameters.currentRegScan;

                                // Every case parses the string form of modbusValues[0]; text the
                                // parser rejects, such as "21.5" for Integer.parseInt, throws
                                // NumberFormatException and ends the session through the outer
                                // catch.
                                switch(mRegScan) {
                                    case DT:
                                        ph.saveDateTime(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "dt = " + ph.loadDateTime());
                                        break;
                                    case DTS:
                                        ph.saveDateTimeSet(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "dts = " + ph.loadDateTimeSet());
                                        break;
                                    case RH:
                                        Util.storeRH(db_rh, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "rh = " + Util.getRH(db_rh));
                                        break;
                                    case CO2:
                                        Util.storeCO2(db_co2, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "co2 = " + Util.getCO2(db_co2));
                                        break;
                                    case T1:
                                        // Temperatures are parsed as float and rounded to the
                                        // nearest int: "21.6" gives 22, "21.5" gives 22 and "-3.5"
                                        // gives -3.
                                        Util.storeT1(db_t1, Math.round(Float.parseFloat(modbusValues[0].toString())), "T1");
                                        break;
                                    case T2:
                                        Util.storeT2(db_t2, Math.round(Float.parseFloat(modbusValues[0].toString())), "T2");
                                        break;
                                    case T3:
                                        Util.storeT3(db_t3, Math.round(Float.parseFloat(modbusValues[0].toString())), "T3");
                                        break;
                                    case T4:
                                        Util.storeT4(db_t4, Math.round(Float.parseFloat(modbusValues[0].toString())), "T4");
                                        break;
                                    case T5:
                                        Util.storeT5(db_t5, Math.round(Float.parseFloat(modbusValues[0].toString())), "T5");
                                        break;
                                    case SPEED:
                                        Util.storeSpeed(db_speed, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "speed = " + Util.getSpeed(db_speed));
                                        break;
                                    case MODE:
                                        int modeTemp = Integer.parseInt(modbusValues[0].toString());
                                        Util.storeMode(db_mode, modeTemp);
                                        break;
                                    case NMSH:
                                        ph.saveNightModeStartHour(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "nmsh = " + ph.loadNightModeStartHour());
                                        break;
                                    case NMSM:
                                        ph.saveNightModeStartMinute(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "nmsm = " + ph.loadNightModeStartMinute());
                                        break;
                                    case NMEH:
                                        ph.saveNightModeEndHour(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "nmeh = " + ph.loadNightModeEndHour());
                                        break;
                                    case NMEM:
                                        ph.saveNightModeEndMinute(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "nmem = " + ph.loadNightModeEndMinute());
                                        break;
                                    case WPN:
                                        ph.saveWeekProgramNumber(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "wpn = " + ph.loadWeekProgramNumber());
                                        break;
                                    case FP:
                                        Util.storeFP(db_fp, Integer.parseInt(modbusValues[0].toString()), "FP");
                                        if(Debug.DEBUG) Log.i(TAG, "fp = " + Util.getFP(db_fp, "FP"));
                                        break;
                                    case FT:
                                        Util.storeFT(db_ft, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "ft = " + Util.getFT(db_ft));
                                        break;
                                    case ALARM:
                                        Util.storeAlarm(db_alarm, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "alarm = " + Util.getAlarm(db_alarm));
                                        break;
                                    case LAA:
                                        ph.saveLastActiveAlarm(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "last active alarm = " + ph.loadLastActiveAlarm());
                                        break;
                                    case COMPS:
                                        Util.storeComps(db_comps, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "comps = " + Util.getComps(db_comps));
                                        break;
                                    case T2SP:
                                        Util.storeT2SP(db_t2sp, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "got " + Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "t2sp = " + Util.getT2SP(db_t2sp));
                                        break;
                                    case T3SP:
                                        Util.storeT3SP(db_t3sp, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "got " + Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "t3sp = " + Util.getT3SP(db_t3sp));
                                        break;
                                    case T5SP:
                                        Util.storeT5SP(db_t5sp, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "got " + Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "t5sp = " + Util.getT5SP(db_t5sp));
                                        break;
                                    case WPWL:
                                        ph.saveWPWL(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "wpwl = " + ph.loadWPWL());
                                        break;
                                    case WPWM:
                                        ph.saveWPWM(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "wpwm = " + ph.loadWPWM());
                                        break;
                                    case WPWH:
                                        ph.saveWPWH(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "wpwh = " + ph.loadWPWH());
                                        break;
                                    case WPDOL:
                                        ph.saveWPDOL(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "wpdol = " + ph.loadWPDOL());
                                        break;
                                    case WPDOM:
                                        ph.saveWPDOM(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "wpdom = " + ph.loadWPDOM());
                                        break;
                                    case WPDOH:
                                        ph.saveWPDOH(Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "wpdoh = " + ph.loadWPDOH());
                                        break;
                                    case ES:
                                        // Parsed as long so values above Integer.MAX_VALUE, for
                                        // example 3000000000 from an unsigned 32-bit read, are
                                        // accepted; DBV below does the same.
                                        Util.storeES(db_es, Long.parseLong(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "es = " + Util.getES(db_es));
                                        break;
                                    case SN1:
                                        // Zero parts are skipped and non-zero ones appended as
                                        // decimal text to the shared static list, which is never
                                        // cleared here: reading 1234 for SN1 and 0 for SN2 adds
                                        // only "1234".
                                        int sn1 = Integer.parseInt(modbusValues[0].toString());
                                        if(Debug.DEBUG) Log.i(TAG, "sn1 = " + sn1);
                                        if (sn1 != 0)
                                            ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn1 + "");
                                        break;
                                    case SN2:
                                        int sn2 = Integer.parseInt(modbusValues[0].toString());
                                        if(Debug.DEBUG) Log.i(TAG, "sn2 = " + sn2);
                                        if (sn2 != 0)
                                            ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn2 + "");
                                        break;
                                    case SN3:
                                        int sn3 = Integer.parseInt(modbusValues[0].toString());
                                        if(Debug.DEBUG) Log.i(TAG, "sn3 = " + sn3);
                                        if (sn3 != 0)
                                            ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn3 + "");
                                        break;
                                    case SN4:
                                        int sn4 = Integer.parseInt(modbusValues[0].toString());
                                        if(Debug.DEBUG) Log.i(TAG, "sn4 = " + sn4);
                                        if (sn4 != 0)
                                            ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn4 + "");
                                        break;
                                    case SN5:
                                        int sn5 = Integer.parseInt(modbusValues[0].toString());
                                        if(Debug.DEBUG) Log.i(TAG, "sn5 = " + sn5);
                                        if (sn5 != 0)
                                            ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn5 + "");
                                        break;
                                    case SN6:
                                        int sn6 = Integer.parseInt(modbusValues[0].toString());
                                        if(Debug.DEBUG) Log.i(TAG, "sn6 = " + sn6);
                                        if (sn6 != 0)
                                            ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn6 + "");
                                        break;
                                    case SN7:
                                        int sn7 = Integer.parseInt(modbusValues[0].toString());
                                        if(Debug.DEBUG) Log.i(TAG, "sn7 = " + sn7);
                                        if (sn7 != 0)
                                            ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn7 + "");
                                        break;
                                    case SN8:
                                        int sn8 = Integer.parseInt(modbusValues[0].toString());
                                        if(Debug.DEBUG) Log.i(TAG, "sn8 = " + sn8);
                                        if (sn8 != 0)
                                            ModbusParameters.listOfSerialNumberPartsForOneDevice.add(sn8 + "");
                                        break;
                                    case AC:
                                        // The value is stored only while the test menu flag is
                                        // off; the log line reads back whatever the table holds
                                        // either way.
                                        if (!Debug.SHOW_TEST_ACTIVE_COMPONENTS_MENU)
                                            Util.storeAC(db_ac, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "ac = " + Util.getAC(db_ac));
                                        break;
                                    case DBV:
                                        Util.storeDBV(db_dbv, Long.parseLong(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "dbv = " + Util.getDBV(db_dbv));
                                        break;
                                    case FRT:
                                        Util.storeFRT(db_frt, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "frt = " + Util.getFRT(db_frt));

                                        break;
                                    case SIDAC:
                                        Util.storeSIDAC(db_sidac, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "sidac = " + Util.getSIDAC(db_sidac));
                                        break;
                                    case SIDC:
                                        Util.storeSIDC(db_sidc, Integer.parseInt(modbusValues[0].toString()));
                                        if(Debug.DEBUG) Log.i(TAG, "sidc = " + Util.getSIDC(db_sidc));
                                        break;
                                }
                            }

                            // Stops the loop after this pass; with a non-zero poll time the wait
                            // below still runs once and the loop then exits without disconnect(),
                            // while with 0 it disconnects and returns.
                            doNotContinue = true;
                        }
                    }
                }

                // repeat loop in a polltime
                if (m_polltime != 0) {
                    synchronized (this) {
                        // wait() must hold the monitor; it releases it while waiting so
                        // writeValue() and setPollTime() can enter, and an interrupt ends up in
                        // the outer catch.
                        this.wait(m_polltime);
                    }
                } else { // m_polltime == 0
                    // Poll time 0 means one pass only: the tracked connection is closed and run()
                    // ends.
                    disconnect();
                    return;
                }
            }
        } catch (Exception poll_e) {
            // Any failure in the loop (I/O, parsing, interruption) lands here; the scan flag is
            // cleared and the connection closed, so the next run() reconnects.
            if (Debug.DEBUG) Log.e(TAG, "HER4 " + getClass().getSimpleName() + ": " + exceptionStringHelper(poll_e));
            ModbusParameters.scanNetworkConnectionHappened = false;
            disconnect();
        }
    }

    /**
     * Returns the message, or "" for a null exception or null message, so callers can apply
     * contains() without a null check.
     */
    private String exceptionStringHelper(Exception e) {
        String s = "";
        if(e != null) {
            if (e.getMessage() != null)
                s = e.getMessage();
        }
        return s;
    }
}
