package com.example.voicerecorder.Activities;

import a.b.k.i;
import a.b.k.t;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;

import com.recordaudio.audacity.R;

public class SplashScreen extends AppCompatActivity {


	@Override
	public void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		// Below Lollipop only a warning is shown, and OK closes the screen without going further.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			i.a_2 builder = new i.a_2(this);
			AlertController.b_2 params = builder.a_4;
			// dialog message
			params.h = params.a.getText(R.string.update_android_warm);
			// dialog is cancelable
			builder.a_4.m = true;
			builder.b(getString(R.string.ok), (dialog, id) -> {
				dialog.cancel();
				finish();
			});

			i alert = builder.a();
			alert.show();
		} else {
			// After 250 ms, go to MainActivity when t.s0() is true, else PurchaseActivity;
			// finish() keeps the splash off the back stack.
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
