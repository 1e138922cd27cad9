/*
 * Exercises MainActivity under Robolectric in portrait and, through the land qualifier, in
 * landscape, against one UnitStandIn. open reaches the screen the way the app does, through
 * ConnectionActivity and the intent it starts for a result. poll then fires the screen's repeating
 * alarm so that values newly set on the unit are read and shown. The tests check shown values and
 * icons; the dialogs, rows and buttons that write the MODE and SPEED registers; alarm boxes; the
 * defrost and lost-connection dialogs; the result codes handed back to ConnectionActivity; and
 * that recreating the screen writes nothing.
 */
package net.fendelio.uvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import net.fendelio.uvc.database.DB_MODE;
import net.fendelio.uvc.stubs.Phone;
import net.fendelio.uvc.stubs.UnitStandIn;
import net.fendelio.uvc.ui.AboutActivity;
import net.fendelio.uvc.ui.AlarmsActivity;
import net.fendelio.uvc.ui.ConnectionActivity;
import net.fendelio.uvc.ui.HelpActivity;
import net.fendelio.uvc.ui.MainActivity;
import net.fendelio.uvc.ui.SettingsActivity;
import net.fendelio.uvc.util.PreferenceHelper;
import net.fendelio.uvc.util.Util;

import org.holoeverywhere.app.AlertDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static final String IP = "127.0.2.2";
	/**
	 * Register numbers the tests call MODE and SPEED, used with setValue and getValue throughout.
	 */
	private static final int MODE = 169, SPEED = 325;
	private UnitStandIn unit;
	/**
	 * Kept so stopUnit can destroy it and MainActivity's results can be delivered back to it.
	 */
	private ActivityController<ConnectionActivity> connection;
	private ActivityController<MainActivity> screen;
	private MainActivity main;
	private Intent mainIntent;

	@Before
	public void startUnit() throws Exception {
		unit = UnitStandIn.start(IP, "stubs/unit-green.properties");
		Phone.wifi(true, "127.0.2.1");
	}

	@After
	public void stopUnit() {
		if (connection != null)
			connection.destroy(); // ends its alive-check timer
		unit.stop();
	}

	/** A start after a scan found the unit: ConnectionActivity connects and starts MainActivity; one UI tick. */
	private void open() {
		PreferenceHelper ph = new PreferenceHelper(App.getContext());
		// A saved found list, a name and a current IP make ConnectionActivity connect on its own,
		// with no scan and no tap.
		ph.saveListOfFoundDevices(new ArrayList<String>(Arrays.asList(IP)));
		ph.saveSystemNameForIP(IP, "Living room");
		ph.saveCurrentIPAddress(IP);
		connection = Robolectric.buildActivity(ConnectionActivity.class).setup();
		// The connect finishes later than setup returns, so the test waits for the MainActivity
		// intent started for a result.
		Phone.until(() -> shadowOf(connection.get()).peekNextStartedActivityForResult() != null, 10);
		mainIntent = shadowOf(connection.get()).getNextStartedActivityForResult().intent;
		// ConnectionActivity is paused and stopped but kept, so results can still be delivered to
		// it later.
		connection.pause().stop();
		screen = Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
		main = screen.get();
		// Looper time lets the work that setup queued run, so the first assertions see the unit's
		// values; the dialog reset makes getLatestDialog report only dialogs opened afterwards.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		ShadowDialog.reset();
	}

	/** Fires the screen's repeating poll alarm every 2.5 s of the main looper until done holds. */
	private void poll(BooleanSupplier done) {
		ShadowAlarmManager am = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
		// step is an array so the lambda can change it; the alarm fires on checks 0, 25, 50 and so
		// on, and the checks between only test done. With no alarm scheduled, only done is
		// checked.
		int[] step = { 0 };
		Phone.until(() -> {
			ShadowAlarmManager.ScheduledAlarm alarm = am.peekNextScheduledAlarm();
			if (step[0]++ % 25 == 0 && alarm != null)
				am.fireAlarm(alarm);
			return done.getAsBoolean();
		}, 10);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private int image(int id) {
		// getCreatedFromResId gives the drawable resource an image was set from, which is how the
		// tests compare icons.
		return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private boolean shown(int id) {
		return main.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private void tap(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String message() {
		// The message view is found by the dialog library's own id.
		return ((TextView) dialog().findViewById(org.holoeverywhere.R.id.message)).getText().toString();
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/** Taps row position of the latest dialog's list, then Set. */
	private static void choose(int position) {
		// The shadow click checks the row as a tap would before Set is pressed.
		shadowOf(dialog().getListView()).performItemClick(position);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** Taps the options menu item titled title, as the window does. */
	private void menu(String title) {
		// A fresh RoboMenu is filled by the activity's own menu creation, and the item with a
		// matching title is handed to onMenuItemSelected; with no match nothing is selected.
		RoboMenu menu = new RoboMenu(main);
		main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(title))
				main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.getItem(i));
		idle();
	}

	/**
	 * Depth-first search for the first ListView under v, or null if there is none.
	 */
	private static ListView listIn(View v) {
		if (v instanceof ListView)
			return (ListView) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView l = listIn(((ViewGroup) v).getChildAt(i));
			if (l != null)
				return l;
		}
		return null;
	}

	@Test
	public void portraitShowsTheUnitsValuesAndFollowsThemAfterAPoll() {
		open();
		// These are the values the first read after open shows, before any register is changed.
		assertEquals(Arrays.asList("20°", "22°", "5°", "19°", "13°", "45", "650", "Fan step [2]", "Manual mode", "Bypass: auto"),
				Arrays.asList(text(R.id.degreeTV), text(R.id.degreeTopLeft), text(R.id.degreeTopRight), text(R.id.degreeBottomLeft),
						text(R.id.degreeBottomRight), text(R.id.rhTV), text(R.id.co2TV), text(R.id.title1), text(R.id.title2), text(R.id.title3)));
		assertEquals(R.drawable.rh_2, image(R.id.rh));
		assertEquals(R.drawable.co2_1, image(R.id.co2));
		assertEquals(R.drawable.heater, image(R.id.preHeater));
		assertEquals(R.drawable.heater, image(R.id.afterHeaterCooler));
		assertFalse(shown(R.id.preCooler));
		assertEquals(R.drawable.house_portrait_inout_no_rh_co2_level0_noicon, image(R.id.housePortraitInout));

		// Temperatures are written as float bit patterns; 23.6 must show rounded as 24°.
		unit.setValue(141, Float.floatToIntBits(23.6f));
		unit.setValue(197, 70);
		unit.setValue(187, 900);
		unit.setValue(SPEED, 3);
		unit.setValue(301, 0x28); // after-cooler, pre-cooler
		unit.setValue(167, 2880); // filter time: level 2 of FDT 180
		unit.setValue(213, 1); // bypass open
		poll(() -> text(R.id.degreeTV).equals("24°") && text(R.id.title1).equals("Fan step [3]"));
		// No corner register was written, yet top right and bottom right now trade 5° and 13°
		// under the new state.
		assertEquals(Arrays.asList("22°", "13°", "19°", "5°", "70", "900"), Arrays.asList(text(R.id.degreeTopLeft),
				text(R.id.degreeTopRight), text(R.id.degreeBottomLeft), text(R.id.degreeBottomRight), text(R.id.rhTV), text(R.id.co2TV)));
		assertEquals(R.drawable.rh_3, image(R.id.rh));
		assertEquals(R.drawable.co2_2, image(R.id.co2));
		assertEquals(R.drawable.cooler, image(R.id.afterHeaterCooler));
		assertTrue(shown(R.id.preCooler));
		assertEquals(R.drawable.house_portrait_bypass_no_rh_co2_level2_noicon, image(R.id.housePortraitInout));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsNameFanBlocksAndLedsFromTheUnit() {
		open();
		assertEquals("Living room", text(R.id.tvSerialNumber));
		assertEquals("20°", text(R.id.degreeTV));
		assertTrue(shown(R.id.fanBlock2) && !shown(R.id.fanBlock3));
		assertEquals(R.drawable.manual, image(R.id.changeMode));
		assertEquals(R.drawable.fan_large, image(R.id.fanLarge));
		assertEquals(R.drawable.away_led_off, image(R.id.away));
		assertEquals(R.drawable.house_landscape_inout_no_rh_co2_level0_noicon, image(R.id.houseLandscapeInout));

		unit.setValue(SPEED, 4);
		unit.setValue(MODE, 48); // away + night
		unit.setValue(167, 1440); // filter level 1
		poll(() -> shown(R.id.fanBlock4) && image(R.id.away) == R.drawable.away_led_on);
		assertEquals(R.drawable.night_led_on, image(R.id.night));
		assertEquals(R.drawable.fireplace_led_off, image(R.id.fireplace));
		assertEquals(R.drawable.fan_large_grey, image(R.id.fanLarge));
		assertEquals(R.drawable.house_landscape_inout_no_rh_co2_level1_noicon, image(R.id.houseLandscapeInout));

		int[] modes = { 34, 40 }; // demand + night, week + night
		int[] icons = { R.drawable.auto, R.drawable.week };
		for (int i = 0; i < 2; i++) {
			unit.setValue(MODE, modes[i]);
			int icon = icons[i];
			poll(() -> image(R.id.changeMode) == icon);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000)); // screen refreshes, no poll
			assertEquals(R.drawable.night_led_on, image(R.id.night));
			// DB_MODE must hold the mode value exactly as polled, first 34 and then 40.
			assertEquals(modes[i], Util.getMode(new DB_MODE(App.getContext())));
		}
	}

	@Test
	public void displayRulesForMissingSensorsT5AndSummer() {
		open();
		unit.setValue(611, 0x80); // a CO2 sensor, no RH sensor
		unit.setValue(141, Float.floatToIntBits(88.0f)); // no T5
		// A CO2 value of 0 must show as --- and not as a number.
		unit.setValue(187, 0);
		unit.setValue(MODE, 2048); // summer
		// The RH text going hidden is what shows that the poll has been applied.
		poll(() -> !shown(R.id.rhTV));
		assertFalse(shown(R.id.rh) || shown(R.id.degreeTV) || shown(R.id.degreeBottomLeft) || shown(R.id.degreeBottomRight));
		assertTrue(shown(R.id.co2TV));
		assertEquals("---", text(R.id.co2TV));
		assertEquals(Arrays.asList("22°", "13°", "Summer mode"),
				Arrays.asList(text(R.id.degreeTopLeft), text(R.id.degreeTopRight), text(R.id.title3)));
		assertEquals(R.drawable.house_portrait_summer_no_rh_co2_level0_noicon, image(R.id.housePortraitInout));
	}

	@Test
	public void modeDialogWritesDemandWeekAndManual() {
		open();
		tap(R.id.itemContainer2);
		// The dialog opens with row 1, manual, checked; rows 0, 1 and 2 write 2, 4 and 8.
		assertEquals(1, dialog().getListView().getCheckedItemPosition());
		choose(0);
		assertEquals(2, unit.getValue(MODE));
		assertEquals("Demand mode", text(R.id.title2));
		tap(R.id.itemContainer2);
		choose(2);
		assertEquals(8, unit.getValue(MODE));
		assertEquals("Week program", text(R.id.title2));
		tap(R.id.itemContainer2);
		choose(1);
		assertEquals(4, unit.getValue(MODE));
		assertEquals("Manual mode", text(R.id.title2));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeModeButtonWritesAndShowsTheMode() {
		open();
		tap(R.id.changeMode);
		choose(2);
		assertEquals(8, unit.getValue(MODE));
		assertEquals(R.drawable.week, image(R.id.changeMode));
		tap(R.id.changeMode);
		choose(0);
		assertEquals(2, unit.getValue(MODE));
		assertEquals(R.drawable.auto, image(R.id.changeMode));
		// Once auto is chosen, the small fan image is greyed as well.
		assertEquals(R.drawable.fan_small_grey, image(R.id.fanSmall));
	}

	/** Each choice writes the picked mode, from no bypass and then from the mode picked before; summer on offers only to turn it off. */
	@Test
	public void bypassDialogWritesManualAutoSummerAndSummerOff() {
		open();
		int[] written = new int[3];
		int[] choices = { 1, 0, 2 }; // auto, manual, summer
		for (int i = 0; i < 3; i++) {
			tap(R.id.itemContainer3);
			choose(choices[i]);
			// Each value is read right after its choice, because the next choice overwrites it.
			written[i] = (int) unit.getValue(MODE);
		}
		// In hex these are 0x8080, 0x80 and 0x800.
		assertEquals("[32896, 128, 2048]", Arrays.toString(written));

		unit.setValue(MODE, 2048);
		poll(() -> text(R.id.title3).equals("Summer mode"));
		tap(R.id.itemContainer3);
		ListView list = listIn(dialog().getWindow().getDecorView());
		assertTrue(list.isItemChecked(2));
		shadowOf(list).performItemClick(0);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(2048, unit.getValue(MODE)); // summer still ticked: nothing written
		tap(R.id.itemContainer3);
		list = listIn(dialog().getWindow().getDecorView());
		shadowOf(list).performItemClick(2);
		shadowOf(list).performItemClick(0); // summer stays unticked
		press(DialogInterface.BUTTON_POSITIVE);
		// 34816 is 0x8000 | 2048, the same high bit that the away, night and fireplace tests
		// expect when a mode is turned off.
		assertEquals(34816, unit.getValue(MODE));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeBypassLedWritesAndLightsUp() {
		open();
		unit.setValue(MODE, 8);
		unit.setValue(213, 1); // week, bypass open
		poll(() -> "bypass_on".equals(main.findViewById(R.id.bypass).getTag()));
		tap(R.id.bypass);
		choose(0);
		// The bypass LED's first row writes 128, the same as manual in the portrait dialog.
		assertEquals(128, unit.getValue(MODE));
		assertEquals(R.drawable.bypass_led_on, image(R.id.bypass));
		assertEquals(R.drawable.house_landscape_bypass_no_rh_co2_level0_noicon, image(R.id.houseLandscapeInout));
	}

	@Test
	public void awayNightAndFireplaceTurnOnAndOff() {
		open();
		int[] rows = { R.id.itemContainer4, R.id.itemContainer5, R.id.itemContainer6 };
		int[] titles = { R.id.title4, R.id.title5, R.id.title6 };
		// Turning a mode on writes its bit alone; turning it off adds 0x8000, so night, 32,
		// becomes 32800.
		long[] on = { 16, 32, 64 };
		for (int i = 0; i < 3; i++) {
			tap(rows[i]);
			assertEquals(on[i], unit.getValue(MODE));
			assertTrue(text(titles[i]).endsWith("[ON]"));
			tap(rows[i]);
			assertEquals(0x8000 | on[i], unit.getValue(MODE));
			assertTrue(text(titles[i]).endsWith("[OFF]"));
		}
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeLedsTurnAwayNightAndFireplaceOnAndOff() {
		open();
		int[] leds = { R.id.away, R.id.night, R.id.fireplace };
		int[] lit = { R.drawable.away_led_on, R.drawable.night_led_on, R.drawable.fireplace_led_on };
		long[] on = { 16, 32, 64 };
		for (int i = 0; i < 3; i++) {
			tap(leds[i]);
			assertEquals(on[i], unit.getValue(MODE));
			assertEquals(lit[i], image(leds[i]));
			tap(leds[i]);
			assertEquals(0x8000 | on[i], unit.getValue(MODE));
		}
	}

	/** Permissions come from the unit's enabled states; installer mode blocks every control. */
	@Test
	public void refusedModesAndInstallerModeWriteNothing() {
		open();
		// Clearing bit 5 takes 0x20 off the value, leaving 0x4000024E.
		unit.setValue(479, 0x4000026E & ~(1 << 5)); // away not permitted
		unit.setValue(MODE, 16);
		// The away row stops being clickable once the poll sees it, and its title reads OFF even
		// though MODE was set to 16.
		poll(() -> !main.findViewById(R.id.itemContainer4).isClickable());
		assertEquals("Away [OFF]", text(R.id.title4));

		// With MODE at 1, every tap below must be refused with the installer-mode toast.
		unit.setValue(MODE, 1);
		// A changed RH value gives poll something to wait for, so the new MODE has been read
		// before the taps.
		unit.setValue(197, 46);
		poll(() -> text(R.id.rhTV).equals("46"));
		tap(R.id.itemContainer1);
		tap(R.id.itemContainer2);
		tap(R.id.itemContainer5);
		assertEquals("The unit is in installer mode: changes are not possible now.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, unit.getValue(MODE));
		// No dialog opens for the fan or mode rows, since the dialog list was reset in open.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void fanStepDialogWritesTheStepInManualModeOnly() {
		open();
		tap(R.id.itemContainer1);
		press(DialogInterface.BUTTON_POSITIVE); // Set untouched keeps step 2
		assertEquals(2, unit.getValue(SPEED));
		assertEquals("Fan step [2]", text(R.id.title1));
		tap(R.id.itemContainer1);
		((org.holoeverywhere.widget.SeekBar) dialog().findViewById(R.id.seekBarFanStep)).setProgress(4);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(4, unit.getValue(SPEED));
		assertEquals("Fan step [4]", text(R.id.title1));

		unit.setValue(MODE, 8);
		poll(() -> text(R.id.title2).equals("Week program"));
		// The reset means the null check can only see a dialog this tap opens.
		ShadowDialog.reset();
		tap(R.id.itemContainer1);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeFanButtonsStepUpAndDownInManualModeOnly() {
		open();
		// From step 2, the large fan goes up to 3; two taps on the small fan go down to 1, leaving
		// only fan block 1 shown.
		tap(R.id.fanLarge);
		assertEquals(3, unit.getValue(SPEED));
		tap(R.id.fanSmall);
		tap(R.id.fanSmall);
		assertEquals(1, unit.getValue(SPEED));
		assertTrue(shown(R.id.fanBlock1) && !shown(R.id.fanBlock2));

		unit.setValue(MODE, 2);
		poll(() -> image(R.id.changeMode) == R.drawable.auto);
		tap(R.id.fanLarge);
		// In auto mode, MODE 2, the large fan tap writes nothing and the speed stays 1.
		assertEquals(1, unit.getValue(SPEED));
	}

	private void alarmBoxesOpenAlarmsAndClose() {
		open();
		unit.setValue(171, 3); // alarm bits 0 and 1: E4 and E5
		unit.setValue(517, 5); // last active alarm
		ViewGroup base = (ViewGroup) main.findViewById(R.id.baseLayout);
		int children = base.getChildCount();
		// Each alarm adds one box to the base layout, so the wait is for two more children than
		// before.
		poll(() -> base.getChildCount() == children + 2);
		HashSet<String> texts = new HashSet<String>();
		// The new boxes are read at child indexes 10 and 11.
		for (int i = 10; i < 12; i++)
			texts.add(((TextView) base.getChildAt(i).findViewById(R.id.alarmText)).getText().toString());
		// A set is compared, so the order of the two boxes does not matter.
		assertEquals(new HashSet<String>(Arrays.asList("Unit alarm 4", "Unit alarm 5")), texts);

		base.getChildAt(10).performClick();
		Intent alarms = shadowOf(main).getNextStartedActivity();
		assertEquals(AlarmsActivity.class.getName(), alarms.getComponent().getClassName());
		int[] keys = alarms.getIntArrayExtra("arrayOfCurrentErrorsKeys");
		// Sorting makes the check independent of the key order in the extra.
		Arrays.sort(keys);
		assertEquals("[4, 5]", Arrays.toString(keys));

		// Closing one box removes only that box and writes 5, the value of register 517, to
		// register 515.
		base.getChildAt(10).findViewById(R.id.alarmExit).performClick();
		assertEquals(children + 1, base.getChildCount());
		assertEquals(5, unit.getValue(515));
	}

	@Test
	public void alarmBoxesInPortrait() {
		alarmBoxesOpenAlarmsAndClose();
	}

	@Test
	@Config(qualifiers = "land")
	public void alarmBoxesInLandscape() {
		alarmBoxesOpenAlarmsAndClose();
	}

	@Test
	public void defrostDialogStaysWhileTheUnitDefrosts() {
		open();
		unit.setValue(293, 5);
		poll(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog defrost = dialog();
		assertEquals("The unit is defrosting. Please wait.", message());
		// Back must not close the dialog while register 293 is non-zero, and a later poll must not
		// open a second one, which the identity check below tests.
		defrost.onBackPressed();
		unit.setValue(197, 46);
		poll(() -> text(R.id.rhTV).equals("46"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertTrue(defrost.isShowing());
		assertEquals(defrost, ShadowDialog.getLatestDialog());
		unit.setValue(293, 0);
		// Clearing the register lets a later poll dismiss the dialog.
		poll(() -> !defrost.isShowing());
	}

	@Test
	public void lostConnectionClosesWithResult2AndConnectionChecksAgain() {
		open();
		unit.stop();
		poll(() -> ShadowDialog.getLatestDialog() != null);
		assertEquals("The connection to the unit was lost.", message());
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
		assertEquals(2, shadowOf(main).getResultCode());

		// Result 2 makes ConnectionActivity check again, and with the unit stopped the row's icon
		// tag becomes 1.
		shadowOf(connection.get()).receiveResult(mainIntent, 2, null);
		ListView list = (ListView) connection.get().findViewById(R.id.listOfSystemsFound);
		Phone.until(() -> Integer.valueOf(1).equals(list.getAdapter().getView(0, null, list)
				.findViewById(R.id.mod_SystemIcon).getTag()), 10); // the alive check marks it red
	}

	@Test
	public void backGivesResult2AndExitGivesResult1WhichClosesConnection() {
		open();
		// Back finishes with result 2, which leaves ConnectionActivity open; Exit finishes with
		// result 1, on which ConnectionActivity finishes too.
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertEquals(2, shadowOf(main).getResultCode());

		// open runs a second time in the same test, building a new ConnectionActivity and
		// MainActivity.
		open();
		menu("Exit");
		assertTrue(main.isFinishing());
		assertEquals(1, shadowOf(main).getResultCode());
		shadowOf(connection.get()).receiveResult(mainIntent, 1, null);
		assertTrue(connection.get().isFinishing());
	}

	@Test
	public void aboutHelpAndSettingsOpenTheirScreens() {
		open();
		menu("About");
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		tap(R.id.infoImageView);
		assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		tap(R.id.itemContainer7);
		Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		// The settings intent carries ac 16 and t5 20 from the polled values; 20 matches the 20°
		// shown in degreeTV.
		assertEquals(16L, settings.getLongExtra("ac", 0));
		assertEquals(20, settings.getIntExtra("t5", 0));
		// Result 10 from settings finishes the main screen with result 2.
		shadowOf(main).receiveResult(settings, 10, null);
		assertTrue(main.isFinishing());
		assertEquals(2, shadowOf(main).getResultCode());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeSettingsButtonOpensSettings() {
		open();
		// The landscape settings button must start the same SettingsActivity intent, with the same
		// extras, as the portrait row does.
		tap(R.id.settings);
		Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		assertEquals(16L, settings.getLongExtra("ac", 0));
		assertEquals(20, settings.getIntExtra("t5", 0));
		shadowOf(main).receiveResult(settings, 10, null);
		assertTrue(main.isFinishing());
		assertEquals(2, shadowOf(main).getResultCode());
	}

	/** Turning the phone recreates the screen: that must not write the modes it shows back to the unit. */
	@Test
	public void recreatingTheScreenWritesNothing() {
		open();
		unit.setValue(213, 1); // the unit opened its bypass itself
		poll(() -> image(R.id.housePortraitInout) == R.drawable.house_portrait_bypass_no_rh_co2_level0_noicon);
		// recreate runs the whole teardown and creation again; MODE must still hold 4, the manual
		// value, because nothing may be written.
		screen.recreate();
		idle();
		assertEquals(4, unit.getValue(MODE));
	}
}
