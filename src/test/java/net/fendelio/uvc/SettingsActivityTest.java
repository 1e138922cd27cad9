package net.fendelio.uvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.fendelio.uvc.database.DB_AC;
import net.fendelio.uvc.database.DB_FDT;
import net.fendelio.uvc.database.DB_T2SP;
import net.fendelio.uvc.database.DB_T5;
import net.fendelio.uvc.modbus.ModbusPollReceiver;
import net.fendelio.uvc.stubs.Phone;
import net.fendelio.uvc.stubs.UnitStandIn;
import net.fendelio.uvc.ui.AboutActivity;
import net.fendelio.uvc.ui.SettingsActivity;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.Util;

import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.app.TimePickerDialog;
import org.holoeverywhere.preference.Preference;
import org.holoeverywhere.widget.NumberPicker;
import org.holoeverywhere.widget.SeekBar;
import org.holoeverywhere.widget.TimePicker;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * The unit for the current test. It is replaced by every up() and stopped by down().
	 */
	static UnitStandIn unit;
	/**
	 * Controller of the screen opened by open(). It is null before open() and after down(), so
	 * pref, click and dialog need open() to have run first.
	 */
	static ActivityController<SettingsActivity> settings;

	@Before
	public void startUnit() throws Exception {
		up();
	}

	@After
	public void stopUnit() {
		down();
	}

	static void up() throws Exception {
		// The gateway and the unit share 127.0.3.x, so the unit lies in the /24 the phone is on.
		Phone.wifi(true, "127.0.3.1");
		unit = UnitStandIn.start("127.0.3.2", "stubs/unit-green.properties");
	}

	static void down() {
		// A screen that is already finishing, as after a lost unit, is not paused and stopped
		// again. The field is cleared in both cases, so the next test never reaches this test's
		// controller.
		if (settings != null && !settings.get().isFinishing())
			settings.pause().stop();
		settings = null;
		unit.stop();
	}

	/**
	 * What the app has done before Settings: the unit chosen (its IP stored) and polled by Main's
	 * alarm (ModbusPollReceiver); then Main's settings item builds its intent from what that poll
	 * stored. Returns once Settings' first poll has come back.
	 */
	static SettingsActivity open(BooleanSupplier polled) {
		PreferenceHelper ph = new PreferenceHelper(App.getContext());
		ph.saveCurrentIPAddress("127.0.3.2");
		// Runs the receiver directly on the test thread, as the alarm would. It reads from the IP
		// saved just above.
		new ModbusPollReceiver().onReceive(App.getContext(), new Intent(App.getContext(), ModbusPollReceiver.class));
		// The extras below are read from what this poll stores, so they are only filled once
		// polled holds.
		Phone.until(polled, 10);
		Intent intent = new Intent(App.getContext(), SettingsActivity.class);
		intent.putExtra("ac", Util.getAC(new DB_AC(App.getContext())));
		intent.putExtra("t5", Util.getT5(new DB_T5(App.getContext()), "T5"));
		// setup() takes the screen through create, start, resume and visible with the intent built
		// from the stored values.
		settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
		// Settings is taken as ready once the night mode item is enabled, which happens after the
		// screen's own poll returns. The summary checks rely on this.
		Phone.until(() -> pref("nightTimeModeKey").isEnabled(), 10);
		return settings.get();
	}

	static SettingsActivity open() {
		// 180 is the filter interval the unit starts with; the filter test shows the untouched
		// dialog keeping 180 days.
		return open(() -> Util.getFDT(new DB_FDT(App.getContext())) == 180);
	}

	static Preference pref(String key) {
		return settings.get().findPreference(key);
	}

	/** Taps the item as the list does: PreferenceScreen.onItemClick, which skips disabled items. */
	static void click(String key) {
		// Finds the row whose adapter item is the very same Preference object. If no row holds it,
		// nothing is clicked.
		android.widget.ListView list = settings.get().getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i) == pref(key))
				list.performItemClick(null, i, i);
		// Runs the work the click posts, so the dialog it opens exists before dialog() is called.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialog() {
		// The latest dialog shown in this test, whichever item opened it.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		// Lets the button's handler and anything it posts run before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void summary(String key, String text) {
		// Each check runs the looper, so polls that refresh the summary get their turn while
		// waiting.
		Phone.until(() -> text.equals(pref(key).getSummary().toString()), 10);
	}

	static void waitFor(int reg, long value) {
		// Reads the unit's own register rather than the app's stored value, and compares it as a
		// long.
		Phone.until(() -> unit.getValue(reg) == value, 10);
	}

	@Test
	public void nightModeWritesStartAndEndAndShowsThem() {
		open();
		// The unit's start values are shown as start hour and minute, then stop hour and minute.
		assertEquals("22:00 - 06:30", pref("nightTimeModeKey").getSummary().toString());
		click("nightTimeModeKey");
		TimePicker start = (TimePicker) dialog().findViewById(R.id.timePickerStart);
		TimePicker stop = (TimePicker) dialog().findViewById(R.id.timePickerStop);
		start.setCurrentHour(23);
		start.setCurrentMinute(15);
		stop.setCurrentHour(5);
		stop.setCurrentMinute(45);
		press(DialogInterface.BUTTON_POSITIVE);
		// Waits on the stop minute alone and then reads the other three at once, so 339 is taken
		// as the last of the four written. Setting 23:15 - 05:45 gives 333=23, 335=15, 337=5 and
		// 339=45.
		waitFor(339, 45);
		assertEquals(23, unit.getValue(333));
		assertEquals(15, unit.getValue(335));
		assertEquals(5, unit.getValue(337));
		summary("nightTimeModeKey", "23:15 - 05:45");
	}

	@Test
	public void afterHeaterSetWritesTheShownSetpointsT5At349() {
		// Set before open(), so the first poll already stores 23 and 25.
		unit.setValue(347, 23);
		unit.setValue(349, 25);
		open();
		assertTrue(pref("afterheaterSetpointsKey").isEnabled());
		click("afterheaterSetpointsKey");
		SeekBar t2 = (SeekBar) dialog().findViewById(R.id.seekBar_T2);
		// One step right moves the T2 bar one unit, from the unit's 20 to 21.
		t2.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		// The screen's poll stores the unit's 20 again; T3 and T5 are left as shown: 23 and 25.
		Phone.until(() -> Util.getT2SP(new DB_T2SP(App.getContext())) == 20, 10);
		press(DialogInterface.BUTTON_POSITIVE);
		// 345 must get the bar's 21 even though the database holds 20 again. This shows the dialog
		// writes what it shows, not what was stored.
		Phone.until(() -> unit.getValue(345) == 21 && unit.getValue(347) == 23 && unit.getValue(349) == 25, 10);
	}

	@Test
	public void afterHeaterItemStaysDisabledWithoutTheAfterHeater() {
		// With 301 at 0 before the first poll, the after heater item is never enabled.
		unit.setValue(301, 0);
		open();
		assertFalse(pref("afterheaterSetpointsKey").isEnabled());
	}

	@Test
	public void filterIntervalWritesDaysAndResetWritesOneBothDuringAPoll() throws Exception {
		open();
		click("changeFilterIntervalKey");
		press(DialogInterface.BUTTON_POSITIVE); // untouched, it keeps 180 days
		// The summary is the day count followed by the item's text.
		assertEquals("180 Filter change interval", pref("changeFilterIntervalKey").getSummary().toString());
		List<Runnable> held = new ArrayList<Runnable>();
		// From here AsyncTasks are queued into held instead of run, so a poll that starts stops
		// before its work.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		Phone.until(() -> !held.isEmpty(), 10); // a poll has started; its work waits
		click("changeFilterIntervalKey");
		((NumberPicker) dialog().findViewById(R.id.numberPicker)).setValue(3);
		press(DialogInterface.BUTTON_POSITIVE);
		Thread.sleep(100); // the two writers wait out of step
		click("resetFilterTimeKey");
		press(DialogInterface.BUTTON_POSITIVE);
		// Restores normal execution for later tasks. Each held poll then runs on its own thread,
		// overlapping the two writes that are already waiting.
		ShadowPausedAsyncTask.overrideExecutor(null);
		for (Runnable poll : held)
			new Thread(poll).start();
		// Both writes must land despite the poll: 557 gets 150 from the interval dialog and 559
		// gets 1 from the reset.
		waitFor(557, 150);
		waitFor(559, 1);
		summary("changeFilterIntervalKey", "150 Filter change interval");
	}

	@Test
	public void deviceTimeSetByHandIsWrittenAndShownAfterThePoll() {
		open();
		// The unit's clock from its start values, shown as hours and minutes.
		assertEquals("08:30", pref("deviceTimeKey").getSummary().toString());
		click("deviceTimeKey");
		((TimePickerDialog) dialog()).updateTime(14, 30);
		press(DialogInterface.BUTTON_POSITIVE);
		// Today's 14:30 counted as seconds as if it were UTC. The register therefore holds local
		// wall-clock time with no zone offset.
		long expected = LocalDate.now().atTime(14, 30).toEpochSecond(ZoneOffset.UTC);
		waitFor(111, expected);
		// The summary is only awaited after 109 holds the new time, while 111 is what the app
		// wrote.
		unit.setValue(109, expected); // the unit's clock takes the time set
		summary("deviceTimeKey", "14:30");
	}

	@Test
	public void deviceTimeFromThePhoneIsWrittenAfterConfirming() {
		open();
		click("deviceTimeFromPhoneKey");
		// Taken before the press. The 5-second margin covers the time between this line and the
		// write.
		long now = LocalDateTime.now().toEpochSecond(ZoneOffset.UTC);
		press(DialogInterface.BUTTON_POSITIVE);
		Phone.until(() -> Math.abs(unit.getValue(111) - now) < 5, 10);
	}

	@Test
	public void aboutOpensAboutActivity() {
		open();
		click("aboutKey");
		// The tap only records the started intent; nothing runs AboutActivity here.
		assertEquals(AboutActivity.class.getName(),
				shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pollingRefreshesTheSummaries() {
		open();
		// Only the start hour changes to 21, so the other three fields stay as they were: 21:00 -
		// 06:30, seen after a later poll.
		unit.setValue(333, 21);
		summary("nightTimeModeKey", "21:00 - 06:30");
	}

	@Test
	public void lostUnitWarnsAndClosesWithResult10() {
		open();
		unit.stop();
		// Once the unit is gone, a later poll fails. The wait runs until any dialog is shown.
		Phone.until(() -> ShadowDialog.getLatestDialog() != null, 10);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(settings.get().isFinishing());
		// The negative button finishes Settings with result code 10.
		assertEquals(10, shadowOf(settings.get()).getResultCode());
	}
}
