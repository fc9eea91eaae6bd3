/*
 * Application-wide app-open ad handling. The application registers itself for activity callbacks
 * to remember the most recently started activity, and onMoveToForeground, annotated for ON_START
 * events, waits 150 ms and asks AppOpenAdManager to show an ad over that activity.
 * AppOpenAdManager keeps one loaded ad with its load time and loading and showing flags; showing
 * consumes the ad and starts loading the next, and nothing loads or shows while AppPrefs reports
 * ads removed.
 */
package com.renlazo.lightbulb;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.lifecycle.l_2;
import androidx.lifecycle.v_2;

import com.google.android.gms.ads.MobileAds;

import app.util.AppPrefs;
import e2.m_2;
import e2.u_2;

import java.util.Date;

public class MyApplication extends Application
		implements Application.ActivityLifecycleCallbacks, l_2 {

	private AppOpenAdManager adManager;
	private Activity currentActivity;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		i0.a_2.l(this);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle bundle) {}

	@Override
	public void onActivityDestroyed(Activity activity) {}

	@Override
	public void onActivityPaused(Activity activity) {}

	@Override
	public void onActivityResumed(Activity activity) {}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

	@Override
	public void onActivityStarted(Activity activity) {
		// While an ad is showing, newly started activities are not recorded and currentActivity
		// keeps the last one seen before it.
		if (!adManager.isShowingAd) {
			currentActivity = activity;
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {}

	@Override
	public void onCreate() {
		super.onCreate();
		this.registerActivityLifecycleCallbacks(this);

		u_2.a_2 configuration = new u_2.a_2();
		configuration.c(1);
		configuration.b("G");
		MobileAds.b(configuration.a());
		MobileAds.a(this, new k2.c_2() {
			@Override
			public void a(k2.b_2 status) {

			}
		});

		v_2.j().a().a(this);
		// onActivityStarted dereferences adManager, so it is created here in onCreate, which runs
		// before any activity starts.
		adManager = new AppOpenAdManager();
	}

	public interface OnShowAdCompleteListener {

		void onShowAdComplete();
	}

	private class AppOpenAdManager {

		private g2.a_2 appOpenAd = null;
		private boolean isLoadingAd = false;
		private boolean isShowingAd = false;
		/**
		 * Milliseconds since the epoch when the current ad loaded; 0 until the first load.
		 */
		private long loadTime = 0;

		public AppOpenAdManager() {}

		// A loaded ad is only used for a limited number of hours.
		private boolean isAdAvailable() {
			return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
		}

		private void loadAd(Context context) {
			if (AppPrefs.isAdsRemoved(context)) {
				Log.d("isToShowAds", "loadAdmobInterstital: Returning without initializing Ads");
				return;
			}

			// Prevents parallel requests; isLoadingAd is cleared in both load callbacks, so a
			// failed load allows a later retry.
			if (isLoadingAd || isAdAvailable()) {
				return;
			}

			isLoadingAd = true;
			e2.f_2 request = new e2.f_2.a_2().c();
			g2.a_2.c(
					context,
					getString(R.string.ADMOB_APP_OPEN_AD),
					request,
					new g2.a_2.a_3() {
						@Override
						public void a(m_2 loadAdError) {
							isLoadingAd = false;
							Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.c());
						}

						@Override
						public void b(g2.a_2 ad) {
							appOpenAd = ad;
							isLoadingAd = false;
							loadTime = (new Date()).getTime();
							Log.d("AppOpenAdManager", "onAdLoaded.");
						}
					});
		}

		private void showAdIfAvailable(Activity activity) {

			showAd(activity, new OnShowAdCompleteListener() {
				@Override
				public void onShowAdComplete() {
				}
			});
		}

		private void showAd(Activity activity, OnShowAdCompleteListener listener) {
			if (isShowingAd) {
				Log.d("AppOpenAdManager", "The app open ad is already showing.");
				return;
			}

			if (AppPrefs.isAdsRemoved(activity)) {
				Log.d("isToShowAds", "loadAdmobInterstital: Returning without initializing Ads");
				return;
			}

			// With no usable ad, the listener is told at once that showing is finished and a load
			// is started for next time.
			if (!isAdAvailable()) {
				Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
				listener.onShowAdComplete();
				loadAd(activity);
				return;
			}

			Log.d("AppOpenAdManager", "Will show ad.");
			// Callbacks are set before the ad is shown; dismissal and show failure both drop the
			// ad, clear isShowingAd and preload a replacement.
			appOpenAd.d(new e2.l_2() {
				@Override
				public void b() {
					appOpenAd = null;
					isShowingAd = false;

					Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
					listener.onShowAdComplete();
					loadAd(activity);
				}

				@Override
				public void c(e2.a_2 adError) {
					appOpenAd = null;
					isShowingAd = false;

					Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.c());
					listener.onShowAdComplete();
					loadAd(activity);
				}

				@Override
				public void e() {
					Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
				}
			});
			// Set before e(activity) so a second foreground event during display stops at the
			// isShowingAd guard.
			isShowingAd = true;
			appOpenAd.e(activity);
		}


		/**
		 * An ad loaded 3 hours ago gives 10,800,000 ms, below 4 × 3,600,000 = 14,400,000, so it
		 * counts as available; at exactly 4 hours the strict test fails.
		 */
		private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
			long dateDifference = (new Date()).getTime() - this.loadTime;
			long numMilliSecondsPerHour = DateUtils.HOUR_IN_MILLIS;
			return (dateDifference < (numMilliSecondsPerHour * numHours));
		}
	}

	@androidx.lifecycle.u_2(androidx.lifecycle.i_2.b_2.ON_START)
	protected void onMoveToForeground() {
		Log.d("onMOveToForeground", "onMoveToForeground");
		// Short delay before trying to show the app open ad.
		new CountDownTimer(150, 150) {

			@Override
			public void onFinish() {
				// Reads currentActivity when the timer ends, not when it started.
				adManager.showAdIfAvailable(currentActivity);
			}

			@Override
			public void onTick(long millisUntilFinished) {}
		}.start();
	}
}
