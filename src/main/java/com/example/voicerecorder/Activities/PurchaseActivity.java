/*
 * Runs the purchase screen. onCreate makes sure the shared BillingManager exists and asks it for
 * item details when its details subject holds none. It then subscribes to the details list,
 * observed on the main scheduler and appended to skuDetailsList, and to the purchase state, which
 * goes to onPurchaseUpdate and leads to MainActivity once a purchase is reported. onPurchase takes
 * the item at selectedIndex, validates it, fills launch parameters and asks the billing client for
 * a buy intent, which it passes to ProxyBillingActivity. Launch failures after validation go to
 * the client's b() instead of being thrown. The subscriptions are kept in disposables and cleared
 * in onDestroy.
 */
package com.example.voicerecorder.Activities;

import androidx.appcompat.app.AppCompatActivity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.billing.BillingManager;
import app.audio.recorder.databinding.PurchaseBinding;
import b.b.a.a.h;
import b.b.a.a.k;
import b.b.a.a.m;
import b.b.a.a.s;

import com.android.billingclient.api.ProxyBillingActivity;

import d.a.a.b.e_2;
import d.a.a.f.h.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PurchaseActivity extends AppCompatActivity {

	public PurchaseBinding binding;
	public BillingManager billingManager;
	/**
	 * Only appended to, by the details subscription; onPurchase reads it at selectedIndex.
	 */
	public List<h> skuDetailsList = new ArrayList<>();
	public d.a.a.c.a_2 disposables = new d.a.a.c.a_2();
	/**
	 * Mirrors the acknowledged flag of the latest purchase state and is cleared on back; while it
	 * is true, onPurchase does nothing.
	 */
	public boolean purchaseInProgress = false;
	/**
	 * Nothing shown changes this, so the first received item is the one bought.
	 */
	public int selectedIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = PurchaseBinding.inflate(getLayoutInflater());
		setContentView(binding.root);
		binding.introAnimation.playAnimation();

		if (BillingManager.instance == null) {
			BillingManager.instance = new BillingManager();
		}

		billingManager = BillingManager.instance;
		// Details are requested only when g() on the subject gives an empty list.
		if (billingManager.skuDetailsSubject.g().size() == 0) {
			billingManager.querySkuDetails();
		}

		// sku details: subscribe on a background scheduler, observe on the main thread
		e_2 backgroundScheduler = d.a.a.h.a_2.a;
		Objects.requireNonNull(backgroundScheduler, "scheduler is null");
		d.a.a.f.e.a.c_2<List<h>> skuDetailsSource =
				new d.a.a.f.e.a.c_2<>(billingManager.skuDetailsSubject, backgroundScheduler);
		e_2 mainScheduler = d.a.a.a.a.a_2.a;
		if (mainScheduler == null) {
			throw new NullPointerException("scheduler == null");
		}
		int bufferSize = d.a.a.b.a_2.a;
		Objects.requireNonNull(mainScheduler, "scheduler is null");
		if (bufferSize <= 0) {
			throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
		}
		disposables.c(
				new d.a.a.f.e.a.b_2<>(skuDetailsSource, mainScheduler, false, bufferSize)
						.c(list -> {
							Log.d("LOG_PurchaseActivity", "onCreate: " + list);
							// Runs on the main scheduler, so skuDetailsList is written on the same
							// thread that runs the onPurchase click.
							skuDetailsList.addAll(list);
						})
		);

		// purchase state: subscribe on the main thread
		e_2 purchaseScheduler = d.a.a.a.a.a_2.a;
		if (purchaseScheduler == null) {
			throw new NullPointerException("scheduler == null");
		}
		Objects.requireNonNull(purchaseScheduler, "scheduler is null");
		disposables.c(new d.a.a.f.e.a.c_2<>(billingManager.purchaseStateSubject, purchaseScheduler)
				.c(this::onPurchaseUpdate));
	}

	public void onPurchaseUpdate(BillingManager.PurchaseState purchaseState) {
		// Each new state replaces the flag rather than combining with it, so a later state with
		// acknowledged false lets onPurchase run again.
		purchaseInProgress = purchaseState.acknowledged;
		if (purchaseState.purchased) {
			// finish() after starting MainActivity keeps back from returning to this screen once a
			// purchase is made.
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onBackPressed() {
		// Cleared before either branch, so backing out of the details view also allows a new
		// purchase attempt.
		purchaseInProgress = false;
		// Back works on two levels. With the offer hidden, the details view is swapped for the
		// offer and its animation is replayed; only from the offer does back close the screen.
		if (binding.offerLayout.getVisibility() == View.GONE) {
			binding.detailLayout.setVisibility(View.GONE);
			binding.offerLayout.setVisibility(View.VISIBLE);
			binding.offerAnimation.playAnimation();
		} else {
			finish();
			mOnBackPressedDispatcher.onBackPressed();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// clear all subscriptions without disposing the container
		clear:
		{
			// The flag is read once without the lock and again under it, since it may change in
			// between; when it is set, nothing is cleared.
			if (!disposables.c) {
				d_2<d.a.a.c.b_2> resources;
				synchronized (disposables) {
					if (disposables.c) {
						break clear;
					}
					// The resource set is detached under the lock and handed to d() after the lock
					// is released, so the lock is not held while d() runs.
					resources = disposables.b;
					disposables.b = null;
				}
				disposables.d(resources);
			}
		}
		super.onDestroy();
	}

	/**
	 * Leaves without buying: opens MainActivity and finishes this screen.
	 */
	public void onCancel(View view) {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	public void onPurchase(View view) {
		Log.d("LOG_PurchaseActivity", "onPurchase: " + purchaseInProgress);
		// Needs at least one received item and no flow in progress; otherwise the click only logs.
		if (skuDetailsList.size() > 0 && !purchaseInProgress) {
			h selectedSku = skuDetailsList.get(selectedIndex);
			billingManager.updatePurchaseState(null, Boolean.TRUE);
			// With no billing client set, nothing launches; App.onCreate is where the client is
			// assigned.
			if (billingManager.billingClient != null) {
				// build the billing flow params
				ArrayList<h> skuList = new ArrayList<>();
				skuList.add(selectedSku);
				// The list holds just the selected item, so it is never empty and the size>1
				// checks below are skipped; only a null item can throw here.
				if (skuList.isEmpty()) {
					throw new IllegalArgumentException("SkuDetails must be provided.");
				}
				for (h sku : skuList) {
					if (sku == null) {
						throw new IllegalArgumentException("SKU cannot be null.");
					}
				}
				if (skuList.size() > 1) {
					h firstSku = skuList.get(0);
					String skuType = firstSku.b();
					for (h sku : skuList) {
						if (!skuType.equals(sku.b())) {
							throw new IllegalArgumentException("SKUs should have the same type.");
						}
					}
					String packageName = firstSku.c();
					// Package names, read through c(), must match across items: when the first one
					// is empty all must be empty, otherwise all must equal it.
					if (TextUtils.isEmpty(packageName)) {
						for (h sku : skuList) {
							if (!TextUtils.isEmpty(sku.c())) {
								throw new IllegalArgumentException("All SKUs must have the same package name.");
							}
						}
					} else {
						for (h sku : skuList) {
							if (!packageName.equals(sku.c())) {
								throw new IllegalArgumentException("All SKUs must have the same package name.");
							}
						}
					}
				}
				// Only g gets a real value, so replacesSku below is false and, of the extra-param
				// tests, only allHavePackageName can be true.
				b.b.a.a.d_2 flowParams = new b.b.a.a.d_2(null);
				flowParams.a = null;
				flowParams.b = null;
				flowParams.e = null;
				flowParams.c = null;
				flowParams.d = null;
				flowParams.f = 0;
				flowParams.g = skuList;
				flowParams.h = false;

				// launch the billing flow
				b.b.a.a.b_2 billingClient = (b.b.a.a.b_2) billingManager.billingClient;
				// When a() is false, the client's b() gets s.j and no flow starts.
				if (!billingClient.a()) {
					billingClient.b(s.j);
				} else {
					ArrayList<h> flowSkus = new ArrayList<>();
					flowSkus.addAll(flowParams.g);
					h firstSku = flowSkus.get(0);
					String skuType = firstSku.b();
					// "subs" items also need the client's h flag; without it, b() gets s.l.
					if (skuType.equals("subs") && !billingClient.h) {
						b.e.a.a.a.a.b_2.g("BillingClient", "Current client doesn't support subscriptions.");
						billingClient.b(s.l);
					} else {
						boolean replacesSku = flowParams.c != null;
						if (!replacesSku || billingClient.i) {
							boolean allHavePackageName = true;
							for (h sku : flowParams.g) {
								if (sku.c().isEmpty()) {
									allHavePackageName = false;
									break;
								}
							}
							// Example: one item whose c() is non-empty makes allHavePackageName
							// true, so hasExtraParams is true, and a client whose j flag is false
							// gets s.g and stops.
							boolean hasExtraParams = flowParams.h || flowParams.b != null || flowParams.a != null
									|| flowParams.e != null || flowParams.f != 0 || allHavePackageName;
							if (hasExtraParams && !billingClient.j) {
								b.e.a.a.a.a.b_2.g("BillingClient",
										"Current client doesn't support extra params for buy intent.");
								billingClient.b(s.g);
								return;
							}
							String skusText = "";
							// Joins the items with ", " between them, so two items give "A, B";
							// the text is used only in log lines.
							for (int index = 0; index < flowSkus.size(); index++) {
								skusText = skusText + flowSkus.get(index);
								if (index < flowSkus.size() - 1) {
									skusText = skusText.concat(", ");
								}
							}
							b.e.a.a.a.a.b_2.d("BillingClient",
									"Constructing buy intent for " + skusText + ", item type: " + skuType);
							Future future;
							// With the j flag set, the request carries an extras bundle built from
							// the parameters and client flags; otherwise a j or m task is chosen
							// by replacesSku alone.
							if (billingClient.j) {
								boolean apiV9Supported = billingClient.l;
								boolean pendingPurchasesEnabled = billingClient.p;
								String libraryVersion = billingClient.b_4;
								Bundle buyIntentExtras = new Bundle();
								buyIntentExtras.putString("playBillingLibraryVersion", libraryVersion);
								int prorationMode = flowParams.f;
								if (prorationMode != 0) {
									buyIntentExtras.putInt("prorationMode", prorationMode);
								}
								if (!TextUtils.isEmpty(flowParams.b)) {
									buyIntentExtras.putString("accountId", flowParams.b);
								}
								if (!TextUtils.isEmpty(flowParams.e)) {
									buyIntentExtras.putString("obfuscatedProfileId", flowParams.e);
								}
								if (flowParams.h) {
									buyIntentExtras.putBoolean("vr", true);
								}
								if (!TextUtils.isEmpty(flowParams.c)) {
									buyIntentExtras.putStringArrayList("skusToReplace",
											new ArrayList<>(Arrays.asList(new String[]{flowParams.c})));
								}
								if (!TextUtils.isEmpty(flowParams.d)) {
									buyIntentExtras.putString("oldSkuPurchaseToken", flowParams.d);
								}
								// The pending-purchases entry is added only when both client flags
								// l and p are set.
								if (apiV9Supported && pendingPurchasesEnabled) {
									buyIntentExtras.putBoolean("enablePendingPurchases", true);
								}
								if (!firstSku.b.optString("skuDetailsToken").isEmpty()) {
									buyIntentExtras.putString("skuDetailsToken", firstSku.b.optString("skuDetailsToken"));
								}
								if (!TextUtils.isEmpty(firstSku.c())) {
									buyIntentExtras.putString("skuPackageName", firstSku.c());
								}
								if (!TextUtils.isEmpty(billingClient.r)) {
									buyIntentExtras.putString("accountName", billingClient.r);
								}
								// Items after the first go into additionalSkus through a(); with
								// one item this step is skipped.
								if (flowSkus.size() > 1) {
									ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);
									for (int index = 1; index < flowSkus.size(); index++) {
										additionalSkus.add(flowSkus.get(index).a());
									}
									buyIntentExtras.putStringArrayList("additionalSkus", additionalSkus);
								}
								// Picks 9 when l is set, else 7 when flowParams.h is set, else 6;
								// with the parameters above and l false, that gives 6.
								int apiVersion = billingClient.l ? 9 : flowParams.h ? 7 : 6;
								future = billingClient.c(new k(billingClient, apiVersion, firstSku, skuType, flowParams, buyIntentExtras),
										5000L, null);
							} else {
								future = replacesSku
										? billingClient.c(new b.b.a.a.j(billingClient, flowParams, firstSku), 5000L, null)
										: billingClient.c(new m(billingClient, firstSku, skuType), 5000L, null);
							}
							try {
								// Waits up to 5000 ms. A timeout or cancellation reports s.k, any
								// other exception reports s.j, and both return before anything
								// launches.
								Bundle buyIntentResult = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
								int responseCode = b.e.a.a.a.a.b_2.a(buyIntentResult, "BillingClient");
								String debugMessage = b.e.a.a.a.a.b_2.f(buyIntentResult, "BillingClient");
								// A non-zero response code is wrapped with the debug message in a
								// new result for b(), and the flow stops there.
								if (responseCode != 0) {
									b.e.a.a.a.a.b_2.g("BillingClient",
											"Unable to buy item, Error response code: " + responseCode);
									b.b.a.a.e_2.a_2 resultBuilder = b.b.a.a.e_2.a();
									resultBuilder.a = responseCode;
									resultBuilder.b = debugMessage;
									billingClient.b(resultBuilder.a());
									return;
								}
								// On code 0, the returned PendingIntent and the client's result
								// receiver go to ProxyBillingActivity, which is started from here.
								Intent intent = new Intent(this, ProxyBillingActivity.class);
								intent.putExtra("result_receiver", billingClient.s_2);
								intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentResult.getParcelable("BUY_INTENT"));
								startActivity(intent);
							} catch (TimeoutException | CancellationException exception) {
								b.e.a.a.a.a.b_2.g("BillingClient",
										"Time out while launching billing flow: ; for sku: " + skusText + "; try to reconnect");
								billingClient.b(s.k);
								return;
							} catch (Exception exception) {
								b.e.a.a.a.a.b_2.g("BillingClient",
										"Exception while launching billing flow: ; for sku: " + skusText + "; try to reconnect");
								billingClient.b(s.j);
								return;
							}
							b.b.a.a.e_2 okResult = s.i;
							return;
						}
						// Reached when replacesSku is true but the client's i flag is false; b()
						// then gets s.m.
						b.e.a.a.a.a.b_2.g("BillingClient", "Current client doesn't support subscriptions update.");
						billingClient.b(s.m);
					}
				}
			}
		}
	}
}
