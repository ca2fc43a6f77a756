// Stand-in for AndroidX's BackStackRecord: a transaction of one fragment manager, done by the framework's.
package androidx.fragment.app;

public class BackStackRecord extends FragmentTransaction {

	public final android.app.FragmentTransaction transaction;

	public BackStackRecord(FragmentManager manager) {
		transaction = manager.manager.beginTransaction();
	}

	@Override
	public FragmentTransaction replace(int containerViewId, Fragment fragment) {
		transaction.replace(containerViewId, fragment);
		return this;
	}

	@Override
	public int commit() {
		return transaction.commit();
	}
}
