/*
 * Records audio through a recorder object shared across fragment instances, and drives the
 * on-screen timer and visualizer while it runs. onViewCreated binds the views and gets the shared
 * recorder and preferences. A tap on the record button either starts a recording, after a
 * file-count check and a permission check, or calls stopRecording. stopRecording frees the media
 * recorder and resets the screen, then either opens a rename dialog, whose answer comes back
 * through onRenameResult, or shows the file name. onStop ends any recording still running when the
 * screen is left.
 */
package com.example.voicerecorder.Fragments;

import a.b.k.t;
import app.recordings.core.config.AppConstants;
import app.recordings.core.helpers.FileNameDialog;
import app.recordings.core.helpers.PrefsManager;
import app.recordings.core.helpers.Recorder;
import app.recordings.core.listeners.FileNameDialogListener;
import app.recordings.core.tasks.UpdateTimerTask;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.example.voicerecorder.Activities.PurchaseActivity;
import com.google.android.material.snackbar.Snackbar;
import com.recordaudio.audacity.R;
import com.visualizer.amplitude.AudioRecordView;

import java.io.File;
import java.util.Timer;

public class RecordFragment extends Fragment implements View.OnClickListener, FileNameDialogListener {


    public ImageButton recordListButton;
    public ImageButton recordButton;
    public ImageButton settingsButton;
    public Chronometer recordTimer;
    public TextView filenameText;
    public AudioRecordView visualizer;
    public ImageView homeImage;
    public ImageView purchaseIcon;
    /**
     * Points at Recorder.instance, so its recording flag and file fields carry over from one
     * fragment instance to the next.
     */
    public Recorder recorder;
    public NavController navController;
    public PrefsManager prefs;
    /**
     * Stays null until the first recording starts; each start replaces it, and stopRecording
     * cancels it.
     */
    public Timer updateTimer = null;
    /**
     * Set only when onStart finds the icon visible, so onStop has to check it for null.
     */
    public YoYo.YoYoString purchaseAnimation;


    public RecordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_record, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.d("RecordFragment", "onViewCreated ");
        // onClick uses this controller to open the settings and list destinations.
        navController = Navigation.findNavController(view);

        recordListButton = view.findViewById(R.id.record_list_btn);
        recordButton = view.findViewById(R.id.record_btn);
        settingsButton = view.findViewById(R.id.settings);
        recordTimer = view.findViewById(R.id.record_timer);
        filenameText = view.findViewById(R.id.record_filename);
        visualizer = view.findViewById(R.id.visualizer);
        homeImage = view.findViewById(R.id.home_image);
        purchaseIcon = view.findViewById(R.id.purchase_icon);

        Context context = getContext();
        // Shared recorder, created on first use
        if (Recorder.instance == null) {
            // Stored in the static field so that later fragments reuse this recorder instead of
            // making a new one.
            Recorder.instance = new Recorder(context);
        }
        recorder = Recorder.instance;
        prefs = PrefsManager.getInstance(getContext());

        recordListButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        purchaseIcon.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // If t.s0() returns true the icon becomes INVISIBLE, which keeps its layout space; if it
        // returns false the icon is shown.
        purchaseIcon.setVisibility(t.s0() ? View.INVISIBLE : View.VISIBLE);
        if (purchaseIcon.getVisibility() == View.VISIBLE) {
            // repeat(-1) loops the animation, at 700 ms per cycle, until onStop stops it.
            purchaseAnimation = YoYo.with(Techniques.Tada).repeat(-1).duration(700).playOn(purchaseIcon);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("RecordFragment", "onStop");
        if (purchaseAnimation != null) purchaseAnimation.stop();
        // Leaving the screen mid-recording runs the full stop path, which includes the rename
        // dialog or the file name text.
        if (recorder.recording) {
            stopRecording();
        }
    }


