// Stand-in for Play Billing's plain buy-intent task under its shrunk name.
package b.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class m implements Callable<Bundle> {

	private final b_2 client;
	private final h sku;
	private final String type;

	public m(b_2 client, h sku, String type) {
		this.client = client;
		this.sku = sku;
		this.type = type;
	}

	@Override
	public Bundle call() {
		return client.service.getBuyIntent(sku.a(), type, new Bundle());
	}
}
