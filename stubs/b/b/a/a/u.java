// Stand-in for Play Billing's BillingBroadcastManager under its shrunk name: holds the PURCHASES_UPDATED receiver.
package b.b.a.a;

import android.content.Context;

public final class u {

	public final Context a;
	public final v b;

	public u(Context context, g listener) {
		a = context;
		b = new v(this, listener);
	}
}
