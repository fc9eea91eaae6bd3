/*
 * Checks the game board's layout in landscape. A full StartGame run on a 5x5 board must give tiles
 * that are square and not empty. A bare GridLayoutView measured into a wide 800x330 box must leave
 * equal space on its left and right.
 */
package com.renlazo.lightbulb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.layout.GridLayoutView;
import game.GameManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class LibraryLandscapeTest {
	@Test
	public void landscapeBoardIsLaidOutInSquares() {
		// StartGame plays the laser2 sound, so the shadow player is first given that resource's
		// media info: 200 ms long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.renlazo.lightbulb/" + R.raw.laser2),
				new ShadowMediaPlayer.MediaInfo(200, 0));
		// StartGame takes its board from the GameManager singleton, so the board is installed
		// before the activity is built.
		GameManager.getInstance().setModel(new LightbulbBoard(5, 5, 0, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartGame.class)
				.putExtra("mode", "classic").putExtra("level", "esay");
		ActivityController<StartGame> controller = Robolectric.buildActivity(StartGame.class, intent).setup();
		StartGame game = controller.get();
		// Runs the posted layout work, so the views have real sizes before they are read.
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup container = game.findViewById(R.id.container);
		// Here the board is the container's last child.
		View board = container.getChildAt(container.getChildCount() - 1);
		assertTrue(board instanceof GridLayoutView);
		// 50 covers the 25 tiles and 25 bulbs of a 5x5 board. PlaySupport indexes them the same
		// way: tiles 0-24, then bulbs 25-49.
		for (int i = 0; i < 50; i++) {
			View tile = ((ViewGroup) board).getChildAt(i);
			// A positive width rules out the trivial 0x0 square.
			assertTrue(tile.getWidth() > 0);
			assertEquals(tile.getWidth(), tile.getHeight());
		}
		// Winds the activity down through pause, stop and destroy.
		controller.pause().stop().destroy();
	}

	/** Three rows of four: both grids and the line are centred on the columns' width. */
	@Test
	public void unevenGridIsCentred() {
		GridLayoutView grid = new GridLayoutView(RuntimeEnvironment.getApplication(), 3, 4);
		for (int i = 0; i < 33; i++)
			grid.addView(new View(grid.getContext()), new ViewGroup.LayoutParams(0, 0));
		grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(330, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 800, 330);
		// Compares children 0-3 and 12-15. The first child's left edge must be as far from 0 as
		// the fourth child's right edge is from 800, so a left of 100 needs a right of 700.
		for (int first : new int[] { 0, 12 })
			assertEquals(grid.getChildAt(first).getLeft(), 800 - grid.getChildAt(first + 3).getRight());
		// Child 30 must likewise end as far from 800 as it starts from 0.
		View line = grid.getChildAt(30);
		assertEquals(line.getLeft(), 800 - line.getRight());
	}
}
