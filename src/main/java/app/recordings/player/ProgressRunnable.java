/*
 * One post starts a chain: each run reads the current player's position and posts itself again
 * after 500 ms. The chain ends once isPlaying is false, so playback must post it again to restart.
 */
package app.recordings.player;

import com.example.voicerecorder.Fragments.AudioListFragment;

/**
 * Moves the seek bar to the player's position, then runs again on the fragment's handler every
 * half second while the player plays.
 */
public class ProgressRunnable implements Runnable {

    public final AudioListFragment fragment;

    public ProgressRunnable(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.seekBar.setProgress(fragment.mediaPlayer.getCurrentPosition());
        if (fragment.isPlaying) {
            fragment.handler.postDelayed(this, 500);
        }
    }
}
