// Stand-in for AndroidX RecyclerView's DividerItemDecoration: the theme's list divider between rows.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	public static final int VERTICAL = 1;

	/**
	 * The orientation is ignored in this stub, unlike AndroidX, which draws its dividers by it.
	 */
	public DividerItemDecoration(Context context, int orientation) {
		TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
		divider = attributes.getDrawable(0);
		attributes.recycle();
	}
}
