package app.recordings.utils;

/**
 * Kept by the list adapter, which words a recording's age itself.
 */
public class RelativeTimeFormatter {
}
