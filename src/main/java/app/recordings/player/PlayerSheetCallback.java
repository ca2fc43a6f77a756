/*
 * Attached to the player sheet's BottomSheetBehavior, it watches state changes and answers a hide
 * by setting the fragment's sheetBehavior back to collapsed; every other state passes unchanged.
 */
package app.recordings.player;

import android.view.View;

import com.example.voicerecorder.Fragments.AudioListFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps the player sheet on screen: a sheet swiped away comes back collapsed.
 */
public class PlayerSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final AudioListFragment fragment;

    public PlayerSheetCallback(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
