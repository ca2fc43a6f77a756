/*
 * Robolectric tests of MainActivity's navigation and back button. setUp grants the recording and
 * storage permissions and builds a fully started activity. destination reads the NavController
 * behind fragment_container, so tests check navigation by destination id. The back tests pin a
 * two-press exit whose first press shows the rate dialog and a toast, and show that the negative
 * answer keeps that dialog away in later activities.
 */
package com.example.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.billing.AppPreferences;
import app.billing.BillingManager;

import com.example.voicerecorder.Activities.MainActivity;
import com.example.voicerecorder.Activities.SettingsActivity;
import com.recordaudio.audacity.R;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity: the record screen, navigation to the list and settings, and the back button. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	MainActivity activity;

	@After
	public void tearDown() {
		Singletons.reset();
	}

	@Before
	public void setUp() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs work posted during startup, so views and navigation are settled before the test.
		shadowOf(Looper.getMainLooper()).idle();
	}

	int destination() {
		NavController controller = Navigation.getViewNavController(activity.findViewById(R.id.fragment_container));
		return controller.getCurrentDestination().id;
	}

	@Test
	public void listButtonNavigatesAndBackReturns() {
		assertEquals(R.id.recordFragment, destination());
		activity.findViewById(R.id.record_list_btn).performClick();
		assertEquals(R.id.audioListFragment, destination());
		// Back from the list pops to the record screen instead of leaving the app.
		activity.onBackPressed();
		assertEquals(R.id.recordFragment, destination());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.settings).performClick();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstBackShowsRateDialogAndToastSecondLeaves() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// An activity that survives the second press asks twice again on its next visit.
		activity.onBackPressed();
		// Two toasts in all: one from the first press, none from the second press that finished,
		// and one from the third.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void noThanksKeepsTheDialogAway() {
		activity.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling lets the answer be handled; reset clears the shadow's dialog record, so a null
		// below means no new dialog was made.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowAlertDialog.reset();

		// A new activity's first back shows only the toast, which proves the answer was kept
		// beyond the first activity.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		again.onBackPressed();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(again.getString(R.string.press_to_exit), ShadowToast.getTextOfLatestToast());
	}
}
