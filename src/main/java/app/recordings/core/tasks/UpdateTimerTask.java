/*
 * The timer thread's run only posts update to the main thread, where all view and window work
 * happens. update returns first when the recorder isn't recording, then may stop on low space,
 * then refreshes the keep-on flag and the level view. A stop ends the tick before the recorder is
 * read again.
 */
package app.recordings.core.tasks;

import app.recordings.core.helpers.Recorder;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;

import com.example.voicerecorder.Fragments.RecordFragment;

import java.io.File;
import java.util.TimerTask;

/**
 * Runs every 100 ms while RecordFragment records: on the main thread it feeds the level view with
 * the recorder's loudest level since the last tick. With SCREEN_ON the screen stays on, and with
 * STOP_WHEN_LOW_MEMORY the recording stops when the recordings' storage runs low.
 */
public class UpdateTimerTask extends TimerTask {

    /** Free bytes of the recordings' storage below which STOP_WHEN_LOW_MEMORY stops. */
    private static final long LOW_SPACE = 10L * 1024 * 1024;

    private final RecordFragment fragment;
    private final Activity activity;
    /** Lets the screen sleep again once the ticks, and with them the recording, have ended. */
    private final Runnable screenOff;

    public UpdateTimerTask(RecordFragment fragment) {
        this.fragment = fragment;
        // Taken once at construction, so the task must be made while the fragment is attached;
        // getActivity returns null otherwise.
        activity = fragment.getActivity();
        screenOff = () -> activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void run() {
        activity.runOnUiThread(this::update);
    }

    private void update() {
        Recorder recorder = fragment.recorder;
        // A tick already queued when the recording stopped finds no recorder to read.
        if (!recorder.recording) {
            return;
        }
        SharedPreferences preferences = fragment.prefs.preferences;
        // With the 10 MiB floor (10,485,760 bytes), 10,485,759 usable bytes in the recordings
        // folder stops the recording.
        if (preferences.getBoolean("STOP_WHEN_LOW_MEMORY", false)
                && new File(recorder.directory).getUsableSpace() < LOW_SPACE) {
            fragment.stopRecording();
            return;
        }
        if (preferences.getBoolean("SCREEN_ON", false)) {
            View decor = activity.getWindow().getDecorView();
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Re-arming the clear on every 100 ms tick keeps one pending clear a second ahead, so
            // the flag drops about a second after the last tick.
            decor.removeCallbacks(screenOff);
            decor.postDelayed(screenOff, 1000);
        }
        fragment.visualizer.update(recorder.mediaRecorder.getMaxAmplitude());
    }
}
