/*
 * Lists the files in the app's external files directory in a RecyclerView and plays them through a
 * bottom-sheet player whose previous and next buttons wrap around the list. The fields
 * mediaPlayer, handler, progressRunnable, isPlaying, isStopped and currentFile hold the playback
 * state. startPlayback, pausePlayback, resumePlayback and stopPlayback keep that state in step,
 * and resume and pause rely on a player and handler that startPlayback has already created. Row
 * menus rename or delete a file, or register it as the ringtone, notification or alarm sound, and
 * the toolbar menu deletes all files through FileManager. A result with request code 1 copies
 * selectedFile into a directory chosen in another activity.
 */
package com.example.voicerecorder.Fragments;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recordings.files.FileManager;
import app.recordings.core.helpers.FileNameDialog;
import app.recordings.list.AudioListAdapter;
import app.recordings.callbacks.AudioListCallback;
import app.recordings.core.listeners.FileNameDialogListener;
import app.recordings.player.PlayerSheetCallback;
import app.recordings.player.ProgressRunnable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.recordaudio.audacity.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.app.Activity.RESULT_OK;

public class AudioListFragment extends Fragment implements AudioListCallback, SeekBar.OnSeekBarChangeListener, FileNameDialogListener {

    public ConstraintLayout playerSheet;
    public BottomSheetBehavior sheetBehavior;
    public RecyclerView audioListView;
    public Toolbar toolbar;
    public ImageButton playButton;
    public ImageButton nextRightButton;
    public ImageButton nextLeftButton;
    public TextView headerTitle;
    public TextView fileNameText;
    public SeekBar seekBar;
    /**
     * Stays null until the first startPlayback, and each later startPlayback releases it and
     * creates a new one.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * isPlaying is true only while audio runs. isStopped is true before the first start and after
     * stopPlayback, which lets the play button choose between a fresh start and a resume.
     */
    public boolean isPlaying = false, isStopped = true;
    public File currentFile = null;
    public FileManager fileManager;
    /**
     * The same list object is passed to the adapter and to FileManager, and the player's next and
     * previous navigation indexes into it.
     */
    public List<File> audioFiles;
    public AudioListAdapter adapter;
    /**
     * A new Handler is created by each startPlayback. progressRunnable is the callback posted to
     * it, and pause and stop remove it through this field.
     */
    public Handler handler;
    public Runnable progressRunnable;
    /**
     * Set in onViewCreated and passed to the rename dialog as the folder for the renamed file.
     */
    public String directoryPath = "";
    /**
     * The file copied when request code 1 returns to onActivityResult, so it must be set before
     * that result arrives.
     */
    public File selectedFile = null;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_audio_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        toolbar = view.findViewById(R.id.list_toolbar);
        playerSheet = view.findViewById(R.id.player_sheet);
        sheetBehavior = BottomSheetBehavior.from(playerSheet);
        audioListView = view.findViewById(R.id.audio_list_view);
        playButton = view.findViewById(R.id.player_play_btn);
        nextRightButton = view.findViewById(R.id.player_next_right);
        nextLeftButton = view.findViewById(R.id.player_next_left);
        headerTitle = view.findViewById(R.id.player_header_title);
        fileNameText = view.findViewById(R.id.player_filename);
        seekBar = view.findViewById(R.id.player_seekbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.list_fragment_title);

        //Getting files
        directoryPath = getActivity().getExternalFilesDir("/").getAbsolutePath();
        // The list holds every entry listFiles returns for the directory, in the order it returns
        // them, with no filtering by file type.
        File directory = new File(directoryPath);
        audioFiles = new ArrayList<>();
        // Copying into an ArrayList gives a list that can grow and shrink, unlike the fixed-size
        // view Arrays.asList returns.
        audioFiles.addAll(Arrays.asList(directory.listFiles()));
        adapter = new AudioListAdapter(audioFiles, getContext(), this);
        audioListView.setHasFixedSize(true);
        audioListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        DividerItemDecoration decoration =
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        audioListView.addItemDecoration(decoration);
        audioListView.setAdapter(adapter);

        fileManager = new FileManager(audioFiles, adapter);


