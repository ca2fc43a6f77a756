// Stand-in for AndroidX's FragmentTransaction.
package androidx.fragment.app;

public abstract class FragmentTransaction {

	/** Replaces what the container holds with the fragment. */
	public abstract FragmentTransaction replace(int containerViewId, Fragment fragment);

	public abstract int commit();
}
