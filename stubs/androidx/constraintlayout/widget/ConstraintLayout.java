// Stand-in for AndroidX's ConstraintLayout: a LinearLayout (the app's layouts arrange their children with it).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Constraint attributes are ignored, and LinearLayout rules place the children.
 */
public class ConstraintLayout extends LinearLayout {

	public ConstraintLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
