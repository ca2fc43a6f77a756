// Stand-in for AndroidX's back-stack record: a transaction of one fragment manager, done by the framework's.
package a.l.d;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

public class a_2 extends z {

	public final FragmentTransaction transaction;

	public a_2(r manager) {
		transaction = manager.manager.beginTransaction();
	}

	@Override
	public z f(int containerViewId, Fragment fragment) {
		transaction.replace(containerViewId, fragment);
		return this;
	}

	@Override
	public int d() {
		return transaction.commit();
	}
}
