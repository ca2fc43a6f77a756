// Stand-in for AndroidX's RecyclerView: a scrolling column holding one row view per adapter item, all bound at once.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

	public static final int VERTICAL = LinearLayout.VERTICAL;

	/** The rows, in adapter order. */
	public final LinearLayout rows;
	public final List<ViewHolder> holders = new ArrayList<>();
	public Adapter adapter;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rows = new LinearLayout(context);
		rows.setOrientation(VERTICAL);
		addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Rows are measured by their own content here, so the hint changes nothing. */
	public void setHasFixedSize(boolean hasFixedSize) {
	}

	public void setLayoutManager(LayoutManager layoutManager) {
		rows.setOrientation(layoutManager.orientation);
	}

	/** The decoration's divider is drawn between rows. */
	public void addItemDecoration(ItemDecoration decoration) {
		rows.setDividerDrawable(decoration.divider);
		rows.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		adapter.recyclerView = this;
		adapter.notifyDataSetChanged();
	}

	/** The adapter: it counts the items, creates a row holder and binds it to an item. */
	public abstract static class Adapter {

		public RecyclerView recyclerView;

		public abstract int getItemCount();

		public abstract void onBindViewHolder(ViewHolder holder, int position);

		public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

		public final void notifyItemChanged(int position) {
			if (recyclerView != null) {
				onBindViewHolder(recyclerView.holders.get(position), position);
			}
		}

		public final void notifyItemRemoved(int position) {
			if (recyclerView != null) {
				// Later rows are not rebound, so each one's bound position stays as it was, while
				// getAdapterPosition reads the row's new place.
				recyclerView.holders.remove(position);
				recyclerView.rows.removeViewAt(position);
			}
		}

		public final void notifyDataSetChanged() {
			if (recyclerView != null) {
				recyclerView.holders.clear();
				recyclerView.rows.removeAllViews();
				for (int position = 0; position < getItemCount(); position++) {
					// viewType is always 0 here, where AndroidX passes getItemViewType(position).
					ViewHolder holder = onCreateViewHolder(recyclerView.rows, 0);
					recyclerView.holders.add(holder);
					recyclerView.rows.addView(holder.itemView);
					onBindViewHolder(holder, position);
				}
			}
		}
	}

	/** A row holder. */
	public abstract static class ViewHolder {

		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}

		/** The row's position in the list now, or -1 when it is not shown. */
		public final int getAdapterPosition() {
			return itemView.getParent() instanceof ViewGroup ? ((ViewGroup) itemView.getParent()).indexOfChild(itemView) : -1;
		}
	}

	/** An item decoration: a divider between rows. */
	public abstract static class ItemDecoration {

		public Drawable divider;
	}

	/** A layout manager: the direction rows run. */
	public abstract static class LayoutManager {

		public int orientation;
	}
}
