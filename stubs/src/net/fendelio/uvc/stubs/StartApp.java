// The start: the phone's stand-in runs the app from its launcher, IntroActivity, under
// Robolectric, against two unit stand-ins on 127.0.0.2 (supported) and 127.0.0.3 (older
// database), with Wi-Fi connected and the DHCP gateway at 127.0.0.1, and prints what each screen
// it reaches shows. Run it with the README's start command.
package net.fendelio.uvc.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.fendelio.uvc.R;
import net.fendelio.uvc.ui.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		UnitStandIn green = UnitStandIn.start("127.0.0.2", "stubs/unit-green.properties");
		UnitStandIn yellow = UnitStandIn.start("127.0.0.3", "stubs/unit-yellow.properties");
		try {
			Phone.wifi(true, "127.0.0.1");
			Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
			show(intro);
			Activity connection = next(intro, 5);
			TextView scan = (TextView) connection.findViewById(R.id.btnScan);
			Phone.until(() -> connection.getString(R.string.scan).contentEquals(scan.getText()), 120);
			show(connection);
			ListView list = (ListView) connection.findViewById(R.id.listOfSystemsFound);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				ImageView icon = (ImageView) row.findViewById(R.id.mod_SystemIcon);
				int art = shadowOf(icon.getDrawable()).getCreatedFromResId();
				if (art == R.drawable.device_green) {
					list.performItemClick(row, i, i);
					Activity main = next(connection, 30);
					long end = SystemClock.uptimeMillis() + 6000;
					Phone.until(() -> SystemClock.uptimeMillis() >= end, 60);
					show(main);
					break;
				}
			}
		} finally {
			green.stop();
			yellow.stop();
		}
	}

	/** Waits for the activity that from starts, and starts it. */
	private static Activity next(Activity from, int seconds) {
		Intent[] started = new Intent[1];
		Phone.until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, seconds);
		try {
			Class<? extends Activity> type = Class.forName(started[0].getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, started[0]).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Prints the screen's name and the text of each view that shows some. */
	private static void show(Activity a) {
		System.out.println("== " + a.getClass().getSimpleName() + " (" + a.getTitle() + ")");
		print(a.getWindow().getDecorView(), a);
	}

	private static void print(View v, Activity a) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			String id = v.getId() > 0 ? a.getResources().getResourceEntryName(v.getId()) : "";
			System.out.println("  " + id + ": " + ((TextView) v).getText());
		}
		if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && v.getId() > 0) {
			int art = shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
			if (art > 0) {
				System.out.println("  " + a.getResources().getResourceEntryName(v.getId()) + ": ["
						+ a.getResources().getResourceEntryName(art) + "]");
			}
		}
		if (v instanceof ListView) {
			ListView list = (ListView) v;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				System.out.println("  row " + i + ":");
				print(list.getAdapter().getView(i, null, list), a);
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), a);
			}
		}
	}
}
