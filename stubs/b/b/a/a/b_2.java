// Stand-in for Play Billing's BillingClientImpl under its shrunk name: binds the Play Store's billing service.
package b.b.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import com.android.vending.billing.IInAppBillingService;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 extends b.b.a.a.a_2 {

	/** Connection state: 0 idle, 1 connecting, 2 connected, 3 closed. */
	public int a;
	/** The library version told to the store. */
	public String b_4 = "3.0.3";
	/** The PURCHASES_UPDATED receiver and its context. */
	public u d;
	public Context e;
	public a_2 g;
	/** What the connected store supports: subscriptions, subscription updates, extra buy params, API 9. */
	public boolean h;
	public boolean i;
	public boolean j;
	public boolean l;
	/** Native billing dialog; pending purchases enabled. */
	public boolean o;
	public boolean p;
	/** Account name for the buy intent. */
	public String r;
	/** Receives the purchase screen's outcome from ProxyBillingActivity. */
	public ResultReceiver s_2;

	/** The bound store, while connected. */
	IInAppBillingService service;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ExecutorService executor;

	public b_2(boolean enablePendingPurchases, Context context, g listener) {
		e = context.getApplicationContext();
		p = enablePendingPurchases;
		d = new u(e, listener);
		s_2 = new ResultReceiver(mainHandler) {
			@Override
			protected void onReceiveResult(int resultCode, Bundle resultData) {
				d.b.a.e(b.e.a.a.a.a.b_2.result(resultData, "BillingClient"),
						b.e.a.a.a.a.b_2.purchases(resultData));
			}
		};
	}

	/** Whether the client is connected and ready. */
	public boolean a() {
		return a == 2 && service != null && g != null;
	}

	/** Hands a result without purchases to the purchases listener. */
	public void b(e_2 result) {
		d.b.a.e(result, null);
	}

	/** Runs callable off the main thread; if it is not done after timeoutMs, cancels it and runs onTimeout on the main thread. */
	public synchronized <T> Future<T> c(Callable<T> callable, long timeoutMs, Runnable onTimeout) {
		if (executor == null) {
			executor = Executors.newCachedThreadPool(runnable -> {
				Thread thread = new Thread(runnable, "BillingClient");
				thread.setDaemon(true);
				return thread;
			});
		}
		Future<T> future = executor.submit(callable);
		mainHandler.postDelayed(() -> {
			if (!future.isDone()) {
				future.cancel(true);
				b.e.a.a.a.a.b_2.g("BillingClient", "Async task is taking too long, cancel it!");
				if (onTimeout != null) {
					onTimeout.run();
				}
			}
		}, timeoutMs);
		return future;
	}

	/** Posts to the main thread. */
	void post(Runnable runnable) {
		mainHandler.post(runnable);
	}

	/** The connection to the store's billing service. */
	public class a_2 implements ServiceConnection {

		private final c_2 listener;

		public a_2(c_2 listener, Void unused) {
			this.listener = listener;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			b.e.a.a.a.a.b_2.d("BillingClient", "Billing service connected.");
			service = (IInAppBillingService) binder.queryLocalInterface(IInAppBillingService.DESCRIPTOR);
			// All four feature flags are set true without asking the store, which the library does
			// before setting them.
			h = true;
			i = true;
			j = true;
			l = true;
			a = 2;
			listener.d(s.i);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			b.e.a.a.a.a.b_2.g("BillingClient", "Billing service disconnected.");
			service = null;
			// The state listener is not told here, unlike the library, which calls
			// onBillingServiceDisconnected.
			a = 0;
		}
	}
}
