/*
 * Robolectric tests of the record screen inside MainActivity. setUp builds the activity before any
 * permission is granted, so each test chooses its own grants. tapRecord clicks the record button
 * and idles, toggling between start and stop. The tests check that settings reach the recorder,
 * the stop-time name dialog, the unpaid limit of three recordings, and the permission flow with
 * its settings-page fallback.
 */
package com.example.voicerecorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import app.billing.AppPreferences;
import app.recordings.core.helpers.Recorder;

import com.example.voicerecorder.Activities.MainActivity;
import com.example.voicerecorder.Activities.PurchaseActivity;
import com.example.voicerecorder.Fragments.RecordFragment;
import com.recordaudio.audacity.R;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's record screen: recording with the settings, the free limit, the permissions. */
@RunWith(RobolectricTestRunner.class)
public class RecordScreenTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;
	File folder;

	@After
	public void tearDown() {
		Singletons.reset();
	}

	@Before
	public void setUp() {
		// The controller is kept so a test can take the activity through stop and start again.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// The folder Recorder writes into, since both resolve getExternalFilesDir("/").
		folder = activity.getExternalFilesDir("/");
	}

	void grant() {
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	void tapRecord() {
		activity.findViewById(R.id.record_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Shows the dialog so its field and buttons exist, types the name, presses OK and idles so the
	 * result is handled; it can be used several times on one dialog.
	 */
	void rename(AlertDialog dialog, String name) {
		dialog.show();
		((EditText) dialog.findViewById(R.id.file_name_input)).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void recordsWithTheSettingsThenRenames() throws Exception {
		grant();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
		// Each value differs from Recorder's defaults ("1", "44100", mono), so each assertion
		// proves the setting was read.
		settings.edit().putString("AUDIO_SOURCE", "5").putString("SAMPLE_RATE", "22050")
				.putBoolean("RECORD_STEREO", true).putBoolean("SCREEN_ON", true).commit();
		// Robolectric's clock doesn't move during the tap, so the chronometer base must equal this
		// exact value.
		long tapped = SystemClock.elapsedRealtime();
		tapRecord();
		Recorder recorder = Recorder.instance;
		ShadowMediaRecorder shadow = shadowOf(recorder.mediaRecorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
		assertEquals(5, shadow.getAudioSource());
		assertEquals(22050, shadow.getAudioSamplingRate());
		assertEquals(2, shadow.getAudioChannels());
		// The output path is the recordings folder plus the generated name, joined as Recorder
		// joins them.
		assertEquals(new File(folder, recorder.fileName).getPath(), shadow.getOutputPath());
		assertTrue(recorder.fileName.endsWith(".m4a"));
		assertEquals(activity.getString(R.string.file_name_Recording) + recorder.fileName, text(R.id.record_filename));
		assertEquals(tapped, ((Chronometer) activity.findViewById(R.id.record_timer)).getBase());
		Thread.sleep(300); // the level ticks come from a Timer thread
		shadowOf(Looper.getMainLooper()).idle();
		// A non-empty level list shows that at least one timer tick got through to the main
		// thread.
		assertFalse(((com.visualizer.amplitude.AudioRecordView) activity.findViewById(R.id.visualizer)).amplitudes.isEmpty());
		// SCREEN_ON is set, so the tick added the keep-on flag.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

		File recording = new File(recorder.filePath);
		recording.createNewFile(); // the device's recorder writes it
		// Makes "taken" a name that is already in use.
		new File(folder, "taken.m4a").createNewFile();
		// The second tap stops the recording: the flag clears and the recorder is released.
		tapRecord();
		assertFalse(recorder.recording);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
		// Two seconds passes the one-second delayed clear the last tick posted, so the keep-on
		// flag is gone.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		String stopped = activity.getString(R.string.file_name_RecordStop);
		// An empty name and the name of an existing file are both refused with error_name. The
		// recording is left untouched, and the same dialog can be tried again.
		for (String bad : new String[] {"", "taken"}) {
			ShadowToast.reset();
			rename(dialog, bad);
			assertEquals(activity.getString(R.string.error_name), ShadowToast.getTextOfLatestToast());
			assertTrue(recording.exists());
		}
		// A free name renames the file in place with its .m4a kept, and the label shows the name
		// without the extension.
		rename(dialog, "talk");
		assertFalse(recording.exists());
		assertTrue(new File(folder, "talk.m4a").exists());
		assertEquals(stopped + "talk", text(R.id.record_filename));

		// With ASK_FILENAME false, a start and a stop bring no dialog up, and the label keeps the
		// generated name.
		settings.edit().putBoolean("ASK_FILENAME", false).commit();
		tapRecord();
		tapRecord();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(stopped + recorder.fileName, text(R.id.record_filename));
	}

	@Test
	public void unpaidStopsAtThreeRecordingsAndOffersTheBuyIcon() throws Exception {
		grant();
		// Three existing .m4a files meet the unpaid limit, so the next start is refused.
		for (int i = 0; i < 3; i++) {
			new File(folder, i + ".m4a").createNewFile();
		}
		tapRecord();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your records is limited"));
		// No MediaRecorder was made, so the refusal comes before Recorder.start.
		assertNull(Recorder.instance.mediaRecorder);

		assertTrue(activity.findViewById(R.id.purchase_icon).isShown());
		activity.findViewById(R.id.purchase_icon).performClick();
		assertEquals(PurchaseActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Setting the flag and then stopping and starting the activity makes the screen read it
		// again: the icon hides and recording is allowed.
		AppPreferences.getInstance().prefs.edit().putBoolean("purchased", true).commit();
		controller.stop().start();
		assertFalse(activity.findViewById(R.id.purchase_icon).isShown());
		tapRecord();
		assertTrue(Recorder.instance.recording);
	}

	@Test
	public void withoutPermissionsAsksThenOffersTheSettingsPageOrRecordsOnceAllowed() {
		// Without grants, the tap asks for permissions instead of recording.
		tapRecord();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
		// The fragment's result handler is called below with this same code.
		assertEquals(21, request.requestCode);
		String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
		assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE}, names);
		assertNull(Recorder.instance.mediaRecorder);

		// RecordFragment is the first child fragment of the fragment hosting fragment_container.
		RecordFragment fragment = (RecordFragment) activity.getFragmentManager()
				.findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments().get(0);
		int denied = PackageManager.PERMISSION_DENIED;
		// With all three denied, a snackbar shows permission_error, and its action opens this
		// app's details page in Settings.
		fragment.onRequestPermissionsResult(21, names, new int[] {denied, denied, denied});
		assertEquals(activity.getString(R.string.permission_error), text(R.id.snackbar_text));
		activity.findViewById(R.id.snackbar_action).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
		assertEquals("package:com.recordaudio.audacity", intent.getDataString());

		// "Allow" grants exactly what the prompt asked for; the next tap records.
		shadowOf(activity.getApplication()).grantPermissions(names);
		tapRecord();
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(Recorder.instance.mediaRecorder).getState());
	}
}
