/*
 * Holds process-wide scan and polling settings in mutable static fields, and describes device
 * registers as small value holders. The statics keep a list of serial-number parts and a device
 * count, and clearStaticLists resets just those two. Two enums name registers. CURRENTREGSCAN is a
 * short list of codes, with a static cursor in currentRegScan. CURRENTREGSCAN2 is a long list of
 * names that toReg resolves from text, falling back to NOVALUE. Each inner holder class pairs a
 * fixed register start, a length of 2, one or two type codes and a single value slot, and each can
 * be changed through setters on that instance alone.
 */
package net.fendelio.uvc.modbus;

import java.util.ArrayList;

/**
 * The outer class keeps no instance state. An instance is only needed as the enclosing object for
 * the non-static inner holders, which are created as new ModbusParameters().new prmVOC() or
 * through an existing instance. Every static field is public and not final, so all code in the
 * process shares them and any of it can overwrite them.
 */
public class ModbusParameters {
    /**
     * Device ceiling with a default of 4. As a shared static, a change made anywhere is seen by
     * every later reader.
     */
    public static int maximumNumbersOfDevices = 4;
    /**
     * Shared tally that starts at 0. Within this class, only clearStaticLists sets it back to 0,
     * at the same moment it replaces the list below.
     */
    public static int countOfDevicesFound = 0;
    /**
     * Serial-number parts for a single device, kept as strings in insertion order. An ArrayList
     * accepts duplicates and null entries. clearStaticLists assigns a new list rather than
     * emptying this one, so a reference taken earlier still holds the old parts.
     */
    public static ArrayList<String> listOfSerialNumberPartsForOneDevice = new ArrayList<>();
    /**
     * Written in upper case like a constant, but not final. This and the other upper-case
     * intervals below can be reassigned at run time, and every reader then sees the new value. Its
     * default of 2500 is half of CHECK_IF_ALIVE_INTERVAL.
     */
    public static int POLL_DEVICE_INTERVAL = 2500;
    /**
     * 5 * 1000 is an int constant expression equal to 5000, which is twenty times the 250 of
     * scanNetworkTimeoutConnecting.
     */
    public static int scanNetworkTimeoutConnected = 5 * 1000;
    /**
     * Default 250, one twentieth of scanNetworkTimeoutConnected.
     */
    public static int scanNetworkTimeoutConnecting = 250;
    /**
     * Starts false, and clearStaticLists does not reset it. A value set during one scan therefore
     * survives a reset of the device list until some caller assigns it again.
     */
    public static boolean scanNetworkConnectionHappened = false;
    /**
     * Has the same default as writeDeviceTimeout, 750, but is a separate field, so changing the
     * read value leaves the write value as it was.
     */
    public static int readDeviceTimeout = 750;
    public static int writeDeviceTimeout = 750;
    /**
     * The read poll value defaults to 90 and the write poll value to 200. Neither is tied to the
     * 750 timeouts above.
     */
    public static int readPollTime = 90;
    public static int writePollTime = 200;
    /**
     * Default 5000, equal to scanNetworkTimeoutConnected and twice POLL_DEVICE_INTERVAL.
     */
    public static int CHECK_IF_ALIVE_INTERVAL = 5000;
    /**
     * Default 1750, between the 750 device timeouts and the 2500 poll interval.
     */
    public static int SCAN_SETTINGS_INTERVAL = 1750;
    /**
     * Default 100. Like the other timing fields, it is a plain int and the code attaches no unit
     * to it.
     */
    public static int WP11_SLEEP_INTERVAL = 100;
    /**
     * Defines current register position to read and write.
     */
    public static CURRENTREGSCAN currentRegScan;
    /**
     * Fifty-four short register codes, from DT at ordinal 0 through BC at ordinal 53.
     * currentRegScan holds one of them and is null until assigned, because static object fields
     * default to null. A nested enum is implicitly static, so the explicit modifier changes
     * nothing. Reordering the constants changes ordinal() and compareTo results for any code that
     * depends on them.
     */
    public static enum CURRENTREGSCAN {
        DT, DTS, RH, CO2, T1, T2, T3, T4, T5, SPEED, MODE, NMSH, NMSM, NMEH,
        NMEM, WPN, FP, FT, FDT, ALARM, ALARM_ACK, LAA, COMPS, T2SP, T3SP, T5SP,
        /**
         * SN1 to SN8 are eight consecutive codes at ordinals 33 to 40, right after ES at 32.
         */
        WPWL, WPWM, WPWH, WPDOL, WPDOM, WPDOH, ES, SN1, SN2, SN3, SN4, SN5, SN6, SN7, SN8,
        AC, DBV, FRT, FR, SIDAC, SIDC, HAC1C, WD, WH, WR, WW, AFS, BC;
    }

    /**
     * Longer register names that can be looked up from text through toReg. NOVALUE is declared
     * last, so its ordinal is higher than every real name, and toReg returns it for any string
     * that matches no constant.
     */
    public enum CURRENTREGSCAN2 {

