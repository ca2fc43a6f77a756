// Stand-in for AndroidX Navigation's Navigation: finds the controller a view belongs to.
package androidx.navigation;

import android.view.View;
import android.view.ViewParent;

import com.recordaudio.audacity.R;

public class Navigation {

	/** The controller the view itself holds, or null. */
	public static NavController getViewNavController(View view) {
		return (NavController) view.getTag(R.id.nav_controller_view_tag);
	}

	public static void setViewNavController(View view, NavController controller) {
		view.setTag(R.id.nav_controller_view_tag, controller);
	}

	/** The controller of the view or of its nearest parent that holds one. */
	public static NavController findNavController(View view) {
		NavController controller = getViewNavController(view);
		ViewParent parent = view.getParent();
		while (controller == null && parent instanceof View) {
			controller = getViewNavController((View) parent);
			parent = parent.getParent();
		}
		if (controller == null) {
			throw new IllegalStateException("View " + view + " does not have a NavController set");
		}
		return controller;
	}
}
