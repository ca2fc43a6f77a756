// Stand-in for AppCompat's AppCompatActivity: the framework's Activity, its fragment manager and action bar.
package a.b.k;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;

import a.l.d.r;

public class AppCompatActivity extends Activity {

	/** Back: pops the fragment back stack, else finishes. */
	public final OnBackPressedDispatcher f = new OnBackPressedDispatcher(() -> {
		if (!getFragmentManager().popBackStackImmediate()) {
			finish();
		}
	});

	public r q() {
		return new r(getFragmentManager());
	}

	public a_2 v() {
		android.app.ActionBar actionBar = getActionBar();
		return actionBar == null ? null : new a_2(actionBar);
	}

	public void setSupportActionBar(Toolbar toolbar) {
		setActionBar(toolbar);
	}
}
