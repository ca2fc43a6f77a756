// Stand-in for Play Billing's SKU details query task under its shrunk name: answers the listener on the main thread.
package b.b.a.a;

import android.os.Bundle;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class w implements Callable<Void> {

	private final b_2 client;
	private final String type;
	private final List<String> skus;
	private final i listener;

	public w(b_2 client, String type, List<String> skus, Void unused, i listener) {
		this.client = client;
		this.type = type;
		this.skus = skus;
		this.listener = listener;
	}

	@Override
	public Void call() {
		e_2 result;
		List<h> details = null;
		try {
			// All SKUs go in one query here, where the library splits them into batches of 20.
			Bundle response = client.service.getSkuDetails(type, new ArrayList<>(skus));
			result = b.e.a.a.a.a.b_2.result(response, "BillingClient");
			ArrayList<String> list = response.getStringArrayList("DETAILS_LIST");
			if (result.a == 0 && list != null) {
				details = new ArrayList<>();
				for (String json : list) {
					details.add(new h(json));
				}
			}
		} catch (RuntimeException | JSONException e) {
			b.e.a.a.a.a.b_2.g("BillingClient", "querySkuDetailsAsync got a remote exception: " + e);
			result = s.h;
		}
		e_2 answer = result;
		List<h> answerDetails = details;
		client.post(() -> listener.a(answer, answerDetails));
		return null;
	}
}
