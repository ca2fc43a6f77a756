// Stand-in for Play Billing's AIDL interface to the Play Store's billing service (local calls only).
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;

import java.util.ArrayList;

/**
 * The real AIDL methods also take an API version and package name.
 */
public interface IInAppBillingService extends IInterface {

	String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

	/** RESPONSE_CODE and DETAILS_LIST (the offers' JSON) for the listed SKUs of a type. */
	Bundle getSkuDetails(String type, ArrayList<String> skus);

	/** RESPONSE_CODE and INAPP_PURCHASE_DATA_LIST (the owned purchases' JSON) of a type. */
	Bundle getPurchases(String type);

	/** RESPONSE_CODE and, when 0, BUY_INTENT: the store's purchase screen for the SKU. */
	Bundle getBuyIntent(String sku, String type, Bundle extras);
}
