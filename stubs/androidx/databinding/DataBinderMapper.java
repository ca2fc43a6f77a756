// Stand-in for AndroidX Data Binding's DataBinderMapper: the mappers it depends on and the binding of a layout.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public class DataBinderMapper {

	public List<DataBinderMapper> collectDependencies() {
		return Collections.emptyList();
	}

	/** The binding of a layout with one root view, or null when the layout is not this mapper's. */
	public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
		// Both overloads always give null. In the library they are abstract, and generated mappers
		// supply them.
		return null;
	}

	/** The binding of a layout with several root views, or null when the layout is not this mapper's. */
	public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
		return null;
	}
}