        /**
         * The constant names mix prefixes. Most start with lower-case prm, while PrmHRC2T5_1 to
         * PrmHRC2T5_5 and the weekday slots start with upper-case Prm. Lookup through valueOf
         * matches that case exactly.
         */
        prmRTDBgenerateVers, prmSystemID, prmSystemSerialNum, prmSystemSerialNumHigh, prmSystemName1, prmSystemName2, prmSystemName3, prmSystemName4, prmSystemName5, prmSystemName6, prmSystemName7, prmSystemName8,
        prmFWVersion, prmDHCPEN, prmCurrentIPAddress, prmDefaultIPAddress, prmCurrentIPMask, prmDefaultIPMask, prmCurrentIPGateway, prmDefaultIPGateway, prmMACAddrHigh, prmMACAddrLow, prmHALBuzzer, prmHALFAN_Pow, prmHALByp_F, prmHALByp_R,
        prmHALNTC_Enable, prmHALLedSpeed1, prmHALLedSpeed2, prmHALLedSpeed3, prmHALLedSpeed4, prmHALLedBypass, prmHALLedManual, prmHALLedAuto, prmHALLedYellow, prmHALLedRed, prmHALLedOptional1, prmHALLedOptional2, prmHALPreheater,
        prmHALDI1, prmHALDI2, prmHALPow_stat, prmHALLeft, prmHALRight, prmHALTI1, prmHALTI2, prmHALTI3, prmHALTI4, prmHALPressIN1, prmHALPressIN2, prmHALTaho1, prmHALTaho2, prmHALPWM1, prmHALPWM2,
        prmDateTime, prmDateTimeSet, prmKey_Bypass, prmKey_Alarm, prmKey_Button2, prmKey_Manual, prmKey_Optional, prmKey_Button3, prmKey_Auto, prmKey_Button1, prmKey_Button4,
        prmRamIdxT0, prmRamIdxT1, prmRamIdxT2, prmRamIdxT3, prmRamIdxT4, prmRamIdxT5, prmTemperature1Err,
        prmTemperature2Err, prmTemperature3Err, prmTemperature4Err, PrmHRC2T5_1, PrmHRC2T5_2, PrmHRC2T5_3, PrmHRC2T5_4, PrmHRC2T5_5,
        prmPreheaterDutyCycle, prmRamIdxActualFanSpeedEx, prmRamIdxActualFanSpeedSu, prmRamIdxFilterTime, prmRamIdxUnitMode, prmRamIdxAlarm1, prmRamIdxAlarm2,
        prmRamIdxMinFanSpeed, prmRamIdxMaxFanSpeed, prmRamIdxMpcbSnLo, prmRamIdxMpcbSnHi, prmRamIdxMpcbSwRevision, prmRamIdxErrorCode,
        prmRamIdxHac1Co2, prmRamIdxHac1SensorAlarm1, prmRamIdxHac1T2ahw, prmRamIdxHac1FirmwareVersion, prmRamIdxFilterPeriod, prmRamIdxRh3Corrected,
        prmRamIdxBypassActualState, prmRamIdxHygrostatSignal, prmRamIdxComponents, prmRamIdxHour, prmRamIdxMinute, prmRamIdxWeek, prmRamIdxFireplaceRemainingTime,
        prmRamIdxBypassControl, prmRamIdxModeOperation, prmRamIdxModeOperationActual, prmRamIdxModeFilter, prmRamIdxFilterFouling, prmRamIdxDesiredStepEx,
        prmRamIdxDesiredStepSu, prmRamIdxMinStepSu, prmRamIdxMaxStepSu, prmRamIdxMinStepEx, prmRamIdxMaxStepEx, prmRamIdxProductId, prmRamIdxActualFanStepEx,
        prmRamIdxActualFanStepSu, prmRamIdxestNominalAirflow, prmRamIdxCommand, prmRamIdxHac1Components, prmRamIdxHac1Hygrostat, prmRamIdxHac1Command,
        prmRamIdxHac1FireThermostat, prmRamIdxInstallerModeTimeout, prmRamIdxLevel0Timeout, prmRamIdxLevel4Timeout, prmRamIdxTurnOffDisplayTimeout, prmRamIdxAutoRhTimeout,
        prmRamIdxBeepHourTimeout, prmRamIdxBypassManualTimeout, prmRamIdxCommunicationLostTimeout, prmRamIdxAwayLevelxTimeout, prmRamIdxAwayDayTimeout, prmRamIdxBeepMuteTimeout,
        prmRamIdxBypassFailtureOccurTimeout, prmRamIdxBypassFailtureClearTimeout, prmRamIdxHac1CommunicationLostTimeout, prmRamIdxT5SampleTimeout, prmRamIdxT5UseDefaultTimeout,
        prmRamIdxSpeedLevelManualLocal, prmRamIdxRh3, prmRamIdxRotaryEx, prmRamIdxRotarySu, prmRamIdxAirflowState, prmRamIdxDefrostDisable, prmRamIdxMpcbAlarm1, prmRamIdxHac1T2acw,
        prmRamIdxHac1ActiveComponent, prmRamIdxSecond, prmRamIdxHac1Tfah, prmRamIdxHac1T1gtc, prmRamIdxDebug, prmRamIdxHac1Info, prmRamIdxHac1T2, prmRomIdxHcp4SnLo,
        prmRomIdxHcp4SnHi, prmRomIdxHcp4HwRevision, prmRomIdxRunModeCurrentLo, prmRomIdxRunModeCurrentHi, prmRomIdxSpeedLevel, prmRomIdxDummy, prmRomIdxHcp4SwRevision,
        prmRomIdxDesiredWeekProgNo, prmRomIdxNightModeStartHour, prmRomIdxNightModeStartMin, prmRomIdxNightModeEndHour, prmRomIdxNightModeEndMin, prmRomIdxRhSetPoint,
        prmRomIdxHygrostatSetPoint, prmRomIdxAfterHeaterT2SetPoint, prmRomIdxAfterHeaterT3SetPoint, prmRomIdxAfterHeaterT5SetPoint, prmRomIdxAfterCoolerT1SetPoint,
        prmRomIdxAfterCoolerT3SetPoint, prmRomIdxPreHeaterT1SetPoint, prmRomIdxFanStepOffset, prmRomIdxMaxFanStep, prmRomIdxDesiredAutoMode, prmPreheaterT2Setpoint,
        prmHAC1_J11_Output, prmHAC1_J12_Output, prmHAC1_DamperState, prmHAC1_J13_Output, prmHAC1_OverrivedControl, prmHAC1_T1GTC_Overrided, prmHAC1_T2_AH_Overrided,
        prmHAC1_TF_AH_Overrided, prmHAC1_T2_AC_Overrided, prmHAC1_CO2_Overrided, prmHAC1_FireThermostat_Overrided, prmHAC1_Hygrostat_Signal_Overrided, prmHAC1_Standby_Switch_Overrided,
        prmHAC1_CompanyPrefixHighWord, prmHAC1_CompanyPrefixLowWord, prmHAC1_ProductCode, prmHAC1_HAC1HardwareVersion, prmHAC1_HAC1SerialNoHighWord, prmHAC1_HAC1SerialNoLowWord,
        prmHAC1_Components, prmHAC1_StandbySwitch, prmHAC1_BypassActualStateActualModeOfOperation, prmHAC1_AfterHeaterT2SetpointAfterHeaterT3Setpoint, prmHAC1_AfterheaterT5SetpointBypassCoolerT1Setpoint,
        prmHAC1_BypassCoolerT3SetpointPreheaterT1Setpoint, prmHAC1_FilterFoulingUserStep, prmSupplyFANCtrl, prmExtractFANCtrl, prmFAN_PID_KP, prmFAN_PID_KI, prmFAN_PID_KD, prmHHI, prmHTI,
        prmVOC, prmTestMode, prmActiveTestMode, prmKeypadState, prmLEDsState, prmPressOut1, prmPressOut2, prmBypassTmin, prmBypassTmax, prmServoflowEN, prmWeeklyCalEn, prmInitialCalDone, prmInitCalStatus,
        prmInitCalSupl, prmInitCalEx, prmWeeklyCalSupl, prmWeeklyCalEx, prmTestServoflow, prmNumOfWeekProgram, prmEraseLogs, prmEnableFireplace, prmCurrentBLState, prmCurrentBLSubState,
        prmRequiredBLState, prmEnabledStates, prmRpmSetMin, prmNominalRpmSetmin, prmPRpmMinPreheater, prmNominalRpmSetPreset, prmNominalRpmSetMax, prmRpmSetMax, prmAbsolutMAXSpeed,
        prmFANStep0SettingPluggit, prmFANStep1SettingPluggit, prmFANStep2SettingPluggit, prmFANStep3SettingPluggit, prmFANStep4SettingPluggit, prmFANStep0SettingDantherm, prmFANStep1SettingDantherm,
        prmFANStep2SettingDantherm, prmFANStep3SettingDantherm, prmFANStep4SettingDantherm, prmSetAlarmNum, prmLastActiveAlarm, prmRefValEx, prmRefValSupl, prmNominalFlowEx, prmCalFlowEx,
        prmSupplyFlowImbalance, prmServoflowRefPointLowFAN1, prmServoflowRefPointLowFAN2, prmServoflowRefPointHighFAN1, prmServoflowRefPointHighFAN2, prmDefrostEffLimit, prmDefrostTempLowLimit,
        prmFireplacePreset, prmWeekProgWorkLow, prmWeekProgWorkMed, prmWeekProgWorkHi, prmWeekProgDayOffLow, prmWeekProgDayOffMed, prmWeekProgDayOffHi, prmFilterRemainingTime, prmFilterDefaultTime,
        prmFilterReset, prmNightModeEnable, prmPPM1Unit, prmPPM2Unit, prmPPM3Unit, prmPPM1External, prmPPM2External, prmPPM3External, prmHACCO2Val, prmACKAlarmLog, prmRefValCalibrEx,
        prmRefValCalibrSupl, prmRHCorrT, prmDbgBLStatesStack, prmDbgBLStatesHistory, prmDefrostTempUpLimit, prmDefrostMinTime, prmDefrostEffective, prmDefrostMinTimeBefore, prmPressure1Offset,
        prmPressure2Offset, prmInstallerTimer, prmBypassTimeout, prmOldBLState, prmOldBLSubState, prmSystemIDActiveComponents, prmSystemIDComponents, prmWeekDay, prmWeekHour, prmWeekRead, prmWeekWrite,
        /**
         * The weekday constants use the Prm prefix. So toReg("PrmWeekMon1") finds PrmWeekMon1,
         * while toReg("prmWeekMon1") yields NOVALUE, even though the holder class below is spelled
         * prmWeekMon1.
         */
        prmWorkTimeUnsafe, prmOutdoorTempLimit, prmWorkTime, PrmWeekMon1, PrmWeekMon2, PrmWeekMon3, PrmWeekTue1, PrmWeekTue2, PrmWeekTue3, PrmWeekWed1, PrmWeekWed2, PrmWeekWed3, PrmWeekThu1, PrmWeekThu2,
        PrmWeekThu3, PrmWeekFri1, PrmWeekFri2, PrmWeekFri3, PrmWeekSat1, PrmWeekSat2, PrmWeekSat3, PrmWeekSun1, PrmWeekSun2, PrmWeekSun3, NOVALUE;

