// Stand-in for AndroidX Preference's Preference: hands on to the framework's android.preference.Preference it wraps.
package androidx.preference;

public class Preference {

	public final android.preference.Preference preference;

	public Preference(android.preference.Preference preference) {
		this.preference = preference;
	}

	/** Enables or disables it. */
	public void D(boolean enabled) {
		preference.setEnabled(enabled);
	}

	public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
		// A null listener throws on the next change here, while AndroidX accepts null and just
		// removes the listener.
		preference.setOnPreferenceChangeListener((p, newValue) -> listener.onPreferenceChange(this, newValue));
	}

	public void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
		preference.setOnPreferenceClickListener(p -> listener.onPreferenceClick(this));
	}

	public interface OnPreferenceChangeListener {
		boolean onPreferenceChange(Preference preference, Object newValue);
	}

	public interface OnPreferenceClickListener {
		boolean onPreferenceClick(Preference preference);
	}
}
