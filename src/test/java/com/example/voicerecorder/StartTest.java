/*
 * Launches the app as the home screen would, from the manifest's launcher intent. It lets the
 * splash timer run, builds the activity the splash asked for, and renders that window into
 * target/screen.png. Both tests share launch() and differ only in the purchased flag seeded before
 * it. GraphicsMode NATIVE makes the draw produce real pixels.
 */
package com.example.voicerecorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import app.billing.AppPreferences;

import com.example.voicerecorder.Activities.MainActivity;
import com.example.voicerecorder.Activities.PurchaseActivity;
import com.example.voicerecorder.Activities.SplashScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The start: the launcher intent, the splash delay, the screen it opens, and a picture of that screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	public static Activity launch() throws Exception {
		App app = (App) RuntimeEnvironment.getApplication();
		// The launcher intent resolved from the manifest, so the splash starts as it would from
		// the home screen.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
		// Moves the main looper clock on by 250 ms. If the splash waited longer than that, nothing
		// would have started and next would be null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// Robolectric does not start the next activity itself. It is built from the recorded
		// intent's component class, given that intent, and run through setup.
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View decor = screen.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Measured and laid out at exactly 480x800 by hand, so the picture has a fixed size
		// whatever the default display is.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		decor.draw(new Canvas(picture));
		// Relative to the working directory. mkdirs returns false without failing when target
		// already exists.
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
			// PNG is lossless, so the quality of 100 is ignored.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started: " + screen.getClass().getName() + " (picture: target/screen.png)");
		return screen;
	}

	@After
	public void tearDown() {
		Singletons.reset();
	}

	@Test
	public void freshInstallLandsOnThePurchaseScreen() throws Exception {
		assertEquals(PurchaseActivity.class, launch().getClass());
	}

	@Test
	public void boughtLandsOnTheRecordScreen() throws Exception {
		// Seeded before launch, so the splash already sees the purchase.
		AppPreferences.getInstance().prefs.edit().putBoolean("purchased", true).apply();
		assertEquals(MainActivity.class, launch().getClass());
	}
}