        /**
         * Maps a constant's exact name to the constant. valueOf is case-sensitive and does not
         * trim spaces. For example, "prmVOC" returns prmVOC, while "prmvoc" or " prmVOC" falls
         * through to NOVALUE.
         */
        public static CURRENTREGSCAN2 toReg(String param) {
            try {
                // Enum.valueOf throws IllegalArgumentException for an unknown name and
                // NullPointerException for a null argument. The catch below handles both.
                return valueOf(param);
            } catch (Exception e) {
                // Every failure collapses to NOVALUE, and the exception is dropped without
                // logging. toReg("NOVALUE") also returns this constant through a normal match, so
                // a caller cannot tell a bad name from a request for NOVALUE.
                return NOVALUE;
            }
        }
    }

    /**
     * Resets device discovery state to a fresh list and a zero count. The other statics keep their
     * current values, including currentRegScan, scanNetworkConnectionHappened and all the timing
     * fields.
     */
    public static void clearStaticLists() {
        // Assigns a new list instead of calling clear(). References taken before this call keep
        // the old contents, and those contents are no longer reachable through this field.
        listOfSerialNumberPartsForOneDevice = new ArrayList<>();
        // The count goes back to 0 together with the list swap, so the next scan starts with no
        // parts and no devices counted.
        countOfDevicesFound = 0;
    }
    // region prmRTDBgenerateVers
    public class prmRTDBgenerateVers {
        /**
         * Holder for the register that starts at 1 with a length of 2, so with consecutive
         * numbering it reaches register 2. As in every holder here, the fields are package-private
         * and take their defaults when the instance is built. Each setter overwrites one field of
         * this instance only, with no range or consistency check, so setRegisterLength(0) or a
         * negative start is stored as given.
         */
        int registerStart = 1;
        /**
         * Has a readType of 0 and no writeType field. Other holders use either a
         * readType/writeType pair or a single type field. These spellings are not interchangeable
         * for code that calls the getters by name.
         */
        int readType = 0;
        int registerLength = 2;
        /**
         * Value slot. It stays 0 until setRtdbGenerateVers stores a reading.
         */
        int rtdbGenerateVers;

        /**
         * As an inner class, it needs an enclosing ModbusParameters instance, for example
         * params.new prmRTDBgenerateVers(). The empty body leaves every field at its declared
         * default.
         */
        public prmRTDBgenerateVers() {
        }

        public int getRtdbGenerateVers() {
            return rtdbGenerateVers;
        }

