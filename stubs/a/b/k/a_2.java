// Stand-in for AppCompat's ActionBar: hands on to the framework's.
package a.b.k;

import android.app.ActionBar;

public class a_2 {

	public final ActionBar actionBar;

	public a_2(ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	/** Shows the up button. */
	public void m(boolean showHomeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public void o(int titleRes) {
		actionBar.setTitle(titleRes);
	}
}
