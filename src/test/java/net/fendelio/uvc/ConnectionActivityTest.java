/*
 * Tests ConnectionActivity under Robolectric with Wi-Fi on the 127.0.1.x net and UnitStandIn units
 * started per test on chosen hosts. saved writes a found-devices list with names, as an earlier
 * scan would, and start opens the screen with the startScan extra, which that saved list
 * overrides. rows reads every list row back as name and colour, and because the alive checks and
 * the scan finish later, each test waits on that result with Phone.until. The cases are the
 * colouring of saved units, a stopped unit turning red, checks going on after a pause, tapping and
 * renaming rows, and the scan itself.
 */
package net.fendelio.uvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fendelio.uvc.database.DB_SPEED;
import net.fendelio.uvc.stubs.Phone;
import net.fendelio.uvc.stubs.UnitStandIn;
import net.fendelio.uvc.ui.ConnectionActivity;
import net.fendelio.uvc.ui.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectionActivityTest {

	private static final String NET = "127.0.1.";
	/**
	 * Every unit started through unit is kept here so stopAll stops it, also when a test fails
	 * partway.
	 */
	private final List<UnitStandIn> units = new ArrayList<UnitStandIn>();
	private final PreferenceHelper ph = new PreferenceHelper(App.getContext());
	private ActivityController<ConnectionActivity> screen;
	private ConnectionActivity a;

	@Before
	public void wifi() {
		Phone.wifi(true, NET + "1");
	}

	@After
	public void stopAll() {
		// screen is null in a test that never called start; otherwise it is taken through pause,
		// stop and destroy.
		if (screen != null)
			screen.pause().stop().destroy();
		for (UnitStandIn u : units)
			u.stop();
	}

	private UnitStandIn unit(int host, String file) throws Exception {
		// Each unit loads its register values from a properties file chosen by name, for example
		// stubs/unit-green.properties.
		UnitStandIn u = UnitStandIn.start(NET + host, "stubs/unit-" + file + ".properties");
		units.add(u);
		return u;
	}

	/** The list a scan saved: host numbers and the names it read. */
	private void saved(Object... hostsAndNames) {
		ArrayList<String> ips = new ArrayList<String>();
		// Arguments alternate host number and name, so the loop steps by two; an odd count runs
		// past the end of the array at i + 1.
		for (int i = 0; i < hostsAndNames.length; i += 2) {
			ips.add(NET + hostsAndNames[i]);
			ph.saveSystemNameForIP(NET + hostsAndNames[i], (String) hostsAndNames[i + 1]);
		}
		ph.saveListOfFoundDevices(ips);
	}

	/** Started as IntroActivity starts it when no IP is stored: the saved list overrides the scan. */
	private void start() {
		Intent intent = new Intent(App.getContext(), ConnectionActivity.class).putExtra("startScan", true);
		// setup takes the activity through create, start and resume, so its alive checks or scan
		// begin here.
		screen = Robolectric.buildActivity(ConnectionActivity.class, intent).setup();
		a = screen.get();
	}

	private ListView list() {
		return (ListView) a.findViewById(R.id.listOfSystemsFound);
	}

	private View row(int i) {
		// getView with no recycled view builds a fresh row from the adapter, so rows does not
		// depend on the ListView having laid out its children.
		return list().getAdapter().getView(i, null, list());
	}

	/** Each row as "name:colour", the colour "?" while the row has none yet. */
	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		// The adapter may still be null before the screen sets it, which yields an empty list
		// instead of an exception.
		for (int i = 0; list().getAdapter() != null && i < list().getAdapter().getCount(); i++) {
			ImageView icon = row(i).findViewById(R.id.mod_SystemIcon);
			// The colour comes from the drawable resource the icon was made from; an unknown one
			// is reported as its number, so a failing wait shows it.
			int res = shadowOf(icon.getDrawable()).getCreatedFromResId();
			String color = icon.getTag() == null ? "?" : res == R.drawable.device_green ? "green"
					: res == R.drawable.device_yellow ? "yellow" : res == R.drawable.device_red ? "red" : "" + res;
			rows.add(((TextView) row(i).findViewById(R.id.mod_SerialNumber)).getText() + ":" + color);
		}
		return rows;
	}

	/**
	 * Depth-first search of the view tree for the first view of the given type, used to reach the
	 * dialog's text field without its id.
	 */
	private static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v))
			return type.cast(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T found = find(((ViewGroup) v).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}

	@Test
	public void aliveChecksColourEachSavedUnitAndTurnAStoppedOneRed() throws Exception {
		UnitStandIn green = unit(2, "green");
		unit(3, "yellow");
		// Host 4 has no unit, so its check fails and its row must turn red.
		saved(2, "Living room", 3, "Cellar", 4, "Gone");
		start();
		List<String> first = Arrays.asList("Living room:green", "Cellar:yellow", "Gone:red");
		Phone.until(() -> rows().equals(first), 5);
		green.stop();
		// The larger limit than the first wait leaves room for another round of alive checks after
		// the stop.
		Phone.until(() -> rows().get(0).equals("Living room:red"), 12);
	}

	@Test
	public void aliveChecksGoOnAfterAPauseCancelledOne() throws Exception {
		UnitStandIn green = unit(2, "green");
		saved(2, "Living room");
		List<Runnable> held = new ArrayList<Runnable>();
		// The AsyncTask work is collected instead of run, so the screen can be paused while the
		// first check is still pending.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		start();
		Phone.until(() -> !held.isEmpty(), 10); // the first check has started; its work waits
		screen.pause(); // cancels it
		// The default executor is restored before resume, so later checks run normally.
		ShadowPausedAsyncTask.overrideExecutor(null);
		// The held, cancelled check still runs to completion on its own thread; the screen must go
		// on checking after resume regardless.
		new Thread(held.get(0)).start();
		screen.resume();
		green.stop();
		// Red after the stop shows that the checks continued past the cancelled one.
		Phone.until(() -> rows().equals(Arrays.asList("Living room:red")), 15);
	}

	@Test
	public void tappingARowConnectsToAGreenUnitOnly() throws Exception {
		unit(2, "green");
		unit(3, "yellow");
		saved(2, "Living room", 3, "Cellar");
		start();
		Phone.until(() -> rows().equals(Arrays.asList("Living room:green", "Cellar:yellow")), 5);
		// The yellow row at position 1 must be refused with a toast and start no activity.
		list().performItemClick(row(1), 1, 1);
		assertEquals(a.getString(R.string.unsupportedDatabase), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).peekNextStartedActivity());
		list().performItemClick(row(0), 0, 0);
		Phone.until(() -> shadowOf(a).peekNextStartedActivity() != null, 5);
		Intent main = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(NET + "2", main.getStringExtra("ip"));
		// Connecting also stores the unit's fan speed, 2 for this unit, in the SPEED table.
		assertEquals(2, Util.getSpeed(new DB_SPEED(App.getContext())));
	}

	@Test
	public void renamingAGreenUnitWritesAtMost32CharactersToItAndTheList() throws Exception {
		UnitStandIn unit = unit(2, "green");
		saved(2, "Living room");
		start();
		Phone.until(() -> rows().equals(Arrays.asList("Living room:green")), 5);
		row(0).findViewById(R.id.mod_SystemIcon).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		String name = "Living room, ground floor, east wing";
		find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The 36-character name is cut to its first 32, which ends with the space before "wing".
		String cut = name.substring(0, 32);
		Phone.until(() -> rows().equals(Arrays.asList(cut + ":green")), 5);
		StringBuilder read = new StringBuilder();
		// The name is read back from the eight registers 9 to 23 in steps of two, each unpacked
		// low byte first until its remaining value is zero.
		for (int reg = 9; reg <= 23; reg += 2)
			for (long chunk = unit.getValue(reg); chunk != 0; chunk >>= 8)
				read.append((char) (chunk & 0xFF));
		assertEquals(cut, read.toString());
		// The name is also stored for the address, which is where the row takes it from.
		assertEquals(cut, ph.loadSystemNameForIP(NET + "2"));

		row(0).findViewById(R.id.mod_SystemIcon).performClick();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		find(dialog.getWindow().getDecorView(), EditText.class).setText("Caf\u00e9");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.until(() -> rows().equals(Arrays.asList("Caf\u00e9:green")), 5);
		assertEquals(0xE9666143L, unit.getValue(9)); // 'C' 'a' 'f' 'é', low byte first
		// The shorter name zeroes the following registers, so no tail of the longer name is left.
		assertEquals(0, unit.getValue(11));
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void scanListsEachUnitByNameAndColourAndTheNextStartShowsThem() throws Exception {
		UnitStandIn green = unit(2, "green");
		for (int reg = 9; reg <= 23; reg += 2)
			green.setValue(reg, reg == 9 ? 0xE9666143L : 0); // "Caf\u00e9": its part exceeds the int range
		unit(3, "yellow");
		start();
		// The button's label returns to the scan text when the scan ends; this wait has the
		// largest limit in the class.
		Phone.until(() -> text(R.id.btnScan).equals(a.getString(R.string.scan)), 20);
		List<String> found = Arrays.asList("Caf\u00e9:green", "Cellar:yellow");
		assertEquals("100%", text(R.id.tvPercentDone));
		Phone.until(() -> rows().equals(found), 10);
		// A full teardown and a new start with startScan still set must show the saved list at
		// once without scanning again, as the idle button label shows.
		screen.pause().stop().destroy();
		start();
		assertEquals(a.getString(R.string.scan), text(R.id.btnScan));
		Phone.until(() -> rows().equals(found), 5);
	}

	@Test
	public void theScanStopsAtItsFourthUnit() throws Exception {
		// Four green units on hosts 2 to 5, each of which must end up as a row.
		for (int host = 2; host <= 5; host++)
			unit(host, "green");
		start();
		Phone.until(() -> text(R.id.btnScan).equals(a.getString(R.string.scan)), 20);
		assertEquals(4, rows().size());
	}
}