    //permissions
    private final String[] PERMISSIONS =
            {
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

    // check permissions, requesting the missing ones
    public final boolean checkPermissions() {

        // Returns true only when all three permissions are granted; if any one is missing, all
        // three are requested again.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // The caller gets false and does nothing more, so the user has to tap again once the
        // permissions are granted.
        requestPermissions(PERMISSIONS, 21);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // grantResults follows the order of PERMISSIONS, so index 0 is RECORD_AUDIO and index 1 is
        // WRITE_EXTERNAL_STORAGE.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Log.d("RecordFragment", "onRequestPermissionsResult: now, you have permission ");
        } else if ((this.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && this.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))) {
            /* User refused to grant permission */
            Log.d("RecordFragment", "onRequestPermissionsResult: now, user has denied permission (but not permanently!)");
        } else {
            Log.d("RecordFragment", "onRequestPermissionsResult: that's fucked");
            // Reached when either rationale check returns false. The snackbar action opens the
            // system app-details screen, where the user can grant the permissions by hand.
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.permission_error, Snackbar.LENGTH_LONG)
                    .setAction(R.string.snackbar_action_text, (v) -> {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:com.recordaudio.audacity"));
                        startActivity(intent);
                    });
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(5);
            snackbar.show();
        }
    }

    @Override
    public void onClick(View view) {

        // Dispatches on the id of one of the four views registered as listeners in onViewCreated.
        switch (view.getId()) {
            case R.id.record_btn:
                if (recorder.recording) {
                    stopRecording();
                } else {
                    // Free version keeps at most three recordings
                    File directory = new File(recorder.directory);
                    // For example, with three entries in the directory and t.s0() false, a toast
                    // is shown and the method returns before any permission check. listFiles
                    // counts every entry, not only recordings.
                    if (directory.listFiles().length >= 3 && !t.s0()) {
                        Toast.makeText(getContext(),
                                "Your records is limited, Please purchase by clicking the top icon for full version.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (checkPermissions()) {
                        Log.d("RecordFragment", "doOnStartRecord");
                        try {
                            // If start throws IllegalStateException, the catch clears the
                            // recording flag so the next tap tries to start again rather than
                            // stop.
                            recorder.start();
                            homeImage.setVisibility(View.INVISIBLE);
                            settingsButton.setVisibility(View.INVISIBLE);

                            // Setting the base to the current elapsed time makes the chronometer
                            // count from zero.
                            recordTimer.setBase(SystemClock.elapsedRealtime());
                            recordTimer.start();

                            recordListButton.setVisibility(View.GONE);
                            filenameText.setText(getString(R.string.file_name_Recording) + recorder.fileName);

                            recordButton.setImageDrawable((getResources().getDrawable(R.drawable.record_btn_recording, null)));

                            updateTimer = new Timer();
                            // The task first runs with no delay and then every 100 ms on the
                            // Timer's own thread, until stopRecording cancels it.
                            updateTimer.schedule(new UpdateTimerTask(RecordFragment.this), 0, 100);

                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            Toast.makeText(getContext(), R.string.error_conflict_app, Toast.LENGTH_LONG).show();
                            recorder.recording = false;
                        }

                    }
                }
                break;
            case R.id.settings:
                navController.navigate(R.id.action_recordFragment_to_settingsActivity);
                break;
            case R.id.record_list_btn:
                // If permissions are missing, they are requested and the navigation is skipped.
                if (checkPermissions())
                    navController.navigate(R.id.action_recordFragment_to_audioListFragment);
                break;
            case R.id.purchase_icon:
                startActivity(new Intent(getContext(), PurchaseActivity.class));
                break;
        }
    }




    public final void stopRecording() {

        Log.d("RecordFragment", "doOnStopRecord");
        // With this guard a second call does nothing, for example onStop after the button has
        // already stopped the recording.
        if (recorder.recording) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example when stop comes right after start.
                recorder.mediaRecorder.stop();
            } catch (Exception e) {
                // A failed stop leaves an unusable file behind
                new File(recorder.filePath).delete();
            } finally {
                // Runs whether or not stop succeeded, so the native recorder is always freed and
                // the flag always reads idle afterwards.
                recorder.mediaRecorder.release();
                recorder.recording = false;
                recorder.mediaRecorder = null;
            }


            homeImage.setVisibility(View.VISIBLE);

            // Stops any further UpdateTimerTask runs before the visualizer state is cleared below.
            updateTimer.cancel();
            // Reset the visualizer
            visualizer.usageWidth = 0.0f;
            // Once the bars and amplitudes are cleared, invalidate redraws the view empty.
            visualizer.bars.clear();
            visualizer.amplitudes.clear();
            visualizer.invalidate();
            recordTimer.stop();

            recordListButton.setVisibility(View.VISIBLE);
            settingsButton.setVisibility(View.VISIBLE);

            recordButton.setImageDrawable((getResources().getDrawable(R.drawable.record_btn_stopped, null)));

            // If the ASK_FILENAME key has never been saved, AppConstants.ASK_FILENAME_DEFAULT
            // decides whether the dialog appears.
            boolean askFilename = prefs.preferences.getBoolean("ASK_FILENAME", AppConstants.ASK_FILENAME_DEFAULT);


            if (askFilename) {

                // The dialog gets the recorded file, position 0, the directory and this fragment
                // as listener; its choice comes back through onRenameResult.
                FileNameDialog fileNameDialog = new FileNameDialog(getContext(), new File(recorder.filePath), 0, recorder.directory, this);
                fileNameDialog.dialog.show();

            } else {
                filenameText.setText(getString(R.string.file_name_RecordStop) + recorder.fileName);
            }
        }
    }


    @Override
    public void onRenameResult(int which, File file, int position, String directory, String name) {
        // Stays false for an empty name, an existing target, a failed renameTo or an exception,
        // and each of these shows the error toast.
        boolean ok = false;

        // Only the positive button renames
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Context context = getContext();

            if (!name.isEmpty()) {
                // The typed name gets the extension from t.getRecordingExtension appended, e.g. "talk" becomes "talk."
                // followed by that extension.
                String fullName = name + "." + t.getRecordingExtension(context);
                // Entering the file's current name counts as success without touching the disk.
                if (fullName.equals(file.getName())) {
                    ok = true;
                } else {

                    try {
                        File to = new File(directory + "/" + fullName);
                        // An existing file is never overwritten: ok stays false and the original
                        // name is kept.
                        if (!to.exists()) {
                            ok = file.renameTo(to);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (ok) {
                // Shows the typed name without its extension, while the else branch shows
                // recorder.fileName.
                filenameText.setText(getString(R.string.file_name_RecordStop) + name);
            } else {
                filenameText.setText(getString(R.string.file_name_RecordStop) + recorder.fileName);
                Toast.makeText(getContext(), R.string.error_name, Toast.LENGTH_LONG).show();
            }
        } else {
            // Any button other than positive keeps the recorded name and shows no error.
            filenameText.setText(getString(R.string.file_name_RecordStop) + recorder.fileName);
        }

    }


}
