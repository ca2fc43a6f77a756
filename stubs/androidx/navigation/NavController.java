// Stand-in for AndroidX Navigation's NavController: reads a graph from res/xml and shows its destinations
// in the host fragment's container; fragment destinations go on the back stack, activity ones are started.
package androidx.navigation;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;

public class NavController {

	public final Context context;
	public final FragmentManager fragmentManager;
	public final int containerId;
	public final SparseArray<NavDestination> destinations = new SparseArray<>();
	public int startDestination;

	public NavController(Context context, FragmentManager fragmentManager, int containerId, int graphRes) {
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.containerId = containerId;
		try (XmlResourceParser parser = context.getResources().getXml(graphRes)) {
			NavDestination current = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if (tag.equals("navigation")) {
					// Every navigation tag, nested ones too, sets the one start destination, and
					// nested graphs are flattened into one map. Navigation keeps a nested graph as
					// a single destination with its own start.
					startDestination = attributeId(parser, "startDestination");
				} else if (tag.equals("action")) {
					current.actions.put(attributeId(parser, "id"), attributeId(parser, "destination"));
				} else {
					current = new NavDestination(attributeId(parser, "id"), attributeValue(parser, "name"),
							tag.equals("activity"));
					destinations.put(current.id, current);
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read navigation graph " + graphRes, e);
		}
	}

	/** The resource id the attribute of that name holds, or 0 without one. */
	public static int attributeId(AttributeSet attrs, String name) {
		int index = attributeIndex(attrs, name);
		return index < 0 ? 0 : attrs.getAttributeResourceValue(index, 0);
	}

	public static String attributeValue(AttributeSet attrs, String name) {
		int index = attributeIndex(attrs, name);
		return index < 0 ? null : attrs.getAttributeValue(index);
	}

	private static int attributeIndex(AttributeSet attrs, String name) {
		for (int index = 0; index < attrs.getAttributeCount(); index++) {
			if (attrs.getAttributeName(index).equals(name)) {
				return index;
			}
		}
		return -1;
	}

	/** Shows the start destination, off the back stack. */
	public void showStart() {
		fragmentManager.beginTransaction()
				.replace(containerId, Fragment.instantiate(context, destinations.get(startDestination).className))
				.commit();
	}

	/** The destination shown now. */
	public NavDestination getCurrentDestination() {
		fragmentManager.executePendingTransactions();
		Fragment shown = fragmentManager.findFragmentById(containerId);
		for (int index = 0; index < destinations.size(); index++) {
			NavDestination destination = destinations.valueAt(index);
			// Destinations are matched by the shown fragment's class name, so when two share a
			// class the first one in the map wins. Navigation tracks destinations by id on its own
			// back stack.
			if (shown != null && shown.getClass().getName().equals(destination.className)) {
				return destination;
			}
		}
		return destinations.get(startDestination);
	}

	public void navigate(int actionId) {
		int destinationId = getCurrentDestination().actions.get(actionId);
		NavDestination destination = destinations.get(destinationId);
		if (destination == null) {
			throw new IllegalArgumentException("Navigation action " + actionId + " is unknown from the current destination");
		}
		if (destination.isActivity) {
			try {
				context.startActivity(new Intent(context, Class.forName(destination.className)));
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		} else {
			fragmentManager.beginTransaction()
					.replace(containerId, Fragment.instantiate(context, destination.className))
					.addToBackStack(null)
					.commit();
			fragmentManager.executePendingTransactions();
		}
	}
}
