// Stand-in for Material's BottomSheetBehavior: holds a sheet's state (hidden: the sheet is gone) and tells its callbacks of changes.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetBehavior {

	public static final int STATE_EXPANDED = 3;
	public static final int STATE_COLLAPSED = 4;
	public static final int STATE_HIDDEN = 5;

	public final View sheet;
	public int state = STATE_COLLAPSED;
	public final List<BottomSheetCallback> callbacks = new ArrayList<>();

	public BottomSheetBehavior(View sheet) {
		this.sheet = sheet;
	}

	public static BottomSheetBehavior from(View view) {
		// Each call makes a new instance, so state and callbacks aren't shared, while Material
		// returns the one held in the view's CoordinatorLayout params.
		return new BottomSheetBehavior(view);
	}

	public void addBottomSheetCallback(BottomSheetCallback callback) {
		callbacks.add(callback);
	}

	public void setState(int newState) {
		if (newState == state) {
			return;
		}
		state = newState;
		sheet.setVisibility(newState == STATE_HIDDEN ? View.GONE : View.VISIBLE);
		for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
			callback.onStateChanged(sheet, newState);
		}
	}

	public abstract static class BottomSheetCallback {

		public abstract void onStateChanged(View bottomSheet, int newState);
	}
}
