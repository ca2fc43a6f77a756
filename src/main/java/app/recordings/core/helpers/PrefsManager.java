/*
 * Every getInstance call builds a new manager holding the given context's default
 * SharedPreferences; callers read and write settings directly through its public preferences
 * field.
 */
package app.recordings.core.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The settings the settings screen writes: the app's default shared preferences.
 */
public class PrefsManager {

    public SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** The framework keeps one store per file, so every manager shares the same settings. */
    public static PrefsManager getInstance(Context context) {
        return new PrefsManager(context);
    }
}
