// Stand-in for AndroidX's LinearLayoutManager: the direction of a RecyclerView's rows (rows are not drawn reversed).
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

	/**
	 * reverseLayout is ignored, unlike AndroidX.
	 */
	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		this.orientation = orientation;
	}
}
