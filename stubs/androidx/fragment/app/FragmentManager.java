// Stand-in for AndroidX's FragmentManager: hands on to the framework's.
package androidx.fragment.app;

public class FragmentManager {

	public final android.app.FragmentManager manager;

	public FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}
}
