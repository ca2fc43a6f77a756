/*
 * Nulls each static instance, AppRate's too, so the next test's application builds them afresh
 * rather than reusing the old ones.
 */
package com.example.voicerecorder;

import app.billing.AppPreferences;
import app.billing.BillingManager;
import app.recordings.core.helpers.Recorder;

/** The app's singletons outlive one test's application: each test class clears them after a test. */
public class Singletons {

	public static void reset() {
		BillingManager.instance = null;
		AppPreferences.instance = null;
		Recorder.instance = null;
		hotchemi.android.rate.AppRate.singleton = null;
	}
}