        //Player sheet callbacks
        BottomSheetBehavior.BottomSheetCallback callback = new PlayerSheetCallback(this);
        sheetBehavior.addBottomSheetCallback(callback);
        // A single listener serves all three player buttons and dispatches on the id of the
        // clicked view.
        View.OnClickListener listener = clickedView -> {
            switch (clickedView.getId()){
                //Next file right
                case R.id.player_next_right:
                    try {
                        // indexOf returns -1 when no file is current. Because -1 differs from
                        // size-1, index 0 follows, so with 3 files the index goes 0 to 1, 1 to 2,
                        // then 2 back to 0.
                        int currentIndex = audioFiles.indexOf(currentFile);
                        if(currentIndex != audioFiles.size()-1){
                            currentIndex++;
                        } else {
                            currentIndex = 0;
                        }
                        currentFile = audioFiles.get(currentIndex);
                        // The old player, if any, is stopped and its progress callback removed
                        // before startPlayback replaces both mediaPlayer and handler. After that
                        // they could no longer be reached.
                        stopPlayback();
                        startPlayback(currentFile);

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                case R.id.player_next_left:
                    try {
                        int currentIndex = audioFiles.indexOf(currentFile);
                        // Wraps from the first entry to the last. With 3 files, index 0 goes to 2,
                        // and with no current file (-1) playback starts at the last entry.
                        if(currentIndex <= 0){
                            currentIndex = audioFiles.size()-1;
                        } else {
                            currentIndex--;
                        }
                        currentFile = audioFiles.get(currentIndex);
                        stopPlayback();
                        startPlayback(currentFile);

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                //Play,pause,stop
                case R.id.player_play_btn:
                    // The button pauses a running player. Otherwise it restarts a stopped file,
                    // resumes a paused one, or starts the first entry when no file has been
                    // chosen.
                    if(isPlaying){
                        pausePlayback();
                    } else {
                        if(currentFile != null){
                            // After stopPlayback or completion the player must be prepared again,
                            // so startPlayback replays the file from the beginning.
                            if(isStopped){
                                startPlayback(currentFile);
                            } else {
                                resumePlayback();
                            }
                        } else {
                            // With an empty list, pressing play does nothing.
                            if(audioFiles.size()>0){
                                currentFile = audioFiles.get(0);
                                startPlayback(currentFile);
                            }
                        }
                    }
                    break;
            }

        };
        playButton.setOnClickListener(listener);
        nextRightButton.setOnClickListener(listener);
        nextLeftButton.setOnClickListener(listener);
        seekBar.setOnSeekBarChangeListener(this);
    }


    /**
     * Posts a new ProgressRunnable on the handler that startPlayback created, so this may only run
     * after a startPlayback. pausePlayback later removes the runnable through the same field.
     */
    public final void resumePlayback() {
        mediaPlayer.start();
        playButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.player_pause_btn, null));
        isPlaying = true;
        progressRunnable = new ProgressRunnable(this);
        handler.postDelayed(progressRunnable, 0);
    }

    public final void startPlayback(File dataSource){
        // The previous player is released before it is replaced.
        if (mediaPlayer != null) mediaPlayer.release();
        // prepare runs synchronously on the calling thread before start, so getDuration below
        // reads the duration of the prepared file.
        mediaPlayer = new MediaPlayer();
        // Expanding the sheet makes the player controls visible whenever playback starts from the
        // list or the buttons.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        try {
            mediaPlayer.setDataSource(dataSource.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //Update player UI and status
        playButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.player_pause_btn, null));
        fileNameText.setText(dataSource.getName());
        headerTitle.setText(R.string.player_title_playing);
        isPlaying = true;
        isStopped = false;
        // Order matters here: stopPlayback sets the stop title, and the finish title then replaces
        // it.
        mediaPlayer.setOnCompletionListener(mediaPlayer -> {
            stopPlayback();
            headerTitle.setText(R.string.player_title_finish);
        });

        //Set seekbar properties and run progress updates
        seekBar.setMax(mediaPlayer.getDuration());
        // The no-argument Handler binds to the current thread's Looper, which is the main thread
        // for these UI callbacks.
        handler = new Handler();
        progressRunnable = new ProgressRunnable(this);
        handler.postDelayed(progressRunnable, 0);
    }

    /**
     * isStopped stays false, so the next press of play resumes from this position instead of
     * restarting the file.
     */
    public final void pausePlayback(){
        mediaPlayer.pause();
        playButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.player_play_btn, null));
        isPlaying = false;
        handler.removeCallbacks(progressRunnable);
    }

    public final void stopPlayback(){
        // Before the first start there is no player to stop.
        if (mediaPlayer == null) return;
        playButton.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.player_play_btn, null));
        headerTitle.setText(R.string.player_title_stop);
        isPlaying = false;
        isStopped = true;
        // A stopped MediaPlayer cannot be started again without a new prepare, which is why
        // isStopped sends the next play through startPlayback.
        mediaPlayer.stop();
        // handler is non-null here, because startPlayback assigns it whenever it assigns
        // mediaPlayer.
        handler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("LIST FRAGMENT", "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("LIST FRAGMENT", "onStop ");
        // Only a running player is stopped, while a paused one keeps its state and position.
        if(isPlaying){
            stopPlayback();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The last player, stopped or left paused at onStop, is released here.
        if (mediaPlayer != null) mediaPlayer.release();
    }

    /**
     * Always returns false. Rename opens FileNameDialog with this fragment as the listener whose
     * onRenameResult receives the user's choice.
     */
    public boolean onFileMenuItemSelected(File file, int position, @NonNull MenuItem item) {

        switch (item.getItemId()){
            case R.id.menu_rename:{
                FileNameDialog dialog = new FileNameDialog(getContext(),file, position, directoryPath, this);
                dialog.dialog.show();
                break;
            }
            case R.id.menu_delete:
                // Deletion goes through FileManager, which also holds the adapter and can update
                // the list.
                fileManager.deleteFile(position, file, audioListView);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onRenameResult(int which, File fileInstance, int position, String path, String fileNameInput) {
        if (which == DialogInterface.BUTTON_POSITIVE){
            Context context = getContext();
            boolean isRenamed = false;
            if (!fileNameInput.isEmpty()) {
                // Input "memo" becomes "memo." followed by the value a.b.k.t.getRecordingExtension returns.
                String newName = fileNameInput + "." + a.b.k.t.getRecordingExtension(context);
                // If the new name matches the current one, for example "memo" for a file already
                // named memo with the same extension, success is reported without touching the
                // disk.
                if (!newName.equals(fileManager.files.get(position).getName())) {
                    String newPath = path + "/" + newName;
                    File newFile = new File(newPath);
                    // An existing file with the target name is never overwritten, so that case
                    // ends in the error toast.
                    if (!newFile.exists()) {
                        try {
                            if (fileManager.files.get(position).renameTo(new File(newPath))) {
                                // The list entry is replaced with the new File and only that row
                                // is redrawn, so the adapter shows the new name.
                                fileManager.files.set(position, newFile);
                                fileManager.adapter.notifyItemChanged(position);
                                isRenamed = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Name unchanged counts as success
                    isRenamed = true;
                }
            }
            if(isRenamed){
                Toast.makeText(getContext(), R.string.rename_success, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getContext(), R.string.error_name, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflates through the activity's MenuInflater rather than the inflater parameter.
        getActivity().getMenuInflater().inflate(R.menu.menu_list, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only delete_all is handled here, and false is always returned.
        switch (item.getItemId()){
            case R.id.delete_all:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.delete_dialog_title);
                builder.setMessage(R.string.delete_dialog_message);
                // Files are removed only when the user confirms, while the negative button just
                // closes the dialog.
                builder.setPositiveButton(R.string.dialog_positive_text, (dialogInterface, i) -> fileManager.deleteAllFiles());
                builder.setNegativeButton(R.string.dialog_negative_text, (dialogInterface, i) -> dialogInterface.dismiss());
                builder.create().show();
            break;

        }
        return false;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing removes the progress callback for as long as the thumb is held.
        if (isPlaying){
            pausePlayback();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int seekPos = seekBar.getProgress();
        // With no recording chosen yet there is nothing to seek in.
        if (currentFile == null) return;
        // A stopped player has to be prepared again before it can seek, so it is started and
        // paused at once. For example, after completion, dropping the thumb at 5000 restarts the
        // file, seeks to 5000 ms and resumes there.
        if (isStopped){
            startPlayback(currentFile);
            pausePlayback();
        }
        mediaPlayer.seekTo(seekPos);
        // Releasing the thumb always resumes playback, even if the player was paused before the
        // touch.
        resumePlayback();
    }


    /**
     * Each menu item sets exactly one of the three flags, and a toast reports the outcome. The
     * method always returns false.
     */
    public boolean onSetAsMenuItemSelected(File file, MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_ringtone:
               if(setAsSystemSound(file, true, false, false)){
                   Toast.makeText(getContext(), R.string.set_ringtone_success, Toast.LENGTH_LONG).show();
               } else {
                   Toast.makeText(getContext(), R.string.set_error, Toast.LENGTH_SHORT).show();
               }
               break;
            case R.id.menu_notification:
                if(setAsSystemSound(file, false, false, true)){
                    Toast.makeText(getContext(), R.string.set_notification_success, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), R.string.set_error, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_alarm:
                if(setAsSystemSound(file, false, true, false)){
                    Toast.makeText(getContext(), R.string.set_alarm_success, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getContext(), R.string.set_error, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return false;
    }

    /**
     * Below Android 6.0 the whole block is skipped and true is returned. An exception anywhere
     * inside returns false.
     */
    public final boolean setAsSystemSound(File file, boolean isRingtone, boolean isAlarm, boolean isNotification) {
        try {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                // Without permission to write system settings, the settings screen for this
                // package opens and false is returned. The user must choose the item again after
                // granting access.
                if (!Settings.System.canWrite(getContext())) {
                    Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                            .setData(Uri.parse("package:" + getContext().getPackageName()));
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(settingsIntent);
                    return false;
                }
                // Any MediaStore row already holding this path is deleted before the insert, so
                // repeated use does not add duplicate rows for the file.
                Uri oldUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                getContext().getContentResolver().delete(oldUri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
                // Only the flag matching the chosen use is true. The file is also marked as not
                // music, so it is not listed as a song.
                values.put(MediaStore.Audio.Media.IS_RINGTONE, isRingtone);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, isNotification);
                values.put(MediaStore.Audio.Media.IS_ALARM, isAlarm);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);

                Uri resultUri = getContext().getContentResolver().insert(oldUri, values);
                // Callers pass exactly one true flag. isRingtone is checked first, then
                // isNotification, and alarm is the remaining case.
                if(isRingtone){
                    RingtoneManager.setActualDefaultRingtoneUri(
                            getContext(),
                            RingtoneManager.TYPE_RINGTONE,
                            resultUri
                    );
                } else if (isNotification) {
                    RingtoneManager.setActualDefaultRingtoneUri(
                            getContext(),
                            RingtoneManager.TYPE_NOTIFICATION,
                            resultUri
                    );
                } else {
                    RingtoneManager.setActualDefaultRingtoneUri(
                            getContext(),
                            RingtoneManager.TYPE_ALARM,
                            resultUri
                    );
                }
            }

          return true;
        } catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled. The target is the "ChosenDirectory" extra
        // plus the selected file's name.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK){
                    String newPathForFile = data.getStringExtra("ChosenDirectory");
                    File newFile = new File(newPathForFile+"/"+selectedFile.getName());
                    if(!newFile.exists()){
                        try {
                            newFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    boolean isSaved;
                    // try-with-resources closes both streams even when the copy fails partway.
                    // FileOutputStream truncates any existing target before writing.
                    try (InputStream inputStream = new FileInputStream(selectedFile);
                         OutputStream outputStream = new FileOutputStream(newFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        // read returns -1 at end of stream, which ends the loop. A 2500-byte file,
                        // for example, is copied as 1024, 1024 and then 452 bytes.
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                        isSaved = true;
                    } catch (Exception e) {
                        Log.d("COPYING FILES", "copyFileUsingStream: " + e.getMessage());
                        isSaved = false;
                    }
                    // The success toast builds its text from the file name and the chosen
                    // directory, while failure reuses the rename error string.
                    if(isSaved){
                        Toast.makeText(getContext(), "Save " +
                                selectedFile.getName() + " to " + newPathForFile, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), R.string.error_name, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }


}
