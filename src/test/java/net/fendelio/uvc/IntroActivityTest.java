package net.fendelio.uvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import net.fendelio.uvc.ui.ConnectionActivity;
import net.fendelio.uvc.ui.IntroActivity;
import net.fendelio.uvc.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

	static void wifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected));
	}

	private Intent startAfterDelay() {
		ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		return shadowOf(intro.get()).getNextStartedActivity();
	}

	@Test
	public void withWifiAndNoStoredIpItAsksConnectionToScan() {
		wifi(true);
		Intent next = startAfterDelay();
		assertEquals(ConnectionActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("startScan", false));
	}

	@Test
	public void withAStoredIpItConnectsWithoutScan() {
		wifi(true);
		new PreferenceHelper(App.getContext()).saveCurrentIPAddress("127.0.0.2");
		Intent next = startAfterDelay();
		assertEquals(false, next.getBooleanExtra("startScan", true));
	}

	@Test
	public void withoutWifiItShowsTheDialogAndExitFinishes() {
		wifi(false);
		ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		assertNull(shadowOf(intro.get()).getNextStartedActivity());
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		((org.holoeverywhere.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(intro.get().isFinishing());
	}
}
