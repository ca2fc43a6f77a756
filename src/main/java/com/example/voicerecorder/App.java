/*
 * Stores itself in a static for getInstance and creates dataManager. At process start it sets up
 * the shared BillingManager, creating it if absent, giving it a new billing client and starting
 * the connection.
 */
package com.example.voicerecorder;

import android.app.Application;

import app.billing.BillingManager;
import b.b.a.a.b_2;
import b.e.b.j;

public class App extends Application {

	public static App instance;
	public j dataManager;

	public static synchronized App getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		dataManager = new j();

		if (BillingManager.instance == null) {
			BillingManager.instance = new BillingManager();
		}
		BillingManager billingManager = BillingManager.instance;
		billingManager.billingClient = new b_2(true, this, billingManager);
		billingManager.startConnection();
	}
}
