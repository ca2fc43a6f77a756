// Stand-in for Material's Snackbar: a bar with a message and an action button laid over the bottom of the screen.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.recordaudio.audacity.R;

public class Snackbar {

	public static final int LENGTH_LONG = 0;

	private final ViewGroup parent;
	private final LinearLayout view;
	private final Button action;
	private final int duration;

	private Snackbar(ViewGroup parent, CharSequence text, int duration) {
		this.parent = parent;
		this.duration = duration;
		view = new LinearLayout(parent.getContext());
		view.setBackgroundColor(Color.DKGRAY);
		view.setGravity(Gravity.CENTER_VERTICAL);
		view.setPadding((int) (16 * parent.getResources().getDisplayMetrics().density), 0, 0, 0);
		TextView message = new TextView(parent.getContext());
		message.setId(R.id.snackbar_text);
		message.setTextColor(Color.WHITE);
		message.setText(text);
		view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		action = new Button(parent.getContext(), null, android.R.attr.borderlessButtonStyle);
		action.setId(R.id.snackbar_action);
		action.setVisibility(View.GONE);
		view.addView(action);
	}

	/** A bar in the content frame the view lies in (else the top-most frame above it). */
	public static Snackbar make(View view, CharSequence text, int duration) {
		ViewGroup parent = null;
		// Material's search also stops at a CoordinatorLayout, but this one looks only for
		// FrameLayouts.
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v instanceof FrameLayout) {
				parent = (ViewGroup) v;
				if (v.getId() == android.R.id.content) break;
			}
		}
		if (parent == null) {
			throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
		}
		return new Snackbar(parent, text, duration);
	}

	public static Snackbar make(View view, int resId, int duration) {
		return make(view, view.getResources().getText(resId), duration);
	}

	public static Snackbar i(View view, CharSequence text, int duration) {
		return make(view, text, duration);
	}

	/** The action button: runs the listener and dismisses the bar. */
	public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
		action.setText(text);
		action.setVisibility(View.VISIBLE);
		action.setOnClickListener(v -> {
			listener.onClick(v);
			dismiss();
		});
		return this;
	}

	public Snackbar setAction(int resId, View.OnClickListener listener) {
		return setAction(view.getResources().getText(resId), listener);
	}

	public Snackbar j(CharSequence text, View.OnClickListener listener) {
		return setAction(text, listener);
	}

	/** Shows the bar for its duration (LENGTH_LONG: 2750 ms; a positive one in ms). */
	public void show() {
		// There is no queue like Material's SnackbarManager, so each show adds another bar at
		// once, without animation.
		parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		view.postDelayed(this::dismiss, duration == LENGTH_LONG ? 2750 : duration);
	}

	public void k() {
		show();
	}

	public View getView() {
		return view;
	}

	private void dismiss() {
		parent.removeView(view);
	}
}
