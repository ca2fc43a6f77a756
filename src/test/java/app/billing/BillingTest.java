/*
 * Robolectric tests of billing from app start to purchase result, each run on a fresh
 * App.onCreate. connect registers a store service under the store's package name for the billing
 * bind intent and waits for the client. purchaseScreen and buy then drive PurchaseActivity and
 * pass the store screen's result back by hand. Every test checks both the manager's state and the
 * stored "purchased" flag.
 */
package app.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.IntentFilter;

import b.b.a.a.b_2;
import b.b.a.a.h;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.PlayStoreBillingService;
import com.example.voicerecorder.Activities.MainActivity;
import com.example.voicerecorder.Activities.PurchaseActivity;
import com.example.voicerecorder.Activities.SplashScreen;
import com.example.voicerecorder.App;
import com.example.voicerecorder.Singletons;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	private final App app = (App) RuntimeEnvironment.getApplication();
	private PlayStoreBillingService store;

	@After
	public void tearDown() {
		// Runs after every test, so the singletons one test's onCreate made are reset before the
		// next test.
		Singletons.reset();
	}

	/** Registers the store stand-in, offering the three subscriptions, and starts the app's billing as App does. */
	private BillingManager connect() throws Exception {
		store = Robolectric.setupService(PlayStoreBillingService.class);
		// Offered out of price order so the sort is visible; the last argument is the price times
		// one million, so 19.99 gives 19990000.
		store.offer("download_1_year", "$19.99", 19990000L);
		store.offer("download_1_month", "$2.99", 2990000L);
		store.offer("download_1_week", "$0.99", 990000L);
		// Binding needs all three steps: the package manager lists the service, matches it to the
		// bind intent's filter, and hands back the service's binder.
		ComponentName name = new ComponentName("com.android.vending", PlayStoreBillingService.class.getName());
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		packages.addServiceIfNotPresent(name);
		packages.addIntentFilterForService(name, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
		shadowOf(app).setComponentNameAndServiceForBindService(name, store.onBind(null));
		app.onCreate();
		// waitFor idles the looper so the binding's posted callbacks run, until the client's a()
		// returns true.
		waitFor(() -> ((b_2) BillingManager.instance.billingClient).a());
		return BillingManager.instance;
	}

	/**
	 * Up to 300 tries, each idling the main looper and then sleeping 10 ms, about three seconds
	 * before failing; idling lets posted callbacks run between checks.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int tries = 0; tries < 300; tries++) {
			shadowOf(getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("condition not met");
	}

	private PurchaseActivity purchaseScreen() throws Exception {
		PurchaseActivity screen = Robolectric.setupActivity(PurchaseActivity.class);
		// Waits until all three offers have reached the screen.
		waitFor(() -> screen.skuDetailsList.size() == 3);
		return screen;
	}

	/** Clicks purchase; the system's part: runs the proxy and the store's screen, and returns the screen's result. */
	private void buy(PurchaseActivity screen) throws Exception {
		// onPurchase starts ProxyBillingActivity, and the proxy in turn starts the store's
		// purchase screen. That screen's result goes back to the proxy under request code 100, as
		// the system would deliver it.
		screen.onPurchase(null);
		Activity proxy = Robolectric.buildActivity(ProxyBillingActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		Activity storeScreen = Robolectric.buildActivity(PlayStoreBillingService.PurchaseScreen.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		shadowOf(proxy).callOnActivityResult(100, shadowOf(storeScreen).getResultCode(),
				shadowOf(storeScreen).getResultIntent());
		// Runs the purchase callback posted to the main thread before the caller asserts.
		shadowOf(getMainLooper()).idle();
	}

	private String nextActivity() {
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void offersSortedByPriceAndApprovedPurchaseOpensMain() throws Exception {
		BillingManager manager = connect();
		PurchaseActivity screen = purchaseScreen();
		// Sorted cheapest first: week 0.99, month 2.99, year 19.99.
		assertEquals(Arrays.asList("download_1_week", "download_1_month", "download_1_year"),
				screen.skuDetailsList.stream().map(h::a).collect(Collectors.toList()));
		store.approveNextPurchase(true);
		buy(screen);
		// After an approved purchase, the manager, the stored flag and the navigation all agree,
		// and the purchase screen finishes.
		assertTrue(manager.purchaseStateSubject.g().purchased);
		assertTrue(AppPreferences.getInstance().prefs.getBoolean("purchased", false));
		assertEquals(MainActivity.class.getName(), nextActivity());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void declinedPurchaseStaysUnpaidCancelOpensMainOwnedIsPurchased() throws Exception {
		BillingManager manager = connect();
		PurchaseActivity screen = purchaseScreen();
		// Without approveNextPurchase the store declines: nothing is stored, the in-progress flag
		// clears and the screen stays open.
		buy(screen);
		assertFalse(manager.purchaseStateSubject.g().purchased);
		assertFalse(AppPreferences.getInstance().prefs.getBoolean("purchased", true));
		assertFalse(screen.purchaseInProgress);
		assertFalse(screen.isFinishing());
		// A declined purchase can be retried, so the proxy opens again.
		screen.onPurchase(null);
		assertEquals(ProxyBillingActivity.class.getName(), nextActivity());
		screen.onCancel(null);
		assertEquals(MainActivity.class.getName(), nextActivity());

		// An owned subscription found on a restart marks the manager purchased with no buy flow.
		store.ownSubscription("download_1_month");
		app.onCreate();
		waitFor(() -> manager.purchaseStateSubject.g().purchased);
		assertTrue(manager.isPurchased());
	}

	@Test
	public void withoutStoreAppStartsUnpaidAndPurchaseDoesNothing() throws Exception {
		// No store service is registered here, so billing has nothing to bind to.
		app.onCreate();
		BillingManager manager = BillingManager.instance;
		assertEquals(0, ((b_2) manager.billingClient).a);
		Robolectric.setupActivity(SplashScreen.class);
		// 250 ms of looper time lets the splash screen start its next activity, which for an
		// unpaid user is PurchaseActivity.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
		assertEquals(PurchaseActivity.class.getName(), nextActivity());
		PurchaseActivity screen = Robolectric.setupActivity(PurchaseActivity.class);
		shadowOf(getMainLooper()).idle();
		screen.onPurchase(null);
		// With no connection, the purchase starts no activity and the state stays unpaid.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(manager.purchaseStateSubject.g().purchased);
	}
}
