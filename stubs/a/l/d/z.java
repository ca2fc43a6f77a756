// Stand-in for AndroidX's FragmentTransaction.
package a.l.d;

import androidx.fragment.app.Fragment;

public abstract class z {

	/** Replaces what the container holds with the fragment. */
	public abstract z f(int containerViewId, Fragment fragment);

	/** Commits the transaction. */
	public abstract int d();
}
