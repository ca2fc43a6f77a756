// Stand-in for AndroidX Preference's PreferenceFragmentCompat: a child android.preference.PreferenceFragment inflates, shows and stores the preferences.
package androidx.preference;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.recordaudio.audacity.R;

public class PreferenceFragmentCompat extends Fragment {

	/** Set by c0(), the resume callback. */
	public boolean F;

	/** The framework's preference fragment, shown in this one's view. */
	public final PreferenceFragment preferences = new Preferences();

	public static class Preferences extends PreferenceFragment {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getChildFragmentManager().beginTransaction().replace(R.id.preferences_frame, preferences).commitNow();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout frame = new FrameLayout(inflater.getContext());
		frame.setId(R.id.preferences_frame);
		return frame;
	}

	@Override
	public void onResume() {
		super.onResume();
		c0();
	}

	/** Called when the fragment resumes. */
	public void c0() {
		F = true;
	}

	public void addPreferencesFromResource(int preferencesResId) {
		preferences.addPreferencesFromResource(preferencesResId);
	}

	/** The preference under the key. */
	public Preference b(CharSequence key) {
		android.preference.Preference preference = preferences.findPreference(key);
		// A key with no preference gives a Preference wrapping null here, where AndroidX's
		// findPreference returns null.
		return preference instanceof android.preference.ListPreference
				? new ListPreference((android.preference.ListPreference) preference) : new Preference(preference);
	}
}
