// Stand-in for Play Billing's PURCHASES_UPDATED broadcast receiver under its shrunk name.
package b.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class v extends BroadcastReceiver {

	public final g a;
	/** Whether it is registered. */
	public boolean b_4;
	public final u c;

	public v(u manager, g listener) {
		c = manager;
		a = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		a.e(b.e.a.a.a.a.b_2.result(intent.getExtras(), "BillingBroadcastManager"),
				b.e.a.a.a.a.b_2.purchases(intent.getExtras()));
	}
}
