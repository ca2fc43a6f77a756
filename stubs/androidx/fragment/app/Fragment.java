// Stand-in for AndroidX's Fragment: the framework's android.app.Fragment does the work, with the members the app calls.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class Fragment extends android.app.Fragment {

	/** The host that starts activities for this fragment's result; set while attached. */
	public FragmentHostCallback mHost;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mHost = new FragmentHostCallback();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mHost = null;
	}

	public final Activity requireActivity() {
		Activity activity = getActivity();
		if (activity == null) {
			throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
		}
		return activity;
	}
}
