package net.fendelio.uvc;

import static org.junit.Assert.assertEquals;

import net.fendelio.uvc.database.DB_ES;
import net.fendelio.uvc.database.DB_SPEED;
import net.fendelio.uvc.modbus.ModbusControl;
import net.fendelio.uvc.modbus.ModbusParameters;
import net.fendelio.uvc.modbus.ModbusParameters.CURRENTREGSCAN;
import net.fendelio.uvc.stubs.UnitStandIn;
import net.fendelio.uvc.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoredValuesTest {

	private static void readAndStore(String ip, CURRENTREGSCAN what, int register) {
		ModbusControl mc = new ModbusControl(ip);
		mc.setTimeout(ModbusParameters.readDeviceTimeout);
		// The field is static, so it holds for every ModbusControl until it is set again. Each
		// read therefore sets it first.
		ModbusParameters.currentRegScan = what;
		mc.getValueAndStore(mc, register, 1, 0);
	}

	@Test
	public void aValueReadFromTheUnitComesBackFromUtilAndTheNewestWins() throws Exception {
		String ip = "127.0.1.5";
		UnitStandIn unit = UnitStandIn.start(ip, "stubs/unit-green.properties");
		try {
			// Register numbers come from ModbusParameters' parameter classes rather than being
			// written out, so the test follows them.
			int speed = new ModbusParameters().new prmRomIdxSpeedLevel().getRegisterStart();
			int states = new ModbusParameters().new prmEnabledStates().getRegisterStart();
			DB_SPEED dbSpeed = new DB_SPEED(App.getContext());
			DB_ES dbEs = new DB_ES(App.getContext());

			readAndStore(ip, CURRENTREGSCAN.SPEED, speed);
			readAndStore(ip, CURRENTREGSCAN.ES, states);
			// 2 and 0x4000026EL are the values unit-green.properties gives.
			assertEquals(2, Util.getSpeed(dbSpeed));
			assertEquals(0x4000026EL, Util.getES(dbEs));

			unit.setValue(speed, 4);
			// With its top bit set, this value checks that a full 32-bit value comes back
			// unchanged as a positive long.
			unit.setValue(states, 0xC000026EL);
			readAndStore(ip, CURRENTREGSCAN.SPEED, speed);
			readAndStore(ip, CURRENTREGSCAN.ES, states);
			assertEquals(4, Util.getSpeed(dbSpeed));
			assertEquals(0xC000026EL, Util.getES(dbEs));
		} finally {
			// Stops the unit even when an assert fails, so it does not outlive the test.
			unit.stop();
		}
	}
}
