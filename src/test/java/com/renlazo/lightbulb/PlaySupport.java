/*
 * Base for the play tests. It registers the laser2 sound before each test, installs a board in
 * GameManager and starts StartGame on it. It then addresses the grid's children by position and
 * taps through the bulbs. The activity that start builds is kept in controller and wound down
 * after each test.
 */
package com.renlazo.lightbulb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.view.BulbView;
import app.view.ConnectorView;
import game.GameManager;

/** Starts StartGame on a board as the level picker does, and taps its tiles. */
abstract class PlaySupport {
	ActivityController<StartGame> controller;
	LightbulbBoard board;

	@Before
	public void registerSound() {
		// StartGame prepares the laser2 sound, and the shadow player needs that resource's media
		// info first.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.renlazo.lightbulb/" + R.raw.laser2),
				new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	@After
	public void close() {
		// Tests that never call start leave controller null.
		if (controller != null)
			controller.pause().stop().destroy();
	}

	/** A 5x5 board whose power source is marked and turns (not the four-way 65). */
	static LightbulbBoard newBoard(int moves, int seconds) {
		// Redraws random boards until the source is turnable. Source numbers run 51 to 65, and 50
		// plus 15 (1+2+4+8, all four sides) gives the excluded 65.
		while (true) {
			LightbulbBoard b = new LightbulbBoard(5, 5, moves, seconds);
			int source = b.getCells()[b.getSourceRow()][b.getSourceCol()].getNumber();
			if (source > 50 && source < 65)
				return b;
		}
	}

	StartGame start(String mode, LightbulbBoard b) {
		board = b;
		GameManager.getInstance().setModel(b);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartGame.class)
				.putExtra("mode", mode).putExtra("level", "esay");
		controller = Robolectric.buildActivity(StartGame.class, intent).setup();
		return controller.get();
	}

	ViewGroup grid() {
		// In portrait the grid is the container's first child.
		return (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.container)).getChildAt(0);
	}

	ConnectorView tile(int r, int c) {
		// Tiles fill children 0-24 row by row, so (2, 3) is child 13.
		return (ConnectorView) grid().getChildAt(r * 5 + c);
	}

	BulbView bulb(int r, int c) {
		// Bulbs follow at 25-49, so (2, 3) is child 38.
		return (BulbView) grid().getChildAt(25 + r * 5 + c);
	}

	/** Taps a tile while the game takes taps and lets its turn finish. */
	boolean tap(int r, int c) {
		// A disabled bulb, as after a win or game over, makes the call report false instead of
		// clicking.
		if (!bulb(r, c).isEnabled())
			return false;
		bulb(r, c).performClick();
		// 400 ms of looper time lets the turn finish before the next tap or check.
		idle(400);
		return true;
	}

	static void idle(long ms) {
		// Advances the main looper's clock, running posted and delayed work that falls due within
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The dialog showing, or null. */
	static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// The latest dialog may already be dismissed; only one that is still showing counts.
		return d != null && d.isShowing() ? d : null;
	}
}
