/*
 * Drives AlarmsActivity under Robolectric against a UnitStandIn that reports two alarms. Each test
 * first polls the unit through ModbusPollReceiver, then builds the key array and the saved time
 * map the way the main screen would, and opens the activity with them. The tests check the listed
 * rows; that Accept all writes the current epoch second to register 577 and closes the screen;
 * that Cancel and Up close without writing; and that Accept all with the unit stopped only shows
 * the connection toast.
 */
package net.fendelio.uvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import net.fendelio.uvc.database.DB_ALARM;
import net.fendelio.uvc.modbus.ModbusPollReceiver;
import net.fendelio.uvc.stubs.Phone;
import net.fendelio.uvc.stubs.UnitStandIn;
import net.fendelio.uvc.ui.AlarmsActivity;
import net.fendelio.uvc.util.AlarmParser;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmsActivityTest {

	private static final String IP = "127.0.4.2";
	private UnitStandIn unit;
	/**
	 * Time stamps keyed by alarm number, filled by openFromMain and read back by the first test to
	 * check each row's time.
	 */
	private final HashMap<Integer, String> times = new HashMap<Integer, String>();

	@Before
	public void unitWithTwoAlarms() throws Exception {
		unit = UnitStandIn.start(IP, "stubs/unit-green.properties");
		unit.setValue(171, (1 << 5) | (1 << 0)); // bits 5 and 0: E1 and E4
		unit.setValue(517, 4);
		// The poll in openFromMain reaches the unit only through this saved address, so it must be
		// saved before any test runs.
		new PreferenceHelper(App.getContext()).saveCurrentIPAddress(IP);
	}

	@After
	public void stopUnit() {
		unit.stop();
	}

	/** Polls the unit and builds the intent as MainActivity's checkAlarms and alarm box do. */
	private AlarmsActivity openFromMain() {
		final DB_ALARM dbAlarm = new DB_ALARM(App.getContext());
		new ModbusPollReceiver().onReceive(App.getContext(), new Intent());
		// The poll finishes later than onReceive returns, so the test waits until the alarm table
		// holds a non-zero value before parsing it.
		Phone.until(() -> Util.getAlarm(dbAlarm) != 0, 5);
		AlarmParser ap = new AlarmParser(App.getContext());
		// decimalToBinary turns the stored value into a bit string, and parseBinaryString maps its
		// set bits to alarm numbers; with the value from setup the keys are 1 and 4.
		HashMap<Integer, String> errors = ap.parseBinaryString(ap.decimalToBinary(Util.getAlarm(dbAlarm)));
		int[] keys = new int[errors.size()];
		int i = 0;
		for (Integer key : errors.keySet()) {
			// The same stamp is recorded for the saved file and for the later row check.
			times.put(key, ap.getTimeStampNow());
			keys[i++] = key;
		}
		// The activity gets its times from this saved map, so it must be written before the
		// activity is built.
		Util.saveHashMapToInternalMemoryAllAlarms(times);
		Intent intent = new Intent(App.getContext(), AlarmsActivity.class).putExtra("arrayOfCurrentErrorsKeys", keys);
		AlarmsActivity alarms = Robolectric.buildActivity(AlarmsActivity.class, intent).setup().get();
		// Idling the main looper lets the list lay out its rows, so getChildAt finds them.
		shadowOf(Looper.getMainLooper()).idle();
		return alarms;
	}

	private String row(AlarmsActivity alarms, int position, int id) {
		View row = alarms.getListView().getChildAt(position);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheAlarmsWritesTheLastOneAndAcceptAllAcknowledges() {
		AlarmsActivity alarms = openFromMain();
		assertEquals(2, alarms.getListView().getChildCount());
		// Rows must appear as E1 then E4, each with its title string and the stamp saved for it.
		int[] numbers = {1, 4};
		int[] titles = {R.string.errorE1, R.string.errorE4};
		for (int p = 0; p < 2; p++) {
			assertEquals("E" + numbers[p], row(alarms, p, R.id.alarmNumber));
			assertEquals(alarms.getString(titles[p]), row(alarms, p, R.id.alarmTitle));
			assertEquals(times.get(numbers[p]), row(alarms, p, R.id.alarmTime));
		}
		// Opening the list alone must make the activity copy the 4 set in register 517 into
		// register 515.
		Phone.until(() -> unit.getValue(515) == 4, 5);

		// One second below the current epoch second allows for the second rolling over before the
		// click; the value written must fall between this and the time read after finishing.
		long before = System.currentTimeMillis() / 1000 - 1;
		alarms.findViewById(R.id.btnAcceptAllAlarms).performClick();
		// The write happens off the main thread and the screen finishes only after it, so the test
		// waits on isFinishing.
		Phone.until(alarms::isFinishing, 5);
		long acknowledged = unit.getValue(577);
		assertTrue(acknowledged >= before && acknowledged <= System.currentTimeMillis() / 1000);
		assertEquals(alarms.getString(R.string.alarmsAccepted), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelAndUpCloseWithoutAcknowledging() {
		AlarmsActivity alarms = openFromMain();
		// A second instance from the same intent lets one test cover both the Cancel button and
		// the Up item.
		AlarmsActivity again = Robolectric.buildActivity(AlarmsActivity.class, alarms.getIntent()).setup().get();
		alarms.findViewById(R.id.btnCancel).performClick();
		shadowOf(again).clickMenuItem(android.R.id.home);
		assertTrue(alarms.isFinishing() && again.isFinishing());
		// Register 577 stays 0 because neither way out acknowledges.
		assertEquals(0, unit.getValue(577));
	}

	@Test
	public void acceptAllWithTheUnitGoneSaysSoAndStaysOpen() {
		AlarmsActivity alarms = openFromMain();
		// Stopping the unit after the list is open makes only the acknowledge write fail.
		unit.stop();
		alarms.findViewById(R.id.btnAcceptAllAlarms).performClick();
		// The toast appears only once the failed write returns, hence the wait.
		Phone.until(() -> alarms.getString(R.string.couldNotConnect).equals(ShadowToast.getTextOfLatestToast()), 5);
		assertFalse(alarms.isFinishing());
	}
}
