// Stand-in for AndroidX Navigation's NavHostFragment: the container of the graph's fragments (its child
// fragments), holding the NavController on its view; it is the primary navigation fragment, so back pops it.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class NavHostFragment extends Fragment {

	public int graphRes;

	@Override
	public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
		super.onInflate(context, attrs, savedInstanceState);
		graphRes = NavController.attributeId(attrs, "navGraph");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new FrameLayout(inflater.getContext());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		NavController controller = new NavController(getContext(), getChildFragmentManager(), getId(), graphRes);
		Navigation.setViewNavController(view, controller);
		// Always made the primary navigation fragment here, while AndroidX's NavHostFragment does
		// so only when its defaultNavHost attribute is true.
		getFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
		if (savedInstanceState == null) {
			controller.showStart();
		}
	}
}
