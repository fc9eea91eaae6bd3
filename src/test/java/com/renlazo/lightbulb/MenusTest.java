package com.renlazo.lightbulb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import app.util.AppPrefs;
import billing.BillingClient;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * This is the Application under test; BillingClient keys its paid products to its application
	 * context.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/**
	 * setup() runs create, start, resume and visible. Each call gives a new instance that reads
	 * the preferences as they stand now.
	 */
	private static LightBulbMain launch() {
		return Robolectric.buildActivity(LightBulbMain.class).setup().get();
	}

	/**
	 * Returns the one visibility shared by the remove-ads button and the more-apps layout. The
	 * assertion fails if the two ever differ, so one value stands for all ad views.
	 */
	private static int adViews(Activity menu) {
		int shown = menu.findViewById(R.id.btnRemoveAds).getVisibility();
		assertEquals(shown, menu.findViewById(R.id.moreAppsLayout).getVisibility());
		return shown;
	}

	/**
	 * Removes and returns the oldest intent the activity started. Each call consumes one, so the
	 * checks must follow the click order.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Ads hide only while the stored flag is backed by a purchase; billing restores them otherwise. */
	@Test
	public void launchShowsMenuWithAdViewsByStoredFlag() {
		assertEquals(View.VISIBLE, adViews(launch()));

		// A stored flag with no matching paid product is undone at launch: the ads stay visible
		// and the flag reads false afterwards.
		AppPrefs.setAdsRemoved(app, true);
		assertEquals(View.VISIBLE, adViews(launch()));
		assertFalse(AppPrefs.isAdsRemoved(app));

		AppPrefs.setAdsRemoved(app, true);
		BillingClient.markPaidForTest(app, "remove_ads");
		assertEquals(View.GONE, adViews(launch()));
	}

	@Test
	public void menuControlsOpenTheirScreens() {
		LightBulbMain menu = launch();
		menu.findViewById(R.id.play).performClick();
		assertEquals(GameType.class.getName(), next(menu).getComponent().getClassName());
		// Robolectric does not launch started activities, so the test builds its own GameType to
		// go on.
		GameType type = Robolectric.buildActivity(GameType.class).setup().get();
		type.findViewById(R.id.timeLimit).performClick();
		Intent level = next(type);
		assertEquals(LightBulbLevel.class.getName(), level.getComponent().getClassName());
		// The mode extra carries the id of the button that was pressed.
		assertEquals("timeLimit", level.getStringExtra("mode"));

		menu.findViewById(R.id.help).performClick();
		assertEquals(Instructions.class.getName(), next(menu).getComponent().getClassName());
		menu.findViewById(R.id.highScore).performClick();
		// The started intent wraps the share intent under EXTRA_INTENT, where the listing link
		// sits in the text.
		Intent share = next(menu).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.renlazo.lightbulb"));
		menu.findViewById(R.id.shareApp).performClick();
		assertTrue(next(menu).getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.renlazo.lightbulb"));
		menu.findViewById(R.id.rateApp).performClick();
		assertEquals("market://details?id=com.renlazo.lightbulb", next(menu).getDataString());
		menu.findViewById(R.id.moreApps).performClick();
		assertEquals("market://search?q=pub:Renlazo", next(menu).getDataString());
		menu.findViewById(R.id.privacyPolicy).performClick();
		assertTrue(next(menu).getDataString().startsWith("https://"));

		// Back on the main menu does not finish it.
		menu.onBackPressed();
		assertFalse(menu.isFinishing());
	}

	@Test
	public void instructionsShowHowToPlay() {
		Instructions help = Robolectric.buildActivity(Instructions.class).setup().get();
		String text = ((TextView) help.findViewById(R.id.instructionText)).getText().toString();
		assertTrue(text.contains("Tap a tile to turn it"));
	}

	@Test
	public void hostCreatesMessagingService() {
		MyMessagingService service = Robolectric.buildService(MyMessagingService.class).create().get();
		// The service is created under Robolectric's Application.
		assertSame(app, service.getApplication());
	}

	/** Without a store app the listing opens on the web. */
	@Test
	public void storeListingFallsBackToTheWeb() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/details?id=com.renlazo.lightbulb"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Registers a browser for exactly this web intent, so that it resolves.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);

		LightBulbMain menu = launch();
		menu.findViewById(R.id.rateApp).performClick();
		assertEquals(web.getData(), next(menu).getData());
	}

	@Test
	public void soundToggleIsStoredAndShownOnEachScreen() {
		boolean on = true;
		// Each screen reads what the previous one stored. Sound starts on; the main menu turns it
		// off; GameType finds it off and turns it on; LightBulbLevel finds it on and turns it off.
		for (Class<? extends Activity> screen : new Class[] { LightBulbMain.class, GameType.class, LightBulbLevel.class }) {
			ImageView sound = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.btnSound);
			assertEquals(on ? R.drawable.btn_sound : R.drawable.btn_sound_off, icon(sound));
			sound.performClick();
			on = !on;
			assertEquals(on, AppPrefs.getPreference("Sound", app));
			assertEquals(on ? R.drawable.btn_sound : R.drawable.btn_sound_off, icon(sound));
		}
	}

	/**
	 * Returns the resource id that the shadow recorded when the drawable was created, so icons
	 * compare by resource.
	 */
	private static int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void removeAdsUnpaidKeepsAdsAndPaidHidesThem() {
		LightBulbMain menu = launch();
		menu.findViewById(R.id.btnRemoveAds).performClick();
		assertEquals(View.VISIBLE, adViews(menu));
		assertFalse(AppPrefs.isAdsRemoved(app));

		// Paid before the click, the purchase reports paid: that hides both ad views and stores
		// the flag.
		BillingClient.markPaidForTest(app, "remove_ads");
		menu.findViewById(R.id.btnRemoveAds).performClick();
		assertEquals(View.GONE, adViews(menu));
		assertTrue(AppPrefs.isAdsRemoved(app));
	}

	/** The first foreground only loads the app open ad; the next one shows it. */
	@Test
	public void appOpenAdShowsOnSecondForeground() {
		ActivityController<LightBulbMain> menu = Robolectric.buildActivity(LightBulbMain.class).setup();
		// 200 ms of looper time lets the ad load. The log under AppOpenAdManager shows a load but
		// no display.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, logged("onAdLoaded."));
		assertEquals(0, logged("onAdShowedFullScreenContent."));

		// Background, then foreground. With an ad already loaded, this return shows it, and the
		// same 200 ms covers both its display and its dismissal.
		menu.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, logged("onAdShowedFullScreenContent."));
		assertEquals(1, logged("onAdDismissedFullScreenContent."));
	}

	@Test
	public void noAppOpenAdOnceAdsAreRemoved() {
		AppPrefs.setAdsRemoved(app, true);
		BillingClient.markPaidForTest(app, "remove_ads");
		ActivityController<LightBulbMain> menu = Robolectric.buildActivity(LightBulbMain.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		menu.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// A paid removal stops the ad from even loading, not just from showing.
		assertEquals(0, logged("onAdLoaded."));
		assertEquals(0, logged("onAdShowedFullScreenContent."));
	}

	/**
	 * Counts entries under the AppOpenAdManager tag whose message matches exactly, trailing period
	 * included.
	 */
	private static long logged(String message) {
		return ShadowLog.getLogsForTag("AppOpenAdManager").stream().filter(l -> l.msg.equals(message)).count();
	}

	/** The prompt waits for enough launches and days; rating opens the listing and ends it. */
	@Test
	public void rateDialogWhenDueOpensStoreAndStopsAsking() {
		// Seeds 5 launches and a first launch of now. Two more launches still bring no dialog, so
		// a recent first launch alone holds the prompt back.
		app.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit()
				.putLong("launch_count", 5).putLong("date_firstlaunch", System.currentTimeMillis()).commit();
		launch();
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// A first-launch time of 1 ms after the epoch counts as long ago, so the next launch shows
		// the prompt.
		app.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("date_firstlaunch", 1).commit();
		LightBulbMain menu = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The positive button's work runs through the main looper before the store intent is
		// queued.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.renlazo.lightbulb", next(menu).getDataString());

		launch();
		// The latest dialog is still the same one, so this launch asked no more after the user
		// rated.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}
}
