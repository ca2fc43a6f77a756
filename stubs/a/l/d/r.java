// Stand-in for AndroidX's FragmentManager: hands on to the framework's.
package a.l.d;

import android.app.FragmentManager;

public class r {

	public final FragmentManager manager;

	public r(FragmentManager manager) {
		this.manager = manager;
	}
}
