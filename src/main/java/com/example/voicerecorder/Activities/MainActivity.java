/*
 * Hosts the app's navigation container and takes over the back key on the record screen. The first
 * press there counts a launch in the rating library's preferences, may show a rate-the-app dialog
 * built from the library's options, and shows an exit hint. The second press resets the counter
 * and hands back to the default dispatcher. On any other destination, back goes straight to the
 * dispatcher. backPressCount is the only state carried between presses.
 */
package com.example.voicerecorder.Activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.recordaudio.audacity.R;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.DialogOptions;
import hotchemi.android.rate.NoThanksListener;
import hotchemi.android.rate.RateNowListener;
import hotchemi.android.rate.RemindLaterListener;

import java.util.Date;

public class MainActivity extends AppCompatActivity {

	/**
	 * Holds 0 or 1 between presses, since case 2 resets it to 0; a recreated activity starts again
	 * at 0.
	 */
	public int backPressCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		backPressCount = 0;
	}

	@Override
	public void onBackPressed() {
		// requireViewById throws if the container view is missing; the null check below covers a
		// view that has no NavController attached.
		NavController navController = Navigation.getViewNavController(ActivityCompat.requireViewById(this, R.id.fragment_container));
		if (navController == null) {
			throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.fragment_container);
		}
		// Only the record screen uses the two-press pattern; any other destination goes
		// straight back.
		if (navController.getCurrentDestination().id == R.id.recordFragment) {
			// The second press resets the counter, so an activity that survives it asks twice
			// again.
			backPressCount++;
			switch (backPressCount) {
				case 1: {
					// Double-checked creation of the shared AppRate: the outer test skips the lock
					// once it exists, and the inner one stops two threads from each building one.
					if (AppRate.singleton == null) {
						synchronized (AppRate.class) {
							if (AppRate.singleton == null) {
								AppRate.singleton = new AppRate(this);
							}
						}
					}
					AppRate rater = AppRate.singleton;
					// install days, launch times and remind interval thresholds
					rater.installDate = 0;
					rater.launchTimes = 1;
					rater.remindInterval = 0;

					SharedPreferences ratePreferences = rater.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
					// The install date is stamped only while it is still 0, so every later first
					// press keeps the original date.
					if (ratePreferences.getLong("android_rate_install_date", 0L) == 0L) {
						SharedPreferences.Editor installEditor = ratePreferences.edit();
						installEditor.putLong("android_rate_install_date", new Date().getTime());
						// apply() updates the in-memory preferences at once, so the reads below
						// already see the new date and count before the disk write ends.
						installEditor.apply();
					}
					// Counts first presses, not app starts: a stored 3 becomes 4. The stored count
					// is now at least 1 and launchTimes is 1, so the launch-count test below
					// always passes.
					int launchTimes = ratePreferences.getInt("android_rate_launch_times", 0) + 1;
					SharedPreferences.Editor launchEditor = ratePreferences.edit();
					launchEditor.putInt("android_rate_launch_times", launchTimes);
					launchEditor.apply();

					// debug mode always shows the dialog
					boolean shouldShowRateDialog = rater.isDebug
							|| (ratePreferences.getBoolean("android_rate_is_agree_show_dialog", true)
							&& ratePreferences.getInt("android_rate_launch_times", 0) >= rater.launchTimes
							&& AppRate.isOverDate(ratePreferences.getLong("android_rate_install_date", 0L), rater.installDate)
							&& AppRate.isOverDate(ratePreferences.getLong("android_rate_remind_interval", 0L), rater.remindInterval));
					// isFinishing() keeps a dialog from being attached to an activity that is
					// already closing.
					if (shouldShowRateDialog && !isFinishing()) {
						DialogOptions dialogOptions = rater.options;
						int sdkInt = Build.VERSION.SDK_INT;
						// Theme 0 leaves the builder on its default dialog theme; the custom style
						// applies only on API 21 and 22.
						AlertDialog.Builder builder = new AlertDialog.Builder(this,
								sdkInt == Build.VERSION_CODES.LOLLIPOP || sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1
										? R.style.CustomLollipopDialogStyle : 0);
						String message = dialogOptions.messageText;
						// Each text falls back to its resource id only when the option string is
						// null; the title and the buttons follow the same rule.
						builder.setMessage(message == null ? getString(dialogOptions.messageResId) : message);
						if (dialogOptions.showTitle) {
							String title = dialogOptions.titleText;
							builder.setTitle(title == null ? getString(dialogOptions.titleResId) : title);
						}
						builder.setCancelable(dialogOptions.cancelable);
						String positiveText = dialogOptions.positiveText;
						builder.setPositiveButton(positiveText == null ? getString(dialogOptions.textPositiveResId) : positiveText,
								new RateNowListener(dialogOptions, this, null));
						if (dialogOptions.showNeutralButton) {
							String neutralText = dialogOptions.neutralText;
							builder.setNeutralButton(neutralText == null ? getString(dialogOptions.textNeutralResId) : neutralText,
									new RemindLaterListener(this, null));
						}
						if (dialogOptions.showNegativeButton) {
							String negativeText = dialogOptions.negativeText;
							builder.setNegativeButton(negativeText == null ? getString(dialogOptions.textNegativeResId) : negativeText,
									new NoThanksListener(this, null));
						}
						builder.create().show();
					}
					// The toast appears whether or not the dialog did; the second press then goes
					// back.
					Toast.makeText(this, R.string.press_to_exit, Toast.LENGTH_SHORT).show();
					break;
				}
				case 2:
					backPressCount = 0;
					mOnBackPressedDispatcher.onBackPressed();
					break;
			}
		} else
			mOnBackPressedDispatcher.onBackPressed();
	}
}
