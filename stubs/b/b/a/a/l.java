// Stand-in for Play Billing's owned-purchases query (queryPurchases) task under its shrunk name.
package b.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class l implements Callable<f_2.a_2> {

	private final b_2 client;
	private final String type;

	public l(b_2 client, String type) {
		this.client = client;
		this.type = type;
	}

	@Override
	public f_2.a_2 call() {
		try {
			// One call only, where the library follows continuation tokens across pages.
			Bundle response = client.service.getPurchases(type);
			return new f_2.a_2(b.e.a.a.a.a.b_2.result(response, "BillingClient"),
					b.e.a.a.a.a.b_2.purchases(response));
		} catch (RuntimeException e) {
			b.e.a.a.a.a.b_2.g("BillingClient", "Got an exception trying to get purchases: " + e);
			return new f_2.a_2(s.j, null);
		}
	}
}
