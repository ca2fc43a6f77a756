// Stand-in for AndroidX's Fragment: the framework's android.app.Fragment does the work, with the shrunk members the app calls.
package androidx.fragment.app;

import a.l.d.o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Fragment extends android.app.Fragment {

	/** The host that starts activities for this fragment's result; set while attached. */
	public o t_2;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		t_2 = new o();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		t_2 = null;
	}

	public final Activity j() {
		return getActivity();
	}

	public final Context m() {
		return getContext();
	}

	public final String x(int resId) {
		return getString(resId);
	}

	public final void y0(Intent intent) {
		startActivity(intent);
	}

	public final Activity requireActivity() {
		Activity activity = getActivity();
		if (activity == null) {
			throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
		}
		return activity;
	}
}
