// Stand-in for AndroidX's ActivityCompat.
package a.h.d;

import android.app.Activity;
import android.view.View;

public class a_2 {

	/** The activity's view with that id; fails when there is none. */
	public static View m(Activity activity, int id) {
		View view = activity.findViewById(id);
		if (view == null) {
			throw new IllegalArgumentException("ID does not reference a View inside this Activity");
		}
		return view;
	}
}
