/*
 * Checks where IntroActivity goes after its start delay. With Wi-Fi on it starts
 * ConnectionActivity and asks for a scan only when no IP is saved; without Wi-Fi it starts nothing
 * and shows a dialog whose negative button finishes it.
 */
package net.fendelio.uvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import net.fendelio.uvc.stubs.Phone;
import net.fendelio.uvc.ui.ConnectionActivity;
import net.fendelio.uvc.ui.IntroActivity;
import net.fendelio.uvc.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	private Intent startAfterDelay() {
		ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
		// Three seconds of main-looper time pass the intro's delay, after which the next started
		// activity is read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		return shadowOf(intro.get()).getNextStartedActivity();
	}

	@Test
	public void withWifiAndNoStoredIpItAsksConnectionToScan() {
		Phone.wifi(true, "127.0.0.1");
		Intent next = startAfterDelay();
		assertEquals(ConnectionActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("startScan", false));
	}

	@Test
	public void withAStoredIpItConnectsWithoutScan() {
		Phone.wifi(true, "127.0.0.1");
		new PreferenceHelper(App.getContext()).saveCurrentIPAddress("127.0.0.2");
		Intent next = startAfterDelay();
		// With true as the default, a missing extra would fail this check, so the intent must
		// carry startScan explicitly set to false.
		assertEquals(false, next.getBooleanExtra("startScan", true));
	}

	@Test
	public void withoutWifiItShowsTheDialogAndExitFinishes() {
		Phone.wifi(false, null);
		ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		// Without Wi-Fi no activity starts, even after the same delay.
		assertNull(shadowOf(intro.get()).getNextStartedActivity());
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((org.holoeverywhere.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		// The effect of the click is posted to the main looper, so the looper is idled before the
		// finish is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(intro.get().isFinishing());
	}
}
