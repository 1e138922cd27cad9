/*
 * Opens WeekProgramsActivity as Settings does, using SettingsActivityTest's helpers and its shared
 * unit and settings fields, then checks the eleven rows and the result the screen returns. Row 11,
 * P11, is painted from register 629, and the rows P1 to P10 carry radio buttons marking the unit's
 * current program. Picking a row and going back returns its index as the result code, which
 * Settings writes to 467 and shows in the summary. Each test runs SettingsActivityTest.up before
 * it and down after it.
 */
package net.fendelio.uvc;

import static net.fendelio.uvc.SettingsActivityTest.click;
import static net.fendelio.uvc.SettingsActivityTest.open;
import static net.fendelio.uvc.SettingsActivityTest.settings;
import static net.fendelio.uvc.SettingsActivityTest.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListAdapter;

import net.fendelio.uvc.stubs.Phone;
import net.fendelio.uvc.ui.WeekProgramsActivity;

import org.holoeverywhere.widget.RadioButton;
import org.holoeverywhere.widget.TextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class WeekProgramsActivityTest {

	/**
	 * The intent Settings started for a result. It builds the screen here and is handed back with
	 * the result later.
	 */
	IntentForResult request;
	WeekProgramsActivity screen;
	ListAdapter rows;

	@Before
	public void startUnit() throws Exception {
		SettingsActivityTest.up();
	}

	@After
	public void stopUnit() {
		SettingsActivityTest.down();
	}

	/** Settings' week program item, as the user taps it; returns the screen once its read is painted. */
	void openFromSettings() {
		open();
		click("weekProgramKey");
		request = shadowOf(settings.get()).getNextStartedActivityForResult();
		assertEquals(WeekProgramsActivity.class.getName(), request.intent.getComponent().getClassName());
		// Robolectric does not start the activity by itself, so the screen is built from the
		// recorded intent.
		screen = Robolectric.buildActivity(WeekProgramsActivity.class, request.intent).setup().get();
		android.widget.ListView list = screen.getListView();
		// Waits until the adapter holds all 11 rows, P1 to P11.
		Phone.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 11, 10);
		rows = list.getAdapter();
	}

	int colour(View row, String id) {
		View bar = row.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
		// Only painted bars carry a ColorDrawable. An unpainted bar has no background, which is
		// why hour 8 is checked with assertNull.
		return ((ColorDrawable) bar.getBackground()).getColor();
	}

	int colour(int res) {
		return screen.getResources().getColor(res);
	}

	@Test
	public void p11FollowsTheUnitAndAPickedProgramIsWrittenTo467() {
		// Monday hours 8..15: state 8 (left unpainted), then 1, 2, 3, 4, demand 1, 2, 3.
		unit.setValue(629, 0x81234567L);
		openFromSettings();
		View p11 = rows.getView(10, null, screen.getListView());
		assertNull(p11.findViewById(R.id.sb8_1_Mon).getBackground());
		// State 1 lights bar 1 and leaves bar 2 black, and state 4 at hour 12 lights bar 4.
		// Demands 1, 2 and 3 at hours 13 to 15 are green, yellow and orange, and hour 16 is black.
		assertEquals(colour(R.color.blue), colour(p11, "sb9_1_Mon"));
		assertEquals(colour(R.color.black), colour(p11, "sb9_2_Mon"));
		assertEquals(colour(R.color.blue), colour(p11, "sb12_4_Mon"));
		assertEquals(colour(R.color.green), colour(p11, "sb13_1_Mon"));
		assertEquals(colour(R.color.yellow), colour(p11, "sb14_1_Mon"));
		assertEquals(colour(R.color.orange), colour(p11, "sb15_1_Mon"));
		assertEquals(colour(R.color.black), colour(p11, "sb16_4_Mon"));

		for (int i = 0; i < 10; i++) {
			View row = rows.getView(i, null, screen.getListView());
			assertEquals("P" + (i + 1), ((TextView) row.findViewById(R.id.weekProgramName)).getText().toString());
			// Only row index 2 is checked. Going back without a pick also returns 2, so programs
			// count from 0 and index 2 is P3.
			assertEquals(i == 2, ((RadioButton) row.findViewById(R.id.radioButton1)).isChecked());
		}
		// P1's workdays: step 3 at 06:00, so bar 3 on and bar 4 off.
		View p1 = rows.getView(0, null, screen.getListView());
		assertEquals(colour(R.color.blue), colour(p1, "sb6_3"));
		assertEquals(colour(R.color.black), colour(p1, "sb6_4"));

		// Row index 4 is P5, and back then returns 4 as the result code.
		rows.getView(4, null, screen.getListView()).findViewById(R.id.radioButton1).performClick();
		screen.onBackPressed();
		assertEquals(4, shadowOf(screen).getResultCode());
		// Robolectric does not pass results between activities, so the screen's result is handed
		// to Settings by hand.
		shadowOf(settings.get()).receiveResult(request.intent, 4, shadowOf(screen).getResultIntent());
		// Result 4 is written to 467 and shown as P5, keeping the same count from 0.
		SettingsActivityTest.waitFor(467, 4);
		SettingsActivityTest.summary("weekProgramKey", "P5");
	}

	@Test
	public void backWithoutAPickReturnsTheStoredProgram() {
		openFromSettings();
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		// With no pick, the result is the unit's stored program, 2.
		assertEquals(2, shadowOf(screen).getResultCode());
	}
}
