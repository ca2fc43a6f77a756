package app.recordings.callbacks;

/**
 * The target of the recordings list's rows: the adapter holds it and casts it to the list screen.
 */
public interface AudioListCallback {
}
