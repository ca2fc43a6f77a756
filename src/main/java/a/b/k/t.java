package a.b.k;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.billing.AppPreferences;

/**
 * The app's shared helpers: the purchase flag, the recordings' file extension, and the navigation
 * controller lookups.
 */
public class t {

	/** Whether the subscription is bought, as BillingManager stores it. */
	public static boolean s0() {
		return AppPreferences.getInstance().prefs.getBoolean("purchased", false);
	}

	/** The extension of the files the Recorder writes (MPEG-4 audio). */
	public static String U(Context context) {
		return "m4a";
	}

	/** The controller the fragment's view belongs to. */
	public static NavController H(View view) {
		return Navigation.findNavController(view);
	}

	/** The controller the host view holds. */
	public static NavController I(View view) {
		return Navigation.getViewNavController(view);
	}
}
