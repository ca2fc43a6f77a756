// Stand-in for AndroidX Navigation's NavDestination: one node of the graph.
package androidx.navigation;

import android.util.SparseIntArray;

public class NavDestination {

	public final int id;
	public final String className;
	public final boolean isActivity;
	/** Action id to destination id. */
	public final SparseIntArray actions = new SparseIntArray();

	public NavDestination(int id, String className, boolean isActivity) {
		this.id = id;
		this.className = className;
		this.isActivity = isActivity;
	}
}
