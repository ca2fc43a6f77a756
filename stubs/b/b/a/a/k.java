// Stand-in for Play Billing's buy-intent task with extra params under its shrunk name.
package b.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class k implements Callable<Bundle> {

	private final b_2 client;
	private final h sku;
	private final String type;
	private final Bundle extras;

	/**
	 * apiVersion and params are ignored in this stub; only sku, type and extras reach the store.
	 */
	public k(b_2 client, int apiVersion, h sku, String type, d_2 params, Bundle extras) {
		this.client = client;
		this.sku = sku;
		this.type = type;
		this.extras = extras;
	}

	@Override
	public Bundle call() {
		return client.service.getBuyIntent(sku.a(), type, extras);
	}
}
