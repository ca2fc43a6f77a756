// Stand-in for AndroidX Preference's ListPreference: wraps the framework's android.preference.ListPreference.
package androidx.preference;

public class ListPreference extends Preference {

	public ListPreference(android.preference.ListPreference preference) {
		super(preference);
	}
}
