/*
 * Callers construct it and then call start. start fills fileName and filePath, configures a new
 * MediaRecorder from the AUDIO_SOURCE, SAMPLE_RATE and RECORD_STEREO settings, starts it, and only
 * then sets recording. Stopping happens outside this class. Other code reads the public recording,
 * directory and mediaRecorder fields, the timer task on every tick.
 */
package app.recordings.core.helpers;

import a.b.k.t;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaRecorder;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the microphone into a new file of the recordings folder, with the audio source, sample
 * rate and channels chosen in the settings.
 */
public class Recorder {

    /** The one recorder the record screen shares, created on its first use. */
    public static Recorder instance;

    private final Context context;
    public boolean recording;
    /** The folder of the recordings, the one the recordings list shows. */
    public String directory;
    public String fileName;
    public String filePath;
    public MediaRecorder mediaRecorder;

    public Recorder(Context context) {
        // The instance outlives screens, so it keeps the application rather than an activity.
        this.context = context.getApplicationContext();
        directory = context.getExternalFilesDir("/").getAbsolutePath();
    }

    /**
     * Starts a recording into a new file named after the current time. A recorder that cannot be
     * prepared or started throws IllegalStateException.
     */
    public void start() {
        SharedPreferences preferences = PrefsManager.getInstance(context).preferences;
        // Locale.US keeps the digits ASCII in any device language; the name changes once a second,
        // so two starts within the same second get the same path.
        fileName = "Recording_" + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date())
                + "." + t.getRecordingExtension(context);
        filePath = directory + "/" + fileName;

        mediaRecorder = new MediaRecorder();
        // Settings are stored as strings, so a non-numeric value throws NumberFormatException
        // here, before the recorder is configured.
        mediaRecorder.setAudioSource(Integer.parseInt(preferences.getString("AUDIO_SOURCE", "1")));
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setAudioSamplingRate(Integer.parseInt(preferences.getString("SAMPLE_RATE", "44100")));
        // Unset or false records mono (1 channel); true records stereo (2).
        mediaRecorder.setAudioChannels(preferences.getBoolean("RECORD_STEREO", false) ? 2 : 1);
        mediaRecorder.setOutputFile(filePath);
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mediaRecorder.start();
        // Set last, so any throw above leaves recording false and the timer task's ticks return at
        // once.
        recording = true;
    }
}
