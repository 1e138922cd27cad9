// Stand-in for the phone around the app under Robolectric: its Wi-Fi state, the DHCP gateway
// whose /24 the app scans, and the wait for the app's background work to come back to the main
// thread. The start and the tests use it.
package net.fendelio.uvc.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

public final class Phone {

	private Phone() {
	}

	/** Wi-Fi connected or not; when connected, the DHCP gateway is gateway (e.g. "127.0.1.1"). */
	public static void wifi(boolean connected, String gateway) {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected));
		if (connected) {
			DhcpInfo dhcp = new DhcpInfo();
			String[] b = gateway.split("\\.");
			for (int i = 3; i >= 0; i--) {
				dhcp.gateway = (dhcp.gateway << 8) | Integer.parseInt(b[i]);
			}
			shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
		}
	}

	/** Runs the main looper in steps of 100 ms of its clock until done holds; fails after seconds of real time. */
	public static void until(BooleanSupplier done, int seconds) {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out after " + seconds + " s");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
