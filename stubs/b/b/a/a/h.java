// Stand-in for Play Billing's SkuDetails: the store's JSON of one offer.
package b.b.a.a;

import org.json.JSONException;
import org.json.JSONObject;

public final class h {

	public final String a;
	public final JSONObject b;

	public h(String json) throws JSONException {
		a = json;
		b = new JSONObject(json);
	}

	public String a() {
		return b.optString("productId");
	}

	public String b() {
		return b.optString("type");
	}

	public String c() {
		return b.optString("packageName");
	}

	@Override
	public String toString() {
		return "SkuDetails: " + a;
	}
}
