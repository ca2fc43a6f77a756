/*
 * Static helpers read without an instance: s0 returns the stored "purchased" flag, false when it
 * was never written, and getRecordingExtension gives the extension Recorder appends to every new
 * file name.
 */
package a.b.k;

import android.content.Context;

import app.billing.AppPreferences;

/**
 * The app's shared helpers: the purchase flag and the recordings' file extension.
 */
public class t {

	/** Whether the subscription is bought, as BillingManager stores it. */
	public static boolean s0() {
		return AppPreferences.getInstance().prefs.getBoolean("purchased", false);
	}

	/** The extension of the files the Recorder writes (MPEG-4 audio). */
	public static String getRecordingExtension(Context context) {
		return "m4a";
	}
}
