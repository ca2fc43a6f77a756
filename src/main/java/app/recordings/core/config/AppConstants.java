package app.recordings.core.config;

/**
 * Values the app falls back on when a setting was never stored.
 */
public class AppConstants {

    /** Whether a stop asks for the recording's name while ASK_FILENAME is unset. */
    public static final boolean ASK_FILENAME_DEFAULT = true;
}
