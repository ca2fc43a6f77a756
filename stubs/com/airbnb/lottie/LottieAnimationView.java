// Stand-in for Lottie's LottieAnimationView: a plain view (its background the placeholder art) that playAnimation() fades in.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

	public LottieAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void playAnimation() {
		// Only fades the view in over a second, where Lottie plays the loaded composition.
		setAlpha(0f);
		animate().alpha(1f).setDuration(1000L);
	}
}
