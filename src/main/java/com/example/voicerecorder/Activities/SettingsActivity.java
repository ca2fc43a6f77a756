/*
 * Shows the settings screen. onCreate places a SettingsFragment in R.id.settings and enables the
 * up button, onResume shows a Snackbar offering PurchaseActivity whenever t.s0() is false, and
 * finish applies any pop animations passed in the navigation extras. The fragment loads the
 * preference XML and sends audio-source changes to applyAudioSourceValue and store clicks to
 * onPreferenceClick. In c0 it switches the recording options with D(false) or D(true), following
 * t.s0().
 */
package com.example.voicerecorder.Activities;

import a.b.k.t;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.material.snackbar.Snackbar;
import com.recordaudio.audacity.R;

public class SettingsActivity extends AppCompatActivity {

	public static class SettingsFragment extends PreferenceFragmentCompat {

		public Preference rateAppPreference;
		public Preference developerPreference;
		public ListPreference audioSourcePreference;
		public ListPreference sampleRatePreference;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.preferences);
			rateAppPreference = b("RATE_APP");
			developerPreference = b("DEVELOPER");
			audioSourcePreference = (ListPreference) b("AUDIO_SOURCE");
			sampleRatePreference = (ListPreference) b("SAMPLE_RATE");
			// Only the audio source has a change listener; returning true lets the new value be
			// stored.
			audioSourcePreference.setOnPreferenceChangeListener(this::onPreferenceChange);
			rateAppPreference.setOnPreferenceClickListener(this::onPreferenceClick);
			// Both preferences share one click handler, so either one opens the same store page.
			developerPreference.setOnPreferenceClickListener(this::onPreferenceClick);
		}

		@Override
		public void c0() {
			// marks the lifecycle callback as called
			F = true;
			// Both branches make the same eight D() calls and differ only in the argument;
			// AUDIO_SOURCE and SAMPLE_RATE get it both through the fields and through b() again.
			if (!t.s0()) {
				sampleRatePreference.D(false);
				audioSourcePreference.D(false);
				b("AUDIO_SOURCE").D(false);
				b("SAMPLE_RATE").D(false);
				b("ASK_FILENAME").D(false);
				b("RECORD_STEREO").D(false);
				b("STOP_WHEN_LOW_MEMORY").D(false);
				b("SCREEN_ON").D(false);
			} else {
				sampleRatePreference.D(true);
				audioSourcePreference.D(true);
				b("AUDIO_SOURCE").D(true);
				b("SAMPLE_RATE").D(true);
				b("ASK_FILENAME").D(true);
				b("RECORD_STEREO").D(true);
				b("STOP_WHEN_LOW_MEMORY").D(true);
				b("SCREEN_ON").D(true);
			}
		}

		public boolean onPreferenceChange(Preference preference, Object newValue) {
			applyAudioSourceValue(newValue);
			return true;
		}

		public void applyAudioSourceValue(Object newValue) {
			// String.valueOf turns null into "null", so any value other than "0", null included,
			// leads to D(true).
			if (String.valueOf(newValue).equals("0")) sampleRatePreference.D(false);
			else sampleRatePreference.D(true);
		}

		public boolean onPreferenceClick(Preference preference) {
			requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps+Studio")));
			return false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_activity);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = new BackStackRecord(fragmentManager);
		// replace() removes whatever fragment already sits in R.id.settings before adding the new
		// one.
		fragmentTransaction.replace(R.id.settings, new SettingsFragment());
		fragmentTransaction.commit();
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("SettingsActivity", "is purchase: " + t.s0());
		// This runs on every resume, so the Snackbar returns each time the screen comes back while
		// t.s0() is false.
		if (!t.s0()) {
			Snackbar snackbar = Snackbar.i(findViewById(R.id.settings), getString(R.string.noti_need_purchase), 0);
			snackbar.j("Purchase", (v) -> {
				startActivity(new Intent(this, PurchaseActivity.class));
			});
			snackbar.k();
		}
	}

	@Override
	public void finish() {
		super.finish();
		Intent intent = getIntent();
		if (intent != null) {
			// -1 marks an extra that was not passed.
			int popEnterAnim = intent.getIntExtra("android-support-navigation:ActivityNavigator:popEnterAnim", -1);
			int popExitAnim = intent.getIntExtra("android-support-navigation:ActivityNavigator:popExitAnim", -1);

			if (popEnterAnim != -1 || popExitAnim != -1) {
				//In case it wasn't set, use 0 so that no animation like the default behavior will be used instead
				overridePendingTransition(
						popEnterAnim == -1 ?
								0 : // If anim wasn't set, set it to 0
								popEnterAnim,
						popExitAnim == -1 ?
								0 :
								popExitAnim
				);
			}
		}
	}
}
