/*
 * Plays whole games through StartGame's views: solving a classic board, running out of moves or
 * time in timeLimit mode, pausing with back, and recreating the activity. numbers snapshots every
 * cell, so a test can tell whether any tile turned. The timer tests sleep in real time because the
 * countdown runs on its own thread, then idle the looper to run what it posted.
 */
package com.renlazo.lightbulb;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.view.TimerView;
import game.GameManager;

/** Games played through StartGame's own views. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest extends PlaySupport {

	@Test
	public void classicGameTurnedUntilAllBulbsLitShowsWinDialog() {
		start("classic", newBoard(0, 0));
		Bulb[][] cells = board.getCells();
		int taps = 0;
		// turn each tile to the shape it was carved with (a source is that shape plus 50)
		for (int r = 0; r < 5; r++)
			for (int c = 0, turns = 0; c < 5; c++, turns = 0)
				while (cells[r][c].getNumber() % 50 != cells[r][c].getGroup() && turns++ < 4 && tap(r, c))
					taps++;
		// In classic mode the pending count adds up every tap taken.
		assertEquals(taps, board.getPendingCount());
		assertFalse(bulb(0, 0).isEnabled());
		idle(2000); // the bulbs blink, then the dialog opens
		assertNotNull(dialog().findViewById(R.id.youWin));
		// Yes starts a new StartGame with a fresh board in GameManager and finishes this one.
		dialog().findViewById(R.id.yes).performClick(); // next board
		Intent next = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(StartGame.class.getName(), next.getComponent().getClassName());
		assertNotSame(board, GameManager.getInstance().getModel());
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void timeLimitGameEndsWhenMovesRunOut() {
		// 2 moves and 90 seconds, so the second tap spends the last move and ends the game.
		start("timeLimit", newBoard(2, 90));
		tap(0, 0);
		assertNull(dialog());
		// In timeLimit mode the pending count is the moves left: 2 - 1 = 1.
		assertEquals(1, board.getPendingCount());
		tap(0, 0);
		assertNotNull(dialog().findViewById(R.id.gameOver));
		// After game over, taps are refused.
		assertFalse(tap(1, 1));
	}

	@Test
	public void timeLimitGameEndsWhenCountdownReachesZeroAndTurnsNoTile() {
		// 60 moves but 1 second, so the countdown ends the game first.
		LightbulbBoard b = newBoard(60, 1);
		int[] before = numbers(b);
		start("timeLimit", b);
		// Up to 150 rounds of 20 ms, about 3 s of real time, for the 1 s countdown.
		for (int i = 0; i < 150 && dialog() == null; i++) {
			sleep(20); // the countdown ticks on its own thread and posts to the main one
			idle(0);
		}
		assertNotNull(dialog().findViewById(R.id.gameOver));
		// Running out of time turns nothing: the numbers, the moves and the animation angle all
		// stay as they were.
		assertArrayEquals(before, numbers(b));
		assertEquals(60, b.getPendingCount());
		assertEquals(0, tile(0, 0).getAnimRotate());
	}

	@Test
	public void backPausesTheTimerAndResumeRestartsIt() {
		StartGame game = start("classic", newBoard(0, 0));
		// The timer sits at child 55 of the grid.
		TimerView timer = (TimerView) grid().getChildAt(55);
		// Back opens the pause menu and stops the timer.
		game.onBackPressed();
		Dialog menu = dialog();
		// Lets any tick already underway land before the reading.
		sleep(100);
		int seconds = timer.getSecond();
		// More than a second of real time passes with no tick while paused.
		sleep(1100);
		assertEquals(seconds, timer.getSecond());
		menu.findViewById(R.id.resume).performClick();
		// After resume, waits up to about 900 ms for exactly one tick.
		for (int i = 0; i < 45 && timer.getSecond() == seconds; i++)
			sleep(20);
		assertEquals(seconds + 1, timer.getSecond());
		assertNull(dialog());
	}

	@Test
	public void recreatedGameKeepsBoardMovesAndPauseMenu() throws Exception {
		// 60 moves and 90 seconds; one tap leaves 59 moves.
		start("timeLimit", newBoard(60, 90));
		tap(2, 2);
		int[] before = numbers(board);
		// Back opens the pause menu, which must come back after recreation.
		controller.get().onBackPressed();
		// Reads the two private players by reflection before recreation replaces the activity.
		MediaPlayer sound = player(controller.get(), "soundPlayer"), alt = player(controller.get(), "soundPlayerAlt");
		controller.recreate();
		// The old activity's players were released, leaving them in the END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(alt).getState());
		// The board survives in the GameManager singleton rather than being generated again.
		LightbulbBoard kept = (LightbulbBoard) GameManager.getInstance().getModel();
		assertArrayEquals(before, numbers(kept));
		assertEquals(59, kept.getPendingCount());
		// The new tile view shows the cell number that was kept.
		assertEquals(kept.getCells()[2][2].getNumber(), tile(2, 2).getIndexValue());
		assertNotNull(dialog().findViewById(R.id.resume));
		// a real restore writes the board into the saved state
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(kept);
	}

	/**
	 * Snapshots the cells row by row: index 7 is row 1, column 2.
	 */
	static int[] numbers(LightbulbBoard b) {
		int[] n = new int[25];
		for (int i = 0; i < 25; i++)
			n[i] = b.getCells()[i / 5][i % 5].getNumber();
		return n;
	}

	/**
	 * Looks only at fields declared by StartGame itself; any other name throws
	 * NoSuchFieldException.
	 */
	static MediaPlayer player(StartGame game, String name) throws Exception {
		Field field = StartGame.class.getDeclaredField(name);
		field.setAccessible(true);
		return (MediaPlayer) field.get(game);
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// An interrupt fails the test instead of being swallowed.
			throw new AssertionError(e);
		}
	}
}
