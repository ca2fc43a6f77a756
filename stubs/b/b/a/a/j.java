// Stand-in for Play Billing's buy-intent task replacing a SKU under its shrunk name.
package b.b.a.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class j implements Callable<Bundle> {

	private final b_2 client;
	private final d_2 params;
	private final h sku;

	public j(b_2 client, d_2 params, h sku) {
		this.client = client;
		this.params = params;
		this.sku = sku;
	}

	@Override
	public Bundle call() {
		Bundle extras = new Bundle();
		extras.putStringArrayList("skusToReplace", new ArrayList<>(List.of(params.c)));
		return client.service.getBuyIntent(sku.a(), sku.b(), extras);
	}
}
