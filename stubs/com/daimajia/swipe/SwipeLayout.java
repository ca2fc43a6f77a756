// Stand-in for the swipe layout library's SwipeLayout: shows its bottom view (first child) beside its surface view (last child), no swiping.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The library's SwipeLayout is a FrameLayout; here the children sit side by side.
 */
public class SwipeLayout extends LinearLayout {

	/** How the bottom view would be revealed. */
	public enum ShowMode {
		LayDown
	}

	public ShowMode showMode;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShowMode(ShowMode mode) {
		showMode = mode;
	}

	public View getSurfaceView() {
		return getChildAt(getChildCount() - 1);
	}
}
