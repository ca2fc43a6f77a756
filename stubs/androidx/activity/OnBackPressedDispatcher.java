// Stand-in for AndroidX's OnBackPressedDispatcher: onBackPressed() runs the activity's default back behaviour.
package androidx.activity;

public class OnBackPressedDispatcher {

	public final Runnable fallback;

	public OnBackPressedDispatcher(Runnable fallback) {
		this.fallback = fallback;
	}

	public void onBackPressed() {
		// Always runs the fallback. AndroidX first runs the last enabled callback that was
		// registered.
		fallback.run();
	}
}
