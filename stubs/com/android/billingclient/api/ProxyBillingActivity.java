// Stand-in for Play Billing's ProxyBillingActivity: runs the store's purchase screen and sends its outcome to the client.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {

	private static final int REQUEST_CODE_LAUNCH_ACTIVITY = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			return;
		}
		// Only a buy intent is launched here, while Play Billing's activity also launches
		// subscription-management intents sent under other extras.
		PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
		try {
			startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_LAUNCH_ACTIVITY, new Intent(), 0, 0, 0);
		} catch (IntentSender.SendIntentException e) {
			b.e.a.a.a.a.b_2.g("ProxyBillingActivity", "Got exception while trying to start a purchase flow: " + e);
			Bundle error = new Bundle();
			error.putInt("RESPONSE_CODE", 6);
			send(error);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE_LAUNCH_ACTIVITY) {
			send(data == null ? null : data.getExtras());
		}
	}

	private void send(Bundle outcome) {
		ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
		receiver.send(b.e.a.a.a.a.b_2.a(outcome, "ProxyBillingActivity"), outcome);
		finish();
	}
}
