/*
 * Stores the application context in a static field during onCreate, so getContext returns null
 * before the application is created.
 */
package net.fendelio.uvc;

import android.content.Context;

import org.holoeverywhere.app.Application;

/**
 * The application. Keeps the application context for the helpers that have no other.
 */
public class App extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
