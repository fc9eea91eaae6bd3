/*
 * Shows two tabs, classic and timeLimit, whose contents are the HighScoreActivity and
 * TimeLimitActivity screens, each with an image indicator. The selected tab's indicator gets a
 * black background and the other is made transparent. initTabHost must run after setContentView,
 * since it looks up the TabHost in that layout, and setup must run before any tab is added.
 */
package com.renlazo.lightbulb;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TabHost;

import app.util.BitmapCache;

public class HighScore extends Activity {
	TabHost tabHost;

	public void initTabHost() {
		tabHost = findViewById(R.id.abc);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_in_back, R.anim.push_out_back);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.high_score);
		initTabHost();
		// A TabHost whose tabs are activities needs a LocalActivityManager passed to setup;
		// dispatchCreate hands it the saved state first.
		LocalActivityManager localActivityManager = new LocalActivityManager(this, false);
		localActivityManager.dispatchCreate(savedInstanceState);
		tabHost.setup(localActivityManager);

		TabHost.TabSpec classic = tabHost.newTabSpec("classic");
		TabHost.TabSpec timeLimit = tabHost.newTabSpec("timeLimit");

		final ImageView classicIndicator = new ImageView(this);
		classicIndicator.setImageBitmap(BitmapCache.loadBitmap(R.drawable.whiteclassic, this));
		// Only the classic indicator starts black, matching the first tab added, which TabHost
		// selects at the start.
		classicIndicator.setBackgroundColor(Color.BLACK);
		classic.setIndicator(classicIndicator);
		classic.setContent(new Intent(this, HighScoreActivity.class));

		tabHost.addTab(classic);

		final ImageView timeLimitIndicator = new ImageView(this);
		timeLimitIndicator.setImageBitmap(BitmapCache.loadBitmap(R.drawable.whitetimelimit, this));
		timeLimit.setIndicator(timeLimitIndicator);
		timeLimit.setContent(new Intent(this, TimeLimitActivity.class));
		tabHost.addTab(timeLimit);

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Tab ids are compared ignoring case; any id other than classic highlights the
				// time-limit indicator.
				if (tabId.equalsIgnoreCase("classic")) {
					timeLimitIndicator.setBackgroundColor(Color.TRANSPARENT);
					classicIndicator.setBackgroundColor(Color.BLACK);
				} else {
					classicIndicator.setBackgroundColor(Color.TRANSPARENT);
					timeLimitIndicator.setBackgroundColor(Color.BLACK);
				}
			}
		});
	}
}
