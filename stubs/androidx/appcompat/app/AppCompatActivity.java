// Stand-in for AppCompat's AppCompatActivity: the framework's Activity, its fragment manager and action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {

	/** Back: pops the fragment back stack, else finishes. */
	public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(() -> {
		if (!getFragmentManager().popBackStackImmediate()) {
			finish();
		}
	});

	public FragmentManager getSupportFragmentManager() {
		// A new wrapper on each call, whereas AppCompat returns the same manager each time.
		return new FragmentManager(getFragmentManager());
	}

	public ActionBar getSupportActionBar() {
		android.app.ActionBar actionBar = getActionBar();
		return actionBar == null ? null : new ActionBar(actionBar);
	}

	public void setSupportActionBar(Toolbar toolbar) {
		setActionBar(toolbar);
	}
}