        /**
         * Accepts any int, negative values included. Nothing ties the stored value to the register
         * length.
         */
        public void setRtdbGenerateVers(int rtdbGenerateVers) {
            this.rtdbGenerateVers = rtdbGenerateVers;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        /**
         * Changing the start affects only this instance. A newly created prmRTDBgenerateVers still
         * begins at 1.
         */
        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        /**
         * Changing the length moves no other holder's start. A length of 4 from start 1 would
         * reach register 4, one short of prmSystemSerialNum at 5.
         */
        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmDateTime
    public class prmDateTime {
        /**
         * Spans registers 109 and 110 and carries both readType and writeType, each 0.
         * prmDateTimeSet starts at 111, directly after this span, so the two do not overlap while
         * both lengths stay at 2.
         */
        int registerStart = 109;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        /**
         * An int holds 32 bits, exactly the content of two 16-bit Modbus registers. How the two
         * words are combined is up to the code that calls setTime.
         */
        int time;

        /**
         * Empty body, so registerStart is 109 and time is 0 until a setter runs.
         */
        public prmDateTime() {
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        /**
         * Changes only this object's writeType. readType stays 0 unless it is set separately.
         */
        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmDateTimeSet
    public class prmDateTimeSet {
        /**
         * Starts at 111, which is 109 + 2, just past prmDateTime's two registers. Like
         * prmDateTime, it has readType and writeType of 0.
         */
        int registerStart = 111;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        /**
         * Independent of prmDateTime.time: setting one holder never changes the other.
         */
        int timeSet;

        public prmDateTimeSet() {
        }

        public int getTimeSet() {
            return timeSet;
        }

        public void setTimeSet(int timeSet) {
            this.timeSet = timeSet;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        /**
         * Updates writeType alone. The read code and the register span are untouched.
         */
        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSystemIDActiveComponents
    public class prmSystemIDActiveComponents {
        /**
         * Covers 609 and 610, with readType 0 and no writeType field. prmSystemIDComponents begins
         * at 611, directly after.
         */
        int registerStart = 609;
        int readType = 0;
        int registerLength = 2;
        /**
         * Stored as a plain int. Any bit layout inside it is not interpreted here.
         */
        int systemIDActiveComponents;

        public prmSystemIDActiveComponents() {
        }

        public int getSystemIDActiveComponents() {
            return systemIDActiveComponents;
        }

        public void setSystemIDActiveComponents(int systemIDActiveComponents) {
            this.systemIDActiveComponents = systemIDActiveComponents;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSystemIDComponents
    public class prmSystemIDComponents {
        /**
         * Starts at 611, which is 609 + 2, so it follows prmSystemIDActiveComponents with no gap.
         * readType is 0 and there is no writeType.
         */
        int registerStart = 611;
        int readType = 0;
        int registerLength = 2;
        int systemIDComponents;

        public prmSystemIDComponents() {
        }

        public int getSystemIDComponents() {
            return systemIDComponents;
        }

        public void setSystemIDComponents(int systemIDComponents) {
            this.systemIDComponents = systemIDComponents;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekDay
    public class prmWeekDay {
        /**
         * First of four control holders spaced two apart: prmWeekDay at 613, prmWeekHour at 615,
         * prmWeekRead at 617 and prmWeekWrite at 619.
         */
        int registerStart = 613;
        /**
         * A single type field replaces the readType/writeType pair used elsewhere, so code reading
         * it must call getType, not getReadType.
         */
        int type = 0;
        int registerLength = 2;
        /**
         * Defaults to 0 until setWeekDay is called.
         */
        int weekDay;

        public prmWeekDay() {
        }

        public int getWeekDay() {
            return weekDay;
        }

        public void setWeekDay(int weekDay) {
            this.weekDay = weekDay;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        /**
         * Replaces the only type code this holder has, so read and write callers both see the new
         * value.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekFri1
    public class prmWeekFri1 {
        /**
         * Friday's first slot. The weekly slots run Monday to Sunday, three per day, two registers
         * each, so slot n (counted from 0) starts at 627 + 2n. Friday slot 1 is n = 12, which
         * gives 627 + 24 = 651. The Friday holders are declared before the Monday ones, but their
         * numbers still follow weekday order.
         */
        int registerStart = 651;
        /**
         * type is 0, as in every other weekly slot holder.
         */
        int type = 0;
        int registerLength = 2;
        int weekFri1;

        public prmWeekFri1() {
        }

        public int getWeekFri1() {
            return weekFri1;
        }

        /**
         * Stores the slot value for this instance only. The other Friday holders keep their own
         * values.
         */
        public void setWeekFri1(int weekFri1) {
            this.weekFri1 = weekFri1;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekFri2
    public class prmWeekFri2 {
        /**
         * n = 13, so 627 + 26 = 653.
         */
        int registerStart = 653;
        int type = 0;
        int registerLength = 2;
        int weekFri2;

        public prmWeekFri2() {
        }

        public int getWeekFri2() {
            return weekFri2;
        }

        public void setWeekFri2(int weekFri2) {
            this.weekFri2 = weekFri2;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekFri3
    public class prmWeekFri3 {
        /**
         * n = 14, so 627 + 28 = 655. This is the last Friday slot; Saturday begins at 657.
         */
        int registerStart = 655;
        int type = 0;
        int registerLength = 2;
        int weekFri3;

        public prmWeekFri3() {
        }

        public int getWeekFri3() {
            return weekFri3;
        }

        public void setWeekFri3(int weekFri3) {
            this.weekFri3 = weekFri3;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekHour
    public class prmWeekHour {
        /**
         * Second control holder at 615, between prmWeekDay's 613 and prmWeekRead's 617.
         */
        int registerStart = 615;
        int type = 0;
        int registerLength = 2;
        /**
         * Defaults to 0 until setWeekHour is called.
         */
        int weekHour;

        public prmWeekHour() {
        }

        public int getWeekHour() {
            return weekHour;
        }

        public void setWeekHour(int weekHour) {
            this.weekHour = weekHour;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekMon1
    public class prmWeekMon1 {
        /**
         * Slot n = 0 of the weekly block, so its start is the base 627 itself. It spans 627 and
         * 628, and prmWeekMon2 picks up at 629.
         */
        int registerStart = 627;
        int type = 0;
        int registerLength = 2;
        /**
         * Holds one slot value as an int. Each setter call replaces it entirely.
         */
        int weekMon1;

        public prmWeekMon1() {
        }

        public int getWeekMon1() {
            return weekMon1;
        }

        public void setWeekMon1(int weekMon1) {
            this.weekMon1 = weekMon1;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        /**
         * Moving this start does not shift the other day slots. Their 627 + 2n positions are fixed
         * in their own field defaults.
         */
        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekMon2
    public class prmWeekMon2 {
        /**
         * n = 1, so 627 + 2 = 629.
         */
        int registerStart = 629;
        int type = 0;
        int registerLength = 2;
        int weekMon2;

        public prmWeekMon2() {
        }

        public int getWeekMon2() {
            return weekMon2;
        }

        public void setWeekMon2(int weekMon2) {
            this.weekMon2 = weekMon2;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekMon3
    public class prmWeekMon3 {
        /**
         * n = 2, so 627 + 4 = 631. This is the third and last Monday slot.
         */
        int registerStart = 631;
        int type = 0;
        int registerLength = 2;
        int weekMon3;

        public prmWeekMon3() {
        }

        public int getWeekMon3() {
            return weekMon3;
        }

        public void setWeekMon3(int weekMon3) {
            this.weekMon3 = weekMon3;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekProgDayOffHi
    public class prmWeekProgDayOffHi {
        /**
         * Day-off high entry at 553. The six program-level holders sit at 543, 545 and 547 for
         * work low, medium and high, then at 549, 551 and 553 for day-off low, medium and high,
         * each two registers wide. This one covers 553 and 554, and prmFilterRemainingTime follows
         * at 555.
         */
        int registerStart = 553;
        /**
         * Carries readType and writeType, both 0, like the other five program-level holders.
         */
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int weekProgDayOffHi;

        public prmWeekProgDayOffHi() {
        }

        public int getWeekProgDayOffHi() {
            return weekProgDayOffHi;
        }

        public void setWeekProgDayOffHi(int weekProgDayOffHi) {
            this.weekProgDayOffHi = weekProgDayOffHi;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekProgDayOffLow
    public class prmWeekProgDayOffLow {
        /**
         * Day-off low at 549, directly after the work high entry's 547 to 548.
         */
        int registerStart = 549;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int weekProgDayOffLow;

        public prmWeekProgDayOffLow() {
        }

        public int getWeekProgDayOffLow() {
            return weekProgDayOffLow;
        }

        public void setWeekProgDayOffLow(int weekProgDayOffLow) {
            this.weekProgDayOffLow = weekProgDayOffLow;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekProgDayOffMed
    public class prmWeekProgDayOffMed {
        /**
         * Day-off medium at 551, which is 549 + 2.
         */
        int registerStart = 551;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int weekProgDayOffMed;

        public prmWeekProgDayOffMed() {
        }

        public int getWeekProgDayOffMed() {
            return weekProgDayOffMed;
        }

        public void setWeekProgDayOffMed(int weekProgDayOffMed) {
            this.weekProgDayOffMed = weekProgDayOffMed;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekProgWorkHi
    public class prmWeekProgWorkHi {
        /**
         * Work high at 547, which is 545 + 2. It is the last of the three work entries.
         */
        int registerStart = 547;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int weekProgWorkHi;

        public prmWeekProgWorkHi() {
        }

        public int getWeekProgWorkHi() {
            return weekProgWorkHi;
        }

        public void setWeekProgWorkHi(int weekProgWorkHi) {
            this.weekProgWorkHi = weekProgWorkHi;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekProgWorkLow
    public class prmWeekProgWorkLow {
        /**
         * Work low at 543, the lowest of the six program-level starts.
         */
        int registerStart = 543;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int weekProgWorkLow;

        public prmWeekProgWorkLow() {
        }

        public int getWeekProgWorkLow() {
            return weekProgWorkLow;
        }

        public void setWeekProgWorkLow(int weekProgWorkLow) {
            this.weekProgWorkLow = weekProgWorkLow;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekProgWorkMed
    public class prmWeekProgWorkMed {
        /**
         * Work medium at 545, between low at 543 and high at 547.
         */
        int registerStart = 545;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int weekProgWorkMed;

        public prmWeekProgWorkMed() {
        }

        public int getWeekProgWorkMed() {
            return weekProgWorkMed;
        }

        public void setWeekProgWorkMed(int weekProgWorkMed) {
            this.weekProgWorkMed = weekProgWorkMed;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekRead
    public class prmWeekRead {
        /**
         * Third control holder at 617. prmWeekWrite follows at 619.
         */
        int registerStart = 617;
        int type = 0;
        int registerLength = 2;
        /**
         * Defaults to 0 until setWeekRead is called.
         */
        int weekRead;

        public prmWeekRead() {
        }

        public int getWeekRead() {
            return weekRead;
        }

        public void setWeekRead(int weekRead) {
            this.weekRead = weekRead;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekSat1
    public class prmWeekSat1 {
        /**
         * n = 15, so 627 + 30 = 657, the first Saturday slot.
         */
        int registerStart = 657;
        int type = 0;
        int registerLength = 2;
        int weekSat1;

        public prmWeekSat1() {
        }

        public int getWeekSat1() {
            return weekSat1;
        }

        public void setWeekSat1(int weekSat1) {
            this.weekSat1 = weekSat1;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekSat2
    public class prmWeekSat2 {
        /**
         * n = 16, so 627 + 32 = 659.
         */
        int registerStart = 659;
        int type = 0;
        int registerLength = 2;
        int weekSat2;

        public prmWeekSat2() {
        }

        public int getWeekSat2() {
            return weekSat2;
        }

        public void setWeekSat2(int weekSat2) {
            this.weekSat2 = weekSat2;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekSat3
    public class prmWeekSat3 {
        /**
         * n = 17, so 627 + 34 = 661, the last Saturday slot.
         */
        int registerStart = 661;
        int type = 0;
        int registerLength = 2;
        int weekSat3;

        public prmWeekSat3() {
        }

        public int getWeekSat3() {
            return weekSat3;
        }

        public void setWeekSat3(int weekSat3) {
            this.weekSat3 = weekSat3;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekSun1
    public class prmWeekSun1 {
        /**
         * n = 18, so 627 + 36 = 663, the first Sunday slot.
         */
        int registerStart = 663;
        int type = 0;
        int registerLength = 2;
        int weekSun1;

        public prmWeekSun1() {
        }

        public int getWeekSun1() {
            return weekSun1;
        }

        public void setWeekSun1(int weekSun1) {
            this.weekSun1 = weekSun1;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekSun2
    public class prmWeekSun2 {
        /**
         * n = 19, so 627 + 38 = 665.
         */
        int registerStart = 665;
        int type = 0;
        int registerLength = 2;
        int weekSun2;

        public prmWeekSun2() {
        }

        public int getWeekSun2() {
            return weekSun2;
        }

        public void setWeekSun2(int weekSun2) {
            this.weekSun2 = weekSun2;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekSun3
    public class prmWeekSun3 {
        /**
         * n = 20, so 627 + 40 = 667, the last slot. With length 2 the block ends at 668, so 21
         * slots fill 42 registers starting at 627.
         */
        int registerStart = 667;
        int type = 0;
        int registerLength = 2;
        int weekSun3;

        public prmWeekSun3() {
        }

        public int getWeekSun3() {
            return weekSun3;
        }

        public void setWeekSun3(int weekSun3) {
            // Overwrites only this holder's value, and no neighbouring slot changes with it.
            this.weekSun3 = weekSun3;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekThu1
    public class prmWeekThu1 {
        /**
         * n = 9, so 627 + 18 = 645, the first Thursday slot.
         */
        int registerStart = 645;
        int type = 0;
        int registerLength = 2;
        int weekThu1;

        public prmWeekThu1() {
        }

        public int getWeekThu1() {
            return weekThu1;
        }

        public void setWeekThu1(int weekThu1) {
            this.weekThu1 = weekThu1;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekThu2
    public class prmWeekThu2 {
        /**
         * n = 10, so 627 + 20 = 647.
         */
        int registerStart = 647;
        int type = 0;
        int registerLength = 2;
        int weekThu2;

        public prmWeekThu2() {
        }

        public int getWeekThu2() {
            return weekThu2;
        }

        public void setWeekThu2(int weekThu2) {
            this.weekThu2 = weekThu2;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekThu3
    public class prmWeekThu3 {
        /**
         * n = 11, so 627 + 22 = 649. Friday starts directly after, at 651.
         */
        int registerStart = 649;
        int type = 0;
        int registerLength = 2;
        int weekThu3;

        public prmWeekThu3() {
        }

        public int getWeekThu3() {
            return weekThu3;
        }

        public void setWeekThu3(int weekThu3) {
            this.weekThu3 = weekThu3;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekTue1
    public class prmWeekTue1 {
        /**
         * n = 3, so 627 + 6 = 633, the first Tuesday slot.
         */
        int registerStart = 633;
        int type = 0;
        int registerLength = 2;
        int weekTue1;

        public prmWeekTue1() {
        }

        public int getWeekTue1() {
            return weekTue1;
        }

        public void setWeekTue1(int weekTue1) {
            this.weekTue1 = weekTue1;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekTue2
    public class prmWeekTue2 {
        /**
         * n = 4, so 627 + 8 = 635.
         */
        int registerStart = 635;
        int type = 0;
        int registerLength = 2;
        int weekTue2;

        public prmWeekTue2() {
        }

        public int getWeekTue2() {
            return weekTue2;
        }

        public void setWeekTue2(int weekTue2) {
            this.weekTue2 = weekTue2;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekTue3
    public class prmWeekTue3 {
        /**
         * n = 5, so 627 + 10 = 637, the last Tuesday slot.
         */
        int registerStart = 637;
        int type = 0;
        int registerLength = 2;
        int weekTue3;

        public prmWeekTue3() {
        }

        public int getWeekTue3() {
            return weekTue3;
        }

        public void setWeekTue3(int weekTue3) {
            this.weekTue3 = weekTue3;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekWed1
    public class prmWeekWed1 {
        /**
         * n = 6, so 627 + 12 = 639, the first Wednesday slot.
         */
        int registerStart = 639;
        int type = 0;
        int registerLength = 2;
        int weekWed1;

        public prmWeekWed1() {
        }

        public int getWeekWed1() {
            return weekWed1;
        }

        public void setWeekWed1(int weekWed1) {
            this.weekWed1 = weekWed1;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekWed2
    public class prmWeekWed2 {
        /**
         * n = 7, so 627 + 14 = 641.
         */
        int registerStart = 641;
        int type = 0;
        int registerLength = 2;
        int weekWed2;

        public prmWeekWed2() {
        }

        public int getWeekWed2() {
            return weekWed2;
        }

        public void setWeekWed2(int weekWed2) {
            this.weekWed2 = weekWed2;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekWed3
    public class prmWeekWed3 {
        /**
         * n = 8, so 627 + 16 = 643, the last Wednesday slot.
         */
        int registerStart = 643;
        int type = 0;
        int registerLength = 2;
        int weekWed3;

        public prmWeekWed3() {
        }

        public int getWeekWed3() {
            return weekWed3;
        }

        public void setWeekWed3(int weekWed3) {
            this.weekWed3 = weekWed3;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmWeekWrite
    public class prmWeekWrite {
        /**
         * Last control holder, at 619, two above prmWeekRead's 617. With length 2 it ends at 620.
         */
        int registerStart = 619;
        int type = 0;
        int registerLength = 2;
        /**
         * Defaults to 0 until setWeekWrite is called.
         */
        int weekWrite;

        public prmWeekWrite() {
        }

        public int getWeekWrite() {
            return weekWrite;
        }

        /**
         * Stores the value as given. This holder does not read back or compare against
         * prmWeekRead.
         */
        public void setWeekWrite(int weekWrite) {
            this.weekWrite = weekWrite;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxAirflowState
    public class prmRamIdxAirflowState {
        /**
         * Airflow state at 293, with a single type field of 0. prmRamIdxDefrostDisable starts at
         * 295, directly after.
         */
        int registerStart = 293;
        int type = 0;
        int registerLength = 2;
        /**
         * A plain int slot. Individual states are not decoded here.
         */
        int airflowState;

        public prmRamIdxAirflowState() {
        }

        public int getAirflowState() {
            return airflowState;
        }

        /**
         * Replaces the stored state. Any int is accepted.
         */
        public void setAirflowState(int airflowState) {
            this.airflowState = airflowState;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxAlarm1
    public class prmRamIdxAlarm1 {
        /**
         * Starts at 171, just after prmRamIdxUnitMode's 169 to 170. prmRamIdxFilterTime at 167
         * completes that run of three.
         */
        int registerStart = 171;
        int type = 0;
        int registerLength = 2;
        /**
         * The alarm value is kept as a raw int, and this class does not split it into bits.
         */
        int alarm1;

        public prmRamIdxAlarm1() {
        }

        public int getAlarm1() {
            return alarm1;
        }

        public void setAlarm1(int alarm1) {
            this.alarm1 = alarm1;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxAwayDayTimeout
    public class prmRamIdxAwayDayTimeout {
        /**
         * Starts at 271, which is 269 + 2, directly after prmRamIdxAwayLevelxTimeout.
         */
        int registerStart = 271;
        int type = 0;
        int registerLength = 2;
        int awayDayTimeout;

        public prmRamIdxAwayDayTimeout() {
        }

        public int getAwayDayTimeout() {
            return awayDayTimeout;
        }

        public void setAwayDayTimeout(int awayDayTimeout) {
            this.awayDayTimeout = awayDayTimeout;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxAwayLevelxTimeout
    public class prmRamIdxAwayLevelxTimeout {
        /**
         * Starts at 269. The class spells Levelx with a lower-case x, while its value field and
         * accessors use an upper-case X, so callers use getAwayLevelXTimeout and
         * setAwayLevelXTimeout.
         */
        int registerStart = 269;
        int type = 0;
        int registerLength = 2;
        int awayLevelXTimeout;

        public prmRamIdxAwayLevelxTimeout() {
        }

        public int getAwayLevelXTimeout() {
            return awayLevelXTimeout;
        }

        public void setAwayLevelXTimeout(int awayLevelXTimeout) {
            this.awayLevelXTimeout = awayLevelXTimeout;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxBypassActualState
    public class prmRamIdxBypassActualState {
        /**
         * Starts at 199, two above prmRamIdxRh3Corrected's 197, with a single type field of 0.
         */
        int registerStart = 199;
        int type = 0;
        int registerLength = 2;
        int bypassActualState;

        public prmRamIdxBypassActualState() {
        }

        public int getBypassActualState() {
            return bypassActualState;
        }

        public void setBypassActualState(int bypassActualState) {
            this.bypassActualState = bypassActualState;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxBypassControl
    public class prmRamIdxBypassControl {
        /**
         * Starts at 213, after the run of prmRamIdxHour at 205, prmRamIdxMinute at 207,
         * prmRamIdxWeek at 209 and prmRamIdxFireplaceRemainingTime at 211.
         */
        int registerStart = 213;
        int type = 0;
        int registerLength = 2;
        int bypassControl;

        public prmRamIdxBypassControl() {
        }

        public int getBypassControl() {
            return bypassControl;
        }

        public void setBypassControl(int bypassControl) {
            this.bypassControl = bypassControl;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxComponents
    public class prmRamIdxComponents {
        /**
         * Starts at 203. Unlike its neighbours, it uses readType rather than type, and it has no
         * writeType.
         */
        int registerStart = 203;
        int readType = 0;
        int registerLength = 2;
        int components;

        public prmRamIdxComponents() {
        }

        public int getComponents() {
            return components;
        }

        public void setComponents(int components) {
            this.components = components;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxDefrostDisable
    public class prmRamIdxDefrostDisable {
        /**
         * Starts at 295, just past prmRamIdxAirflowState's 293 to 294.
         */
        int registerStart = 295;
        int type = 0;
        int registerLength = 2;
        int defrostDisable;

        public prmRamIdxDefrostDisable() {
        }

        public int getDefrostDisable() {
            return defrostDisable;
        }

        public void setDefrostDisable(int defrostDisable) {
            this.defrostDisable = defrostDisable;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxFilterPeriod
    public class prmRamIdxFilterPeriod {
        /**
         * Starts at 195, with readType and writeType of 0. prmRamIdxRh3Corrected follows at 197.
         */
        int registerStart = 195;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int filterPeriod;

        public prmRamIdxFilterPeriod() {
        }

        public int getFilterPeriod() {
            return filterPeriod;
        }

        public void setFilterPeriod(int filterPeriod) {
            this.filterPeriod = filterPeriod;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        /**
         * Changing this start affects only this instance. The 197 of prmRamIdxRh3Corrected stays
         * where it is.
         */
        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxFilterTime
    public class prmRamIdxFilterTime {
        /**
         * Starts at 167, with readType and writeType of 0. The next two starts, 169 and 171,
         * belong to prmRamIdxUnitMode and prmRamIdxAlarm1.
         */
        int registerStart = 167;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int filterTime;

        public prmRamIdxFilterTime() {
        }

        public int getFilterTime() {
            return filterTime;
        }

        /**
         * Stores the time as an int with no upper or lower limit.
         */
        public void setFilterTime(int filterTime) {
            this.filterTime = filterTime;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxFireplaceRemainingTime
    public class prmRamIdxFireplaceRemainingTime {
        /**
         * Starts at 211, after prmRamIdxWeek's 209. prmRamIdxBypassControl follows at 213.
         */
        int registerStart = 211;
        int type = 0;
        int registerLength = 2;
        int fireplaceRemainingTime;

        public prmRamIdxFireplaceRemainingTime() {
        }

        public int getFireplaceRemainingTime() {
            return fireplaceRemainingTime;
        }

        public void setFireplaceRemainingTime(int fireplaceRemainingTime) {
            this.fireplaceRemainingTime = fireplaceRemainingTime;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxHac1ActiveComponent
    public class prmRamIdxHac1ActiveComponent {
        /**
         * Starts at 301, with readType 0 and no writeType. It is the highest start among the
         * RamIdx holders here.
         */
        int registerStart = 301;
        int readType = 0;
        int registerLength = 2;
        int hac1ActiveComponent;

        public prmRamIdxHac1ActiveComponent() {
        }

        public int getHac1ActiveComponent() {
            return hac1ActiveComponent;
        }

        public void setHac1ActiveComponent(int hac1ActiveComponent) {
            this.hac1ActiveComponent = hac1ActiveComponent;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxHac1Co2
    public class prmRamIdxHac1Co2 {
        /**
         * Starts at 187, with a single type field of 0. It is the only holder here that also
         * carries value bounds.
         */
        int registerStart = 187;
        int type = 0;
        int registerLength = 2;
        int co2;
        /**
         * The bounds default to 450 and 2000, a span of 1550.
         */
        int minValue = 450;
        int maxValue = 2000;

        public prmRamIdxHac1Co2() {
        }

        public int getCo2() {
            return co2;
        }

        /**
         * Stores any int without consulting the bounds, so a reading of 3000 is kept as 3000.
         * Comparing against the limits is left to code that calls getMinValue and getMaxValue.
         */
        public void setCo2(int co2) {
            this.co2 = co2;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }

        public int getMinValue() {
            return minValue;
        }

        /**
         * Any value is accepted, even one above maxValue. For example, 2500 against the default
         * 2000 is stored as is.
         */
        public void setMinValue(int minValue) {
            this.minValue = minValue;
        }

        public int getMaxValue() {
            return maxValue;
        }

        public void setMaxValue(int maxValue) {
            this.maxValue = maxValue;
        }
    }

    // endregion

    // region prmRamIdxHac1Components
    public class prmRamIdxHac1Components {
        /**
         * Starts at 245, with a single type field of 0.
         */
        int registerStart = 245;
        int type = 0;
        int registerLength = 2;
        int hac1Components;

        public prmRamIdxHac1Components() {
        }

        public int getHac1Components() {
            return hac1Components;
        }

        public void setHac1Components(int hac1Components) {
            this.hac1Components = hac1Components;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxHour
    public class prmRamIdxHour {
        /**
         * Starts at 205, the first of the clock run 205, 207 and 209 for hour, minute and weekday.
         */
        int registerStart = 205;
        int type = 0;
        int registerLength = 2;
        /**
         * The value field is named for the week plan. It holds whatever int the caller stores and
         * is 0 by default.
         */
        int hourForWeekPlan;

        public prmRamIdxHour() {
        }

        public int getHourForWeekPlan() {
            return hourForWeekPlan;
        }

        public void setHourForWeekPlan(int hourForWeekPlan) {
            this.hourForWeekPlan = hourForWeekPlan;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxMinute
    public class prmRamIdxMinute {
        /**
         * Starts at 207, which is 205 + 2.
         */
        int registerStart = 207;
        int type = 0;
        int registerLength = 2;
        int minuteForWeekPlan;

        public prmRamIdxMinute() {
        }

        public int getMinuteForWeekPlan() {
            return minuteForWeekPlan;
        }

        public void setMinuteForWeekPlan(int minuteForWeekPlan) {
            this.minuteForWeekPlan = minuteForWeekPlan;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxRh3Corrected
    public class prmRamIdxRh3Corrected {
        /**
         * Starts at 197, after prmRamIdxFilterPeriod at 195. The value slot is named rh.
         */
        int registerStart = 197;
        int type = 0;
        int registerLength = 2;
        int rh;

        public prmRamIdxRh3Corrected() {
        }

        public int getRh() {
            return rh;
        }

        /**
         * Stores the reading unchanged. No scaling or rounding happens here.
         */
        public void setRh(int rh) {
            this.rh = rh;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxT1
    public class prmRamIdxT1 {
        /**
         * Starts at 133, the first of five temperature holders at 133, 135, 137, 139 and 141.
         * These five are the only holders with type 2 and the only ones whose value is a float. A
         * float is 32 bits, the same width as the two registers that registerLength counts.
         */
        int registerStart = 133;
        int type = 2;
        int registerLength = 2;
        /**
         * Defaults to 0.0f until setT1 stores a value.
         */
        float t1;

        public prmRamIdxT1() {
        }

        public float getT1() {
            return t1;
        }

        /**
         * A float accepts NaN and the infinities as well as ordinary values, and all of them are
         * stored as given.
         */
        public void setT1(float t1) {
            this.t1 = t1;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxT2
    public class prmRamIdxT2 {
        /**
         * Starts at 135, which is 133 + 2, with type 2 and a float slot like prmRamIdxT1.
         */
        int registerStart = 135;
        int type = 2;
        int registerLength = 2;
        float t2;

        public prmRamIdxT2() {
        }

        public float getT2() {
            return t2;
        }

        public void setT2(float t2) {
            this.t2 = t2;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxT3
    public class prmRamIdxT3 {
        /**
         * Starts at 137. Setters on this instance leave the other temperature holders untouched.
         */
        int registerStart = 137;
        int type = 2;
        int registerLength = 2;
        float t3;

        public prmRamIdxT3() {
        }

        public float getT3() {
            return t3;
        }

        public void setT3(float t3) {
            this.t3 = t3;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxT4
    public class prmRamIdxT4 {
        /**
         * Starts at 139, with type 2 and a float slot.
         */
        int registerStart = 139;
        int type = 2;
        int registerLength = 2;
        float t4;

        public prmRamIdxT4() {
        }

        public float getT4() {
            return t4;
        }

        public void setT4(float t4) {
            this.t4 = t4;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxT5
    public class prmRamIdxT5 {
        /**
         * Starts at 141, which is 133 + 4 × 2. It is the last of the five temperature holders, so
         * the group spans 133 to 142.
         */
        int registerStart = 141;
        int type = 2;
        int registerLength = 2;
        float t5;

        public prmRamIdxT5() {
        }

        public float getT5() {
            return t5;
        }

        /**
         * Stores the float as given, with the same lack of checks as the other temperature
         * setters.
         */
        public void setT5(float t5) {
            this.t5 = t5;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRamIdxUnitMode
    public class prmRamIdxUnitMode {
        /**
         * Starts at 169, with readType and writeType of 0. Its accessors list getWriteType last,
         * but the fields and behaviour match the other read/write holders.
         */
        int registerStart = 169;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int unitMode;

        public prmRamIdxUnitMode() {
        }

        public int getUnitMode() {
            return unitMode;
        }

        public void setUnitMode(int unitMode) {
            this.unitMode = unitMode;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        /**
         * Changes readType only. writeType keeps its own value.
         */
        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }
    }

    // endregion

    // region prmRamIdxWeek
    public class prmRamIdxWeek {
        /**
         * Starts at 209, the last of the clock run after hour at 205 and minute at 207.
         */
        int registerStart = 209;
        int type = 0;
        int registerLength = 2;
        int weekdayForWeekPlan;

        public prmRamIdxWeek() {
        }

        public int getWeekdayForWeekPlan() {
            return weekdayForWeekPlan;
        }

        public void setWeekdayForWeekPlan(int weekdayForWeekPlan) {
            this.weekdayForWeekPlan = weekdayForWeekPlan;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRomIdxAfterHeaterT2SetPoint
    public class prmRomIdxAfterHeaterT2SetPoint {
        /**
         * Starts at 345, the first of three after-heater set-point holders at 345, 347 and 349.
         * These three are the only holders whose readType and writeType are 1 rather than 0. The
         * value field is named time.
         */
        int registerStart = 345;
        int readType = 1;
        int writeType = 1;
        int registerLength = 2;
        int time;

        public prmRomIdxAfterHeaterT2SetPoint() {
        }

        public int getTime() {
            return time;
        }

        /**
         * Stores the set-point value in the field named time, unchanged.
         */
        public void setTime(int time) {
            this.time = time;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRomIdxAfterHeaterT3SetPoint
    public class prmRomIdxAfterHeaterT3SetPoint {
        /**
         * Starts at 347, which is 345 + 2, with readType and writeType of 1.
         */
        int registerStart = 347;
        int readType = 1;
        int writeType = 1;
        int registerLength = 2;
        int time;

        public prmRomIdxAfterHeaterT3SetPoint() {
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRomIdxAfterHeaterT5SetPoint
    public class prmRomIdxAfterHeaterT5SetPoint {
        /**
         * Starts at 349, the last of the three, so together they cover 345 to 350.
         */
        int registerStart = 349;
        int readType = 1;
        int writeType = 1;
        int registerLength = 2;
        int time;

        public prmRomIdxAfterHeaterT5SetPoint() {
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRomIdxDesiredAutoMode
    public class prmRomIdxDesiredAutoMode {
        /**
         * Starts at 360, the only even start in this map, and covers 360 and 361. That span
         * overlaps no other holder here; the nearest one below ends at 350. The value field is
         * named currentAutoMode.
         */
        int registerStart = 360;
        int type = 0;
        int registerLength = 2;
        int currentAutoMode;

        public prmRomIdxDesiredAutoMode() {
        }

        public int getCurrentAutoMode() {
            return currentAutoMode;
        }

        /**
         * Stores the mode as a plain int. No set of allowed values is checked.
         */
        public void setCurrentAutoMode(int currentAutoMode) {
            this.currentAutoMode = currentAutoMode;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRomIdxNightModeEndHour
    public class prmRomIdxNightModeEndHour {
        /**
         * End hour at 337. The four night-mode holders sit at 333 for start hour, 335 for start
         * minute, 337 for end hour and 339 for end minute, although they are declared end-first.
         * Each has readType 0 and no writeType.
         */
        int registerStart = 337;
        int readType = 0;
        int registerLength = 2;
        int endHour;

        public prmRomIdxNightModeEndHour() {
        }

        public int getEndHour() {
            return endHour;
        }

        public void setEndHour(int endHour) {
            this.endHour = endHour;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRomIdxNightModeEndMin
    public class prmRomIdxNightModeEndMin {
        /**
         * End minute at 339, the last of the four, so the group spans 333 to 340.
         */
        int registerStart = 339;
        int readType = 0;
        int registerLength = 2;
        int endMin;

        public prmRomIdxNightModeEndMin() {
        }

        public int getEndMin() {
            return endMin;
        }

        public void setEndMin(int endMin) {
            this.endMin = endMin;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRomIdxNightModeStartHour
    public class prmRomIdxNightModeStartHour {
        /**
         * Start hour at 333, the lowest of the four night-mode starts.
         */
        int registerStart = 333;
        int readType = 0;
        int registerLength = 2;
        int startHour;

        public prmRomIdxNightModeStartHour() {
        }

        public int getStartHour() {
            return startHour;
        }

        /**
         * Takes any int. An hour of 25 is stored as readily as 5.
         */
        public void setStartHour(int startHour) {
            this.startHour = startHour;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRomIdxNightModeStartMin
    public class prmRomIdxNightModeStartMin {
        /**
         * Start minute at 335, which is 333 + 2.
         */
        int registerStart = 335;
        int readType = 0;
        int registerLength = 2;
        int startMin;

        public prmRomIdxNightModeStartMin() {
        }

        public int getStartMin() {
            return startMin;
        }

        public void setStartMin(int startMin) {
            this.startMin = startMin;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmRomIdxSpeedLevel
    public class prmRomIdxSpeedLevel {
        /**
         * Starts at 325, with a single type field of 0. It sits eight below the night-mode group
         * at 333.
         */
        int registerStart = 325;
        int type = 0;
        int registerLength = 2;
        int speedLevel;

        public prmRomIdxSpeedLevel() {
        }

        public int getSpeedLevel() {
            return speedLevel;
        }

        /**
         * Stores the level as given, without bounds.
         */
        public void setSpeedLevel(int speedLevel) {
            this.speedLevel = speedLevel;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSetAlarmNum
    public class prmSetAlarmNum {
        /**
         * Starts at 515, with readType and writeType of 0. prmLastActiveAlarm follows directly at
         * 517.
         */
        int registerStart = 515;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int setAlarmNum;

        public prmSetAlarmNum() {
        }

        public int getSetAlarmNum() {
            return setAlarmNum;
        }

        /**
         * The method name doubles the word Set because the field itself is setAlarmNum. It stores
         * the value unchanged.
         */
        public void setSetAlarmNum(int setAlarmNum) {
            this.setAlarmNum = setAlarmNum;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmLastActiveAlarm
    public class prmLastActiveAlarm {
        /**
         * Starts at 517, which is 515 + 2, with readType and writeType of 0.
         */
        int registerStart = 517;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int lastActiveAlarm;

        public prmLastActiveAlarm() {
        }

        public int getLastActiveAlarm() {
            return lastActiveAlarm;
        }

        public void setLastActiveAlarm(int lastActiveAlarm) {
            this.lastActiveAlarm = lastActiveAlarm;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmNumOfWeekProgram
    public class prmNumOfWeekProgram {
        /**
         * Starts at 467, with readType and writeType of 0.
         */
        int registerStart = 467;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int numOfWeekProgram;

        public prmNumOfWeekProgram() {
        }

        public int getNumOfWeekProgram() {
            return numOfWeekProgram;
        }

        public void setNumOfWeekProgram(int numOfWeekProgram) {
            this.numOfWeekProgram = numOfWeekProgram;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmEnabledStates
    public class prmEnabledStates {
        /**
         * Starts at 479, with readType and writeType of 0.
         */
        int registerStart = 479;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int enabledStates;

        public prmEnabledStates() {
        }

        public int getEnabledStates() {
            return enabledStates;
        }

        public void setEnabledStates(int enabledStates) {
            this.enabledStates = enabledStates;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmFilterRemainingTime
    public class prmFilterRemainingTime {
        /**
         * Starts at 555, directly after the day-off high entry's 553 to 554. It opens a run of
         * three filter holders at 555, 557 and 559.
         */
        int registerStart = 555;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int filterRemainingTime;

        public prmFilterRemainingTime() {
        }

        public int getFilterRemainingTime() {
            return filterRemainingTime;
        }

        public void setFilterRemainingTime(int filterRemainingTime) {
            this.filterRemainingTime = filterRemainingTime;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmFilterDefaultTime
    public class prmFilterDefaultTime {
        /**
         * Starts at 557, which is 555 + 2.
         */
        int registerStart = 557;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int filterDefaultTime;

        public prmFilterDefaultTime() {
        }

        public int getFilterDefaultTime() {
            return filterDefaultTime;
        }

        public void setFilterDefaultTime(int filterDefaultTime) {
            this.filterDefaultTime = filterDefaultTime;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmFilterReset
    public class prmFilterReset {
        /**
         * Starts at 559, the last of the three filter holders.
         */
        int registerStart = 559;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int filterReset;

        public prmFilterReset() {
        }

        public int getFilterReset() {
            return filterReset;
        }

        /**
         * Setting the value here changes nothing beyond this instance's field.
         */
        public void setFilterReset(int filterReset) {
            this.filterReset = filterReset;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmACKAlarmLog
    public class prmACKAlarmLog {
        /**
         * Starts at 577, with readType and writeType of 0.
         */
        int registerStart = 577;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int ackAlarmLog;

        public prmACKAlarmLog() {
        }

        public int getAckAlarmLog() {
            return ackAlarmLog;
        }

        /**
         * Stores the acknowledgement value unchanged.
         */
        public void setAckAlarmLog(int ackAlarmLog) {
            this.ackAlarmLog = ackAlarmLog;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSystemName1
    public class prmSystemName1 {
        /**
         * First of eight name holders at 9, 11 and so on up to 23. SystemNameK starts at 9 + 2(K −
         * 1), so the group covers 16 registers, 9 to 24. Each holder stores an int, not text, so
         * building a string from the eight values is left to the caller.
         */
        int registerStart = 9;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int systemName1;

        public prmSystemName1() {
        }

        public int getSystemName1() {
            return systemName1;
        }

        /**
         * Stores this holder's part as an int. The other seven name holders are unaffected.
         */
        public void setSystemName1(int systemName1) {
            this.systemName1 = systemName1;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSystemName2
    public class prmSystemName2 {
        /**
         * K = 2, so 9 + 2 = 11.
         */
        int registerStart = 11;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int systemName2;

        public prmSystemName2() {
        }

        public int getSystemName2() {
            return systemName2;
        }

        public void setSystemName2(int systemName2) {
            this.systemName2 = systemName2;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSystemName3
    public class prmSystemName3 {
        /**
         * K = 3, so 9 + 4 = 13.
         */
        int registerStart = 13;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int systemName3;

        public prmSystemName3() {
        }

        public int getSystemName3() {
            return systemName3;
        }

        public void setSystemName3(int systemName3) {
            this.systemName3 = systemName3;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSystemName4
    public class prmSystemName4 {
        /**
         * K = 4, so 9 + 6 = 15.
         */
        int registerStart = 15;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int systemName4;

        public prmSystemName4() {
        }

        public int getSystemName4() {
            return systemName4;
        }

        public void setSystemName4(int systemName4) {
            this.systemName4 = systemName4;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSystemName5
    public class prmSystemName5 {
        /**
         * K = 5, so 9 + 8 = 17.
         */
        int registerStart = 17;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int systemName5;

        public prmSystemName5() {
        }

        public int getSystemName5() {
            return systemName5;
        }

        public void setSystemName5(int systemName5) {
            this.systemName5 = systemName5;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSystemName6
    public class prmSystemName6 {
        /**
         * K = 6, so 9 + 10 = 19.
         */
        int registerStart = 19;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int systemName6;

        public prmSystemName6() {
        }

        public int getSystemName6() {
            return systemName6;
        }

        public void setSystemName6(int systemName6) {
            this.systemName6 = systemName6;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSystemName7
    public class prmSystemName7 {
        /**
         * K = 7, so 9 + 12 = 21.
         */
        int registerStart = 21;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int systemName7;

        public prmSystemName7() {
        }

        public int getSystemName7() {
            return systemName7;
        }

        public void setSystemName7(int systemName7) {
            this.systemName7 = systemName7;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSystemName8
    public class prmSystemName8 {
        /**
         * K = 8, so 9 + 14 = 23. This is the last name pair, ending at 24.
         */
        int registerStart = 23;
        int readType = 0;
        int writeType = 0;
        int registerLength = 2;
        int systemName8;

        public prmSystemName8() {
        }

        public int getSystemName8() {
            return systemName8;
        }

        public void setSystemName8(int systemName8) {
            this.systemName8 = systemName8;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getReadType() {
            return readType;
        }

        public void setReadType(int readType) {
            this.readType = readType;
        }

        public int getWriteType() {
            return writeType;
        }

        public void setWriteType(int writeType) {
            this.writeType = writeType;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

    // region prmSystemSerialNum
    public class prmSystemSerialNum {
        /**
         * Starts at 5, with a single type field of 0, between prmRTDBgenerateVers at 1 and the
         * name block at 9. Its accessors list the length getter first, which does not change
         * behaviour.
         */
        int registerStart = 5;
        int type = 0;
        int registerLength = 2;
        /**
         * Held as a number, separate from the string parts collected in
         * listOfSerialNumberPartsForOneDevice.
         */
        int serialNumber;

        public prmSystemSerialNum() {
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }

        public int getSerialNumber() {
            return serialNumber;
        }

        /**
         * A Java int is signed, so a 32-bit pattern with its top bit set reads back as negative.
         * For example, 2^31 is stored as -2147483648.
         */
        public void setSerialNumber(int serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    // endregion

    // region prmVOC
    public class prmVOC {
        /**
         * Starts at 431, with a single type field of 0. It is the only start in this map between
         * 360 and 467.
         */
        int registerStart = 431;
        int type = 0;
        int registerLength = 2;
        /**
         * Defaults to 0 until setVoc is called.
         */
        int voc;

        public prmVOC() {
        }

        public int getVoc() {
            return voc;
        }

        /**
         * Stores the reading as given, with no bounds such as those carried by prmRamIdxHac1Co2.
         */
        public void setVoc(int voc) {
            this.voc = voc;
        }

        public int getRegisterStart() {
            return registerStart;
        }

        public void setRegisterStart(int registerStart) {
            this.registerStart = registerStart;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRegisterLength() {
            return registerLength;
        }

        public void setRegisterLength(int registerLength) {
            this.registerLength = registerLength;
        }
    }

    // endregion

}
