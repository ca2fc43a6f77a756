// Stand-in for Play Billing's internal logging and response-bundle helper under its shrunk name.
package b.e.a.a.a.a;

import android.os.Bundle;
import android.util.Log;

import b.b.a.a.e_2;
import b.b.a.a.f_2;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {

	/** Verbose log. */
	public static void d(String tag, String message) {
		Log.v(tag, message);
	}

	/** Warning log. */
	public static void g(String tag, String message) {
		Log.w(tag, message);
	}

	/** The bundle's RESPONSE_CODE: 6 (error) without a bundle, 0 when the code is absent. */
	public static int a(Bundle bundle, String tag) {
		if (bundle == null) {
			g(tag, "Unexpected null bundle received!");
			return 6;
		}
		Object code = bundle.get("RESPONSE_CODE");
		if (code == null) {
			d(tag, "getResponseCodeFromBundle() got null response code, assuming OK");
			return 0;
		}
		if (code instanceof Integer) {
			return (Integer) code;
		}
		g(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
		return 6;
	}

	/** The bundle's DEBUG_MESSAGE, or "". */
	public static String f(Bundle bundle, String tag) {
		if (bundle == null || bundle.getString("DEBUG_MESSAGE") == null) {
			return "";
		}
		return bundle.getString("DEBUG_MESSAGE");
	}

	/** The result a response bundle carries. */
	public static e_2 result(Bundle bundle, String tag) {
		e_2.a_2 builder = e_2.a();
		builder.a = a(bundle, tag);
		builder.b = f(bundle, tag);
		return builder.a();
	}

	/** The purchases in the bundle's INAPP_PURCHASE_DATA_LIST, or null when it has none. */
	public static List<f_2> purchases(Bundle bundle) {
		List<String> data = bundle == null ? null : bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		if (data == null) {
			return null;
		}
		List<f_2> purchases = new ArrayList<>();
		for (String json : data) {
			purchases.add(new f_2(json));
		}
		return purchases;
	}
}
