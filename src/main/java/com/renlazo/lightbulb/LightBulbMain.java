/*
 * Main menu built on BillingActivity: onCreate sets up the ad SDK and billing, and the button
 * handlers open the mode picker, instructions, store listing, share sheets, privacy page or the
 * remove_ads purchase. The ad-related views, btnRemoveAds and moreAppsLayout, are hidden while
 * AppPrefs records ads as removed; unlockProduct sets that flag after a purchase and onResume
 * re-applies it each time the screen returns.
 */
package com.renlazo.lightbulb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;

import app.util.AppPrefs;
import app.util.StoreHelper;
import e2.u_2;

public class LightBulbMain extends BillingActivity {

	private Intent intent;
	private String appName = "LudoRun";

	/**
	 * Keeps both ad-related views in the same visibility state.
	 */
	private void setAdViewsVisibility(int visibility) {
		findViewById(R.id.btnRemoveAds).setVisibility(visibility);
		findViewById(R.id.moreAppsLayout).setVisibility(visibility);
	}

	/**
	 * Builds a plain-text ACTION_SEND with a subject and store link and wraps it in a chooser, so
	 * the user picks the target app each time.
	 */
	private void shareGame() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Get Light Bulb Game");
		String message ="Check out this cool game Light Blub! "+
				"You can get it at : "+ "\n" +
				" https://play.google.com/store/apps/details?id=" + "com.renlazo.lightbulb";
		sendIntent.putExtra(Intent.EXTRA_TEXT, message);
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}

	@Override
	public void onRemoveAdsRestored(String productId) {
		if (productId.equals("remove_ads")) {
			AppPrefs.setAdsRemoved(this, false);
			setAdViewsVisibility(View.VISIBLE);
		}
	}

	/**
	 * Purchase callback; only the remove_ads id is acted on, other product ids are ignored.
	 */
	@Override
	protected void unlockProduct(String product) {
		if (product.equals("remove_ads")) {
			AppPrefs.setAdsRemoved(LightBulbMain.this, true);
			setAdViewsVisibility(View.GONE);
		}
	}

	public void help(View view){
		intent=new Intent(this,Instructions.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_in, R.anim.push_out);
	}
	public void highScore(View view){
		shareGame();
	}
	public void moreApps(View view){
		StoreHelper.openStoreListing(this, false);
	}

	/**
	 * Moves the whole task to the background instead of finishing, so the menu activity stays
	 * alive when the user leaves.
	 */
	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}

	public void onClickSound(View view) {
		ImageView sound = (ImageView) view;
		boolean isOn = (Boolean) AppPrefs.getPreference("Sound", this);
		int image = isOn ? R.drawable.btn_sound_off : R.drawable.btn_sound;
		sound.setImageResource(image);
		AppPrefs.savePreference(this, "Sound", !isOn);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.light_bulb_main);

		AppRater.shouldShowRateDialog(this);

		u_2.a_2 configuration = new u_2.a_2();
		configuration.c(1);
		configuration.b("G");
		// The request configuration is applied before MobileAds is initialised; the initialisation
		// callback does nothing.
		MobileAds.b(configuration.a());
		MobileAds.a(this, new k2.c_2() {
			@Override
			public void a(k2.b_2 status) {

			}
		});

		// Hides the ad views right away from the stored flag, before billing is connected.
		if (AppPrefs.isAdsRemoved(this)) {
			setAdViewsVisibility(View.GONE);
		}
		connectBilling();
	}

	@Override
	protected void onResume() {
		super.onResume();

		boolean isOn = (Boolean) AppPrefs.getPreference("Sound", this);
		((ImageView) findViewById(R.id.btnSound)).setImageResource(!isOn ? R.drawable.btn_sound_off : R.drawable.btn_sound);

		// Re-checked on every resume, so a purchase made while away is reflected, and views hidden
		// in onCreate are shown again if the flag was cleared.
		boolean adsDisabled = AppPrefs.isAdsRemoved(this);
		setAdViewsVisibility(adsDisabled ? View.GONE : View.VISIBLE);
	}

	public void play(View view){
		intent=new Intent(this,GameType.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_in, R.anim.push_out);
	}

	public void privacyPolicy(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://game-studio.example/privacy-policy.html"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public void rateApp(View view) {
		StoreHelper.openStoreListing(this, true);
	}

	public void removeAds(View view) {
		purchaseProduct("remove_ads");
	}
	public void shareApp(View view){
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT,
				"Enjoy this lovely wallpaper at: https://play.google.com/store/apps/details?id=" + getClass().getPackage().getName());
		sendIntent.setType("text/plain");
		startActivity(sendIntent);
	}

}
