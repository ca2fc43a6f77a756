// Stand-in for the Play Store's in-app billing service (the host the client binds to), for tests to register.
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Starts with no offers and no purchases and declines every purchase; only a test's calls add
 * the offers, own a subscription or approve the next purchase.
 */
public class PlayStoreBillingService extends Service {

	private final Map<String, String> offers = new LinkedHashMap<>();
	private final Map<String, String> owned = new LinkedHashMap<>();
	private boolean approveNext;

	private final Binder binder = new Store();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** Makes the account own a subscription to sku. */
	public synchronized void ownSubscription(String sku) {
		// Purchase JSON holds only these three fields, while the Play Store's also carries order
		// id, purchase time and purchase state.
		owned.put(sku, json("productId", sku, "packageName", getPackageName(), "purchaseToken", "token-" + sku));
	}

	/** Whether the store's purchase screen approves the next purchase (else the user cancels it). */
	public synchronized void approveNextPurchase(boolean approve) {
		approveNext = approve;
	}

	/** Offers a subscription at a price. */
	public synchronized void offer(String sku, String price, long micros) {
		offers.put(sku, json("productId", sku, "type", "subs", "price", price, "price_amount_micros", micros,
				"packageName", getPackageName(), "skuDetailsToken", "details-" + sku));
	}

	private static String json(Object... namesAndValues) {
		try {
			JSONObject object = new JSONObject();
			for (int index = 0; index < namesAndValues.length; index += 2) {
				object.put((String) namesAndValues[index], namesAndValues[index + 1]);
			}
			return object.toString();
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Bundle response(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", code);
		return bundle;
	}

	private class Store extends Binder implements IInAppBillingService {

		Store() {
			attachInterface(this, DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public Bundle getSkuDetails(String type, ArrayList<String> skus) {
			synchronized (PlayStoreBillingService.this) {
				ArrayList<String> details = new ArrayList<>();
				for (String sku : skus) {
					// Only subscription offers are ever found, so an in-app type always gets an
					// empty list.
					if (offers.containsKey(sku) && "subs".equals(type)) {
						details.add(offers.get(sku));
					}
				}
				Bundle bundle = response(0);
				bundle.putStringArrayList("DETAILS_LIST", details);
				return bundle;
			}
		}

		@Override
		public Bundle getPurchases(String type) {
			synchronized (PlayStoreBillingService.this) {
				Bundle bundle = response(0);
				// Unlike the Play Store, no item list, signature list or continuation token comes
				// back.
				bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST",
						"subs".equals(type) ? new ArrayList<>(owned.values()) : new ArrayList<>());
				return bundle;
			}
		}

		@Override
		public Bundle getBuyIntent(String sku, String type, Bundle extras) {
			synchronized (PlayStoreBillingService.this) {
				if (!offers.containsKey(sku)) {
					return response(4);
				}
				if (owned.containsKey(sku)) {
					return response(7);
				}
				Intent screen = new Intent(PlayStoreBillingService.this, PurchaseScreen.class);
				if (approveNext) {
					// The subscription is owned as soon as the buy intent is made, before the
					// screen is launched, while the Play Store owns it only after the user
					// confirms.
					ownSubscription(sku);
					screen.putExtra("RESPONSE_CODE", 0);
					screen.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(owned.get(sku))));
				} else {
					screen.putExtra("RESPONSE_CODE", 1);
				}
				approveNext = false;
				Bundle bundle = response(0);
				bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(PlayStoreBillingService.this, 0, screen,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
				return bundle;
			}
		}
	}

	/** The store's purchase screen: ends at once with the outcome the store chose for this purchase. */
	public static class PurchaseScreen extends Activity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			boolean approved = getIntent().getIntExtra("RESPONSE_CODE", 6) == 0;
			setResult(approved ? RESULT_OK : RESULT_CANCELED, new Intent().putExtras(getIntent()));
			finish();
		}
	}
}
