/*
 * Launch screen: below API 21 it only shows a warning dialog whose button closes it. Otherwise,
 * after 250 ms, it opens MainActivity when t.s0() is true or PurchaseActivity when it is false,
 * and finishes so back cannot return here.
 */
package com.example.voicerecorder.Activities;

import a.b.k.t;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.recordaudio.audacity.R;

public class SplashScreen extends AppCompatActivity {


	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertController.AlertParams params = builder.P;
			// dialog message
			params.mMessage = params.mContext.getText(R.string.update_android_warm);
			// dialog is cancelable
			builder.P.mCancelable = true;
			builder.setPositiveButton(getString(R.string.ok), (dialog, id) -> {
				dialog.cancel();
				finish();
			});

			AlertDialog alert = builder.create();
			alert.show();
		} else {
			// Handler() with no argument uses the current thread's looper, here the main one, so
			// the runnable runs on the UI thread.
			new Handler().postDelayed(() -> {
				Intent nextIntent = t.s0()
						? new Intent(SplashScreen.this, MainActivity.class)
						: new Intent(SplashScreen.this, PurchaseActivity.class);

				startActivity(nextIntent);
				finish();
			}, 250);
		}

	}
}
