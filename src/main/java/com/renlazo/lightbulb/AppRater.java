/*
 * Keeps a launch counter, the first-launch time and a stop flag in its own preferences file, and
 * shows an AlertDialog once both limits are reached. shouldShowRateDialog must be called once per
 * launch, because every call counts as one. The dialog's buttons write back to the same
 * preferences, so later calls either stop for good or start counting afresh.
 */
package com.renlazo.lightbulb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import app.util.StoreHelper;

/**
 * Asks the player to rate the game once it has been launched often enough over enough days.
 * "Later" asks again after as many launches; "Never" and "Rate" stop asking.
 */
public class AppRater {

	private static final String PREFS = "apprater";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH = "date_firstlaunch";
	private static final String DONT_SHOW = "dontshowagain";
	private static final int LAUNCHES_UNTIL_PROMPT = 7;
	private static final long DAYS_UNTIL_PROMPT = 3;

	/** Counts this launch and shows the rate dialog when it is due. */
	public static void shouldShowRateDialog(Activity activity) {
		final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
		// Once the stop flag is set, nothing is counted or written again.
		if (prefs.getBoolean(DONT_SHOW, false)) {
			return;
		}
		long launches = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		long firstLaunch = prefs.getLong(FIRST_LAUNCH, 0);
		// 0 means nothing is stored yet. The first counted launch fixes the start of the day
		// window, and no button ever resets it.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
		}
		// Saved before the check, so the count grows even on a launch that shows the dialog.
		prefs.edit().putLong(LAUNCH_COUNT, launches).putLong(FIRST_LAUNCH, firstLaunch).apply();

		// Example: the 7th launch, 2 days after the first, still waits; the next launch after the
		// 3-day mark shows the dialog. After "Later" the count restarts at 0, and the day window
		// has already passed, so the dialog shows again on the 7th launch after that.
		if (launches >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * DateUtils.DAY_IN_MILLIS) {
			showRateDialog(activity, prefs);
		}
	}

	private static void showRateDialog(final Activity activity, final SharedPreferences prefs) {
		String appName = activity.getString(R.string.app_name);
		new AlertDialog.Builder(activity)
				.setTitle("Rate " + appName)
				.setMessage("If you enjoy " + appName + ", please take a moment to rate it. Thanks for your support!")
				.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW, true).apply();
						StoreHelper.openStoreListing(activity, true);
					}
				})
				.setNeutralButton("Later", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putLong(LAUNCH_COUNT, 0).apply();
					}
				})
				.setNegativeButton("Never", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						prefs.edit().putBoolean(DONT_SHOW, true).apply();
					}
				})
				.show();
	}
}
