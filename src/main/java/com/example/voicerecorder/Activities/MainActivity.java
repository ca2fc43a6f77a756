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

import c.a.a.c_2;
import c.a.a.d_2;
import c.a.a.e_2;
import c.a.a.h;

import com.recordaudio.audacity.R;

import java.util.Date;

public class MainActivity extends AppCompatActivity {

	public int backPressCount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		backPressCount = 0;
	}

	@Override
	public void onBackPressed() {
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
					// Double-checked creation, so concurrent callers share one rater instance.
					if (c.a.a.a_2.g == null) {
						synchronized (c.a.a.a_2.class) {
							if (c.a.a.a_2.g == null) {
								c.a.a.a_2.g = new c.a.a.a_2(this);
							}
						}
					}
					c.a.a.a_2 rater = c.a.a.a_2.g;
					// install days, launch times and remind interval thresholds
					rater.c = 0;
					rater.d = 1;
					rater.e = 0;

					Context rateContext = rater.a;
					SharedPreferences ratePreferences = rateContext.getSharedPreferences("android_rate_pref_file", 0);
					// Zero means no install date is stored yet, so the date is written only once.
					if (ratePreferences.getLong("android_rate_install_date", 0L) == 0L) {
						SharedPreferences.Editor installEditor = ratePreferences.edit();
						installEditor.putLong("android_rate_install_date", new Date().getTime());
						installEditor.apply();
					}
					// Every first back press counts as a launch, so with the threshold of 1 the
					// launch condition already holds on the first press.
					int launchTimes = ratePreferences.getInt("android_rate_launch_times", 0) + 1;
					SharedPreferences.Editor launchEditor = ratePreferences.edit();
					launchEditor.putInt("android_rate_launch_times", launchTimes);
					launchEditor.apply();

					// debug mode always shows the dialog
					boolean shouldShowRateDialog = rater.f
							|| (ratePreferences.getBoolean("android_rate_is_agree_show_dialog", true)
							&& ratePreferences.getInt("android_rate_launch_times", 0) >= rater.d
							&& c.a.a.a_2.a(ratePreferences.getLong("android_rate_install_date", 0L), rater.c)
							&& c.a.a.a_2.a(ratePreferences.getLong("android_rate_remind_interval", 0L), rater.e));
					// The isFinishing check keeps the dialog off an activity that is closing.
					if (shouldShowRateDialog && !isFinishing()) {
						e_2 dialogOptions = rater.b;
						int sdkInt = Build.VERSION.SDK_INT;
						AlertDialog.Builder builder = new AlertDialog.Builder(this,
								sdkInt == 21 || sdkInt == 22 ? h.CustomLollipopDialogStyle : 0);
						String message = dialogOptions.l;
						// An explicit string wins over its resource id, for the title and buttons
						// too.
						builder.setMessage(message == null ? getString(dialogOptions.g_3) : message);
						if (dialogOptions.c_4) {
							String title = dialogOptions.k;
							builder.setTitle(title == null ? getString(dialogOptions.f) : title);
						}
						builder.setCancelable(dialogOptions.d);
						String positiveText = dialogOptions.m;
						builder.setPositiveButton(positiveText == null ? getString(dialogOptions.h) : positiveText,
								new c.a.a.b_2(dialogOptions, this, null));
						if (dialogOptions.a) {
							String neutralText = dialogOptions.n;
							builder.setNeutralButton(neutralText == null ? getString(dialogOptions.i_2) : neutralText,
									new c_2(this, null));
						}
						if (dialogOptions.b) {
							String negativeText = dialogOptions.o;
							builder.setNegativeButton(negativeText == null ? getString(dialogOptions.j) : negativeText,
									new d_2(this, null));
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
