// Stand-in for AppCompat's ActionBar: hands on to the framework's.
package androidx.appcompat.app;

/**
 * A concrete wrapper here, whereas AppCompat's ActionBar is abstract.
 */
public class ActionBar {

	public final android.app.ActionBar actionBar;

	public ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public void setTitle(int titleRes) {
		actionBar.setTitle(titleRes);
	}
}
