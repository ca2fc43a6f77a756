// Stand-in for AndroidX Data Binding's DataBinderMapper under its shrunk name: a() dependencies, b/c the binding of a layout.
package a.k;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public class b_2 {

	/** The mappers this one depends on. */
	public List<b_2> a() {
		return Collections.emptyList();
	}

	/** The binding of a layout with one root view, or null when the layout is not this mapper's. */
	public ViewDataBinding b(d_2 component, View view, int layoutId) {
		return null;
	}

	/** The binding of a layout with several root views, or null when the layout is not this mapper's. */
	public ViewDataBinding c(d_2 component, View[] views, int layoutId) {
		return null;
	}
}
