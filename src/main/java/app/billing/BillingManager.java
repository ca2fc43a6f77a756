/*
 * Runs a billing session for three subscription SKUs and exposes the results through two subjects,
 * one holding the SKU list and one holding a PurchaseState. startConnection binds the Play Store
 * billing service and reports its outcome through d. When d gets a response whose a is 0, it
 * fetches SKU details through querySkuDetails and refreshes the purchased flag through
 * isPurchased. e receives purchase results and maps each response code to a call of
 * updatePurchaseState, which saves the purchased flag to AppPreferences and republishes the state.
 * billingClient must be assigned before startConnection or querySkuDetails is called, because
 * neither of them checks it for null.
 */
package app.billing;

import a.b.k.t;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import b.b.a.a.b_2;
import b.b.a.a.e_2;
import b.b.a.a.f_2;
import b.b.a.a.g;
import b.b.a.a.h;
import b.b.a.a.l;
import b.b.a.a.s;
import b.b.a.a.u;
import b.b.a.a.v;
import b.b.a.a.w;
import b.b.a.a.y;
import b.e.b.j;
import b.e.b.p;
import b.e.b.q;

import com.example.voicerecorder.App;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BillingManager implements g, b.b.a.a.c_2 {
    public static BillingManager instance;
    public b.b.a.a.a_2 billingClient;

    /**
     * Starts as an empty list, so readers see no SKUs until sortAndPublish replaces it with a
     * price-sorted list.
     */
    public d.a.a.i.a_2<List<h>> skuDetailsSubject;
    /**
     * Starts with a fresh PurchaseState; updatePurchaseState changes the object it gets from g()
     * and passes it back to d().
     */
    public d.a.a.i.a_2<PurchaseState> purchaseStateSubject;

    public BillingManager() {
        List<h> emptyList = Collections.emptyList();
        Objects.requireNonNull(emptyList, "defaultValue is null");
        skuDetailsSubject = new d.a.a.i.a_2<>(emptyList);
        PurchaseState initialState = new PurchaseState();
        Objects.requireNonNull(initialState, "defaultValue is null");
        purchaseStateSubject = new d.a.a.i.a_2<>(initialState);
    }

    /**
     * Orders SKUs by their price_amount_micros value. It returns 1 when left costs more and -1
     * otherwise, so sorting puts the cheapest first; for example, 990000 against 1990000 gives -1
     * and left stays ahead.
     */
    public static int compareByPrice(h left, h right) {
        if (left.b.optLong("price_amount_micros")
                >
                right.b.optLong("price_amount_micros"))
            return 1;
        else
            return -1;
    }

    /**
     * Product ids requested by querySkuDetails; Arrays.asList gives a fixed-size list, so
     * querySkuDetails passes on a mutable ArrayList copy.
     */
    public List<String> skuList = Arrays.asList("download_1_year",
            "download_1_month",
            "download_1_week");

    /**
     * Asks the client for owned subscriptions and waits for the answer. It returns false when
     * billingClient is null, when client.a() is false, on a non-zero response code, or when the
     * list is null or empty.
     */
    public final boolean isPurchased() {
        if (billingClient != null) {
            boolean acknowledged = false;

            b_2 client = (b_2) billingClient;
            f_2.a_2 purchasesResult;
            if (!client.a()) {
                purchasesResult = new f_2.a_2(s.j, null);
            } else if (TextUtils.isEmpty("subs")) {
                b.e.a.a.a.a.b_2.g("BillingClient", "Please provide a valid SKU type.");
                purchasesResult = new f_2.a_2(s.f, null);
            } else {
                // Future.get blocks the calling thread for at most 5000 ms. A timeout or
                // cancellation gives a result built from s.k, and any other failure gives one
                // built from s.h.
                Future future = client.c(new l(client, "subs"), 5000L, null);
                try {
                    purchasesResult = (f_2.a_2) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException e) {
                    purchasesResult = new f_2.a_2(s.k, null);
                } catch (Exception e) {
                    purchasesResult = new f_2.a_2(s.h, null);
                }
            }

            // Only response code 0 is examined; any other code leaves acknowledged false, and that
            // is what the method returns.
            if (purchasesResult.b.a == 0) {
                List<f_2> purchasesList = purchasesResult.a;
                if (purchasesList != null && purchasesList.size() > 0) {
                    Log.d("LOG_BillingUtils", "checkHasPurchaseAcknowledged: " + purchasesList.toString());
                }


                // Any owned subscription counts as purchased
                if (purchasesList != null && purchasesList.size() > 0) {
                    acknowledged  =  true;
                }
            }
            return acknowledged;
        }
        return false;
    }
    /**
     * Publishes only for response code 0 with a non-null list; any other outcome leaves the
     * previously published list in place.
     */
    public void handleSkuDetails(e_2 billingResult, List<h> skuDetails) {
        if (billingResult.a == 0 && skuDetails != null) {
            sortAndPublish(skuDetails);

        }
    }
    /**
     * Passes null for acknowledged so that flag keeps its value. Because it calls isPurchased,
     * this can block the calling thread for up to 5 seconds.
     */
    @Override
    public void d(e_2 responseCode) {
        if (responseCode != null && responseCode.a == 0) {
            querySkuDetails();

            updatePurchaseState(isPurchased(), null);
        }
    }

    @Override
    public void e(e_2 billingResult, List<f_2> list) {
        switch (billingResult.a){
            case 0:
                // Code 0 first marks acknowledged true, then each purchase sets purchased true and
                // acknowledged false. With two purchases that makes three publications, ending at
                // purchased true and acknowledged false; a non-null empty list leaves acknowledged
                // true.
                updatePurchaseState(null, true);
                if (list != null) {
                    for (f_2 purchase : list) {
                        updatePurchaseState(true, false);

                    }
                } else {
                    // A null list clears acknowledged and leaves purchased alone.
                    updatePurchaseState(null, false);
                }
                break;
            case 1:
                // user canceled
                updatePurchaseState(null, false);
                break;
            case 6:
                // error
                updatePurchaseState(false, false);
                break;
            case 7:
                // item already owned
                updatePurchaseState(isPurchased(), null);
                break;
        }
    }

    /**
     * Requests details for the three SKUs as type subs. Every outcome, failures included, goes to
     * a SkuDetailsListener built on this manager, and failures reach it with a null list.
     */
    public final void querySkuDetails() {
        ArrayList<String> skuList = new ArrayList<>(this.skuList);

        b.b.a.a.a_2 billingClient = this.billingClient;

        SkuDetailsListener onSkuDetailsResponseListener = new SkuDetailsListener(this);

        // When client.a() is false, the listener gets s.j at once and no request is submitted.
        if (!((b_2) billingClient).a()) {
            onSkuDetailsResponseListener.a(s.j, null);

        } else if (TextUtils.isEmpty("subs")) {
            b.e.a.a.a.a.b_2.g("BillingClient", "Please fix the input params. SKU type can't be empty.");
            onSkuDetailsResponseListener.a(s.f, null);

        } else {
            boolean isNativeBillingDialogSupported = ((b_2) billingClient).o;

            w call = new w((b_2) billingClient, "subs", skuList, null, onSkuDetailsResponseListener);

            y runnable = new y(onSkuDetailsResponseListener);

            // Submitted with a 30000 ms timeout, with the y runnable built on the same listener as
            // the third argument.
            Future future = ((b_2) billingClient).c(call, 30000L, runnable);

            // A null future means nothing was submitted. The listener then gets s.j when the
            // client's a field is 0 or 3, and s.h for any other value; for example, 2 gives s.h.
            if (future == null) {
                int clientState = ((b_2) billingClient).a;
                onSkuDetailsResponseListener.a(clientState != 0 && clientState != 3 ? s.h : s.j, null);

            }
        }
    }

    /**
     * A null argument leaves that flag unchanged. Only purchased is written to preferences, under
     * the key purchased; acknowledged exists only in the published PurchaseState.
     */
    public final void updatePurchaseState(Boolean purchased, Boolean acknowledged) {
        PurchaseState newValue = purchaseStateSubject.g();
        newValue.purchased = purchaseStateSubject.g().purchased;

        Log.d("LOG_BillingUtils", "setValueCallback: " + purchased);

        if (purchased != null) {
            Boolean value = purchased;
            SharedPreferences.Editor editor = AppPreferences.getInstance().prefs.edit();
            // value is declared Boolean, so the putBoolean branch is the one that stores it.
            if ((Object) value instanceof String) {
                editor.putString("purchased", (String) (Object) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean("purchased", value);
            } else if ((Object) value instanceof Float) {
                editor.putFloat("purchased", (Float) (Object) value);
            } else if ((Object) value instanceof Integer) {
                editor.putInt("purchased", (Integer) (Object) value);
            } else if ((Object) value instanceof Long) {
                editor.putLong("purchased", (Long) (Object) value);
            } else {
                // Other types are stored as JSON
                j gson = App.getInstance().dataManager;
                String json;
                if (value == null) {
                    q jsonNull = q.a;
                    StringWriter writer = new StringWriter();
                    try {
                        gson.e(jsonNull, gson.d(writer));
                    } catch (IOException e) {
                        throw new p(e);
                    }
                    json = writer.toString();
                } else {
                    Class type = value.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        gson.f(value, type, gson.d(writer));
                    } catch (IOException e) {
                        throw new p(e);
                    }
                    json = writer.toString();
                }
                editor.putString("purchased", json);
            }
            // apply() queues the write without waiting for it to finish, so the state published
            // below can be seen before the preference is saved.
            editor.apply();

            newValue.purchased = purchased;
        }

        if (acknowledged != null) {
            newValue.acknowledged = acknowledged;
        }

        // Publishes on every call, even when both arguments are null.
        purchaseStateSubject.d(newValue);
    }

    public final void sortAndPublish(List<h> skuDetails) {


        // Collections.sort reorders the caller's list in place, so skuDetails must be mutable, and
        // that same list object is then published.
        Collections.sort(skuDetails, BillingManager::compareByPrice);

        skuDetailsSubject.d(skuDetails);

    }

    /**
     * Mutable pair of flags carried by purchaseStateSubject; updatePurchaseState writes its public
     * fields directly.
     */
    public static class PurchaseState {
        public boolean purchased = t.s0();
        public boolean acknowledged = false;


        public PurchaseState() {}
    }



    public final void startConnection() {
        b_2 billingClient = (b_2) this.billingClient;

        // When already connected, d runs right away with s.i and nothing is bound again.
        if (billingClient.a()) {
            b.e.a.a.a.a.b_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
            d(s.i);

        }
        else {
            int clientState = billingClient.a;

            // State 1 is the value set just below before binding, so a second call during a bind
            // only reports s.c; state 3 is refused with s.j.
            if (clientState != 1) {
                if (clientState != 3) {
                    billingClient.a = 1;
                    u localBroadcastManager = billingClient.d;
                    v broadcastReceiver = localBroadcastManager.b;

                    Context context = localBroadcastManager.a;

                    IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");

                    // b_4 on the receiver guards registration, so repeated calls register the
                    // PURCHASES_UPDATED receiver only once.
                    if (!broadcastReceiver.b_4) {
                        context.registerReceiver(broadcastReceiver.c.b, intentFilter);
                        broadcastReceiver.b_4 = true;
                    }
                    b.e.a.a.a.a.b_2.d("BillingClient", "Starting in-app billing setup.");
                    billingClient.g = billingClient.new a_2(this, null);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");

                    // Only the first service that matches is used, and only if its package is
                    // exactly com.android.vending.
                    List<ResolveInfo> intentServices = billingClient.e.getPackageManager().queryIntentServices(intent, 0);

                    if (intentServices != null) {
                        if (!intentServices.isEmpty()) {
                            ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String className = serviceInfo.name;
                                if (packageName != null && className != null && "com.android.vending".equals(packageName)) {
                                    ComponentName component = new ComponentName(packageName, className);
                                    Intent serviceIntent = new Intent(intent);
                                    serviceIntent.setComponent(component);
                                    serviceIntent.putExtra("playBillingLibraryVersion", billingClient.b_4);

                                    // Flag 1 is Context.BIND_AUTO_CREATE. After a successful bind
                                    // the method returns without calling d; the result then rests
                                    // with billingClient.g, created above with this manager.
                                    if (billingClient.e.bindService(serviceIntent, billingClient.g, 1)) {
                                        b.e.a.a.a.a.b_2.d("BillingClient", "Service was bonded successfully.");

                                        return;
                                    }
                                    b.e.a.a.a.a.b_2.g("BillingClient", "Connection to Billing service is blocked.");

                                } else {
                                    b.e.a.a.a.a.b_2.g("BillingClient", "The device doesn't have valid Play Store.");

                                }
                            }

                        }
                    }
                    // Every failed path ends here: the state goes back from 1 to 0 so a later call
                    // can try again, and d receives s.b_4.
                    billingClient.a = 0;
                    b.e.a.a.a.a.b_2.d("BillingClient", "Billing service unavailable on device.");
                    d(s.b_4);

                } else {
                    b.e.a.a.a.a.b_2.g("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    d(s.j);

                }
            } else {
                b.e.a.a.a.a.b_2.g("BillingClient", "Client is already in the process of connecting to billing service.");
                d(s.c);
            }
        }

    }
}
