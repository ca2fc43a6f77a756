/*
 * Drives SettingsActivity under Robolectric. open() seeds the purchased flag in the shared
 * AppPreferences and then builds the screen. tap() clicks rows of the preference list and items of
 * their dialogs, and enabled() reads whether a preference is enabled. Each helper drains the main
 * looper, so posted work and dialogs are in place before the asserts run. One test checks that the
 * stored choices reach a new Recorder's MediaRecorder. Another swaps in UpShadow to catch the up
 * intent.
 */
package com.example.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import app.billing.AppPreferences;
import app.recordings.core.helpers.Recorder;

import com.example.voicerecorder.Activities.MainActivity;
import com.example.voicerecorder.Activities.PurchaseActivity;
import com.example.voicerecorder.Activities.SettingsActivity;
import com.recordaudio.audacity.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The settings screen: options follow the purchase, the audio source rule, the store entries and the up button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	/**
	 * The six options, checked in this order. Each must be disabled before a purchase and enabled
	 * after it.
	 */
	static final String[] OPTIONS = {"AUDIO_SOURCE", "SAMPLE_RATE", "ASK_FILENAME", "RECORD_STEREO", "STOP_WHEN_LOW_MEMORY", "SCREEN_ON"};

	SettingsActivity activity;
	SettingsActivity.SettingsFragment fragment;

	void open(boolean bought) {
		// Written before the activity is built, so its setup already sees the flag. apply() is
		// enough because the same preferences instance is read back.
		AppPreferences.getInstance().prefs.edit().putBoolean("purchased", bought).apply();
		activity = Robolectric.setupActivity(SettingsActivity.class);
		// Runs the work posted during setup, so the fragment is attached before the lookup on the
		// next line.
		shadowOf(Looper.getMainLooper()).idle();
		// Looked up in the framework fragment manager, in the R.id.settings container.
		fragment = (SettingsActivity.SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.settings);
	}

	boolean enabled(String key) {
		return fragment.b(key).preference.isEnabled();
	}

	/** Taps the row of the preferences list; for a list preference, then the item of its dialog. */
	void tap(int row, int item) {
		ListView list = activity.findViewById(android.R.id.list);
		// The view is null and the id is 0, so only the position picks the row.
		list.performItemClick(null, row, 0);
		// Lets the dialog opened by the click appear before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		// A negative item skips the dialog step, for rows that open none. The latest dialog is
		// taken to be the one this row opened.
		if (item >= 0) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		Singletons.reset();
	}

	@Test
	public void optionsAreEnabledOnlyWhenBoughtElseTheSnackbarOffersThePurchase() {
		open(false);
		// The key is the assertion message, so a failure names the option.
		for (String key : OPTIONS) assertEquals(key, false, enabled(key));
		assertEquals(activity.getString(R.string.noti_need_purchase), ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
		TextView action = activity.findViewById(R.id.snackbar_action);
		assertEquals("Purchase", action.getText().toString());
		action.performClick();
		// getNextStartedActivity takes the purchase intent off the shadow's queue of started
		// activities.
		assertEquals(PurchaseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// A second activity in the same test, built on the same preferences instance; only the
		// flag changes.
		open(true);
		for (String key : OPTIONS) assertEquals(key, true, enabled(key));
		// Once bought, no snackbar exists at all.
		assertNull(activity.findViewById(R.id.snackbar_text));
	}

	@Test
	public void audioSourceZeroDisablesTheSampleRateAndTheChoicesReachTheRecorder() throws Exception {
		open(true);
		tap(0, 0); // Default, "0"
		// Audio source "0" greys out the sample rate.
		assertEquals(false, enabled("SAMPLE_RATE"));
		tap(0, 3); // Voice recognition, "6"
		assertEquals(true, enabled("SAMPLE_RATE"));
		tap(1, 1); // 16000
		// A fresh Recorder made after the taps, so start() sets up its MediaRecorder from the
		// stored choices. The shadow then reports what was set.
		Recorder recorder = new Recorder(activity);
		recorder.start();
		ShadowMediaRecorder shadow = shadowOf(recorder.mediaRecorder);
		// The stored "6" equals AudioSource.VOICE_RECOGNITION, which is 6.
		assertEquals(MediaRecorder.AudioSource.VOICE_RECOGNITION, shadow.getAudioSource());
		assertEquals(16000, shadow.getAudioSamplingRate());
	}

	/** Robolectric's host does not carry out navigateUpTo: this records where the up button leads. */
	@Implements(Activity.class)
	public static class UpShadow extends ShadowActivity {
		/**
		 * Static, so it outlives the activity. It is set only when up is handled, and
		 * Singletons.reset() does not clear it.
		 */
		static Intent up;

		@Implementation
		protected boolean navigateUpTo(Intent upIntent) {
			up = upIntent;
			// Returning true reports that the navigation took place.
			return true;
		}
	}

	@Test
	@Config(shadows = UpShadow.class)
	public void storeEntriesOpenTheDeveloperPageAndUpReturnsToTheRecordScreen() {
		open(true);
		// Rows 6 and 7 come after the six options, and both must open the same store page.
		for (int row : new int[] {6, 7}) {
			// -1, because these rows open no dialog.
			tap(row, -1);
			Intent store = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, store.getAction());
			assertEquals("https://play.google.com/store/apps/developer?id=Sample+Apps+Studio", store.getDataString());
		}
		// android.R.id.home is the up button's menu id. The activity's handling of it must call
		// navigateUpTo, which UpShadow records.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(MainActivity.class.getName(), UpShadow.up.getComponent().getClassName());
	}
}
