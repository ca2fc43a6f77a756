// Stand-in for the amplitude library's AudioRecordView: a View drawing one bar per level it is fed, newest on the right.
package com.visualizer.amplitude;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AudioRecordView extends View {

	/** The loudest level MediaRecorder.getMaxAmplitude reports. */
	private static final float MAX_AMPLITUDE = 32767f;

	/** Where the next bar starts, in pixels from the left. */
	public float usageWidth;
	/** The levels fed, oldest first. */
	public List<Integer> amplitudes = new ArrayList<>();
	/** The bars drawn for them. */
	public List<RectF> bars = new ArrayList<>();

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float barWidth;
	private final float step;

	public AudioRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.RED);
		float density = getResources().getDisplayMetrics().density;
		barWidth = 3 * density;
		step = barWidth + 2 * density;
	}

	/** Adds a bar for the level; when the bars fill the width the oldest one scrolls out. */
	public void update(int amplitude) {
		float height = Math.max(1, getHeight() * Math.min(amplitude, MAX_AMPLITUDE) / MAX_AMPLITUDE);
		float top = (getHeight() - height) / 2;
		amplitudes.add(amplitude);
		bars.add(new RectF(usageWidth, top, usageWidth + barWidth, top + height));
		usageWidth += step;
		if (usageWidth > getWidth()) {
			amplitudes.remove(0);
			bars.remove(0);
			for (RectF bar : bars) {
				bar.offset(-step, 0);
			}
			usageWidth -= step;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (RectF bar : bars) {
			canvas.drawRect(bar, paint);
		}
	}
}
