/*
 * Checks the two rules every game rests on, through StartGame's views and PlaySupport's tapping.
 * It also checks that random board generation never puts the power source on a cell that carving
 * left empty.
 */
package com.renlazo.lightbulb;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules a game rests on: a tap turns its tile a quarter clockwise and light floods anew. */
@RunWith(RobolectricTestRunner.class)
public class PlayRulesTest extends PlaySupport {

	@Test
	public void tapTurnsTileClockwiseAndCutPathGoesDark() {
		LightbulbBoard b = newBoard(0, 0);
		Bulb[][] cells = b.getCells();
		for (Bulb[] row : cells) // every tile in its carved shape: all bulbs lit
			for (Bulb cell : row)
				cell.setNumber(cell.getNumber() > 50 ? cell.getGroup() + 50 : cell.getGroup());
		start("classic", b);
		int r = b.getSourceRow(), c = b.getSourceCol(), sides = cells[r][c].getGroup();
		// getConnectedCells holds row and column pairs, so half its size is the number of
		// connected bulbs, all lit here.
		assertEquals(b.getConnectedCells().size() / 2, lit(b));

		tap(r, c);
		// up (1) turns right (8), right down (2), down left (4), left up (1), as the view turns +90
		int turned = ((sides & 1) << 3) | ((sides & 8) >> 2) | ((sides & 2) << 1) | ((sides & 4) >> 2);
		// The source keeps its +50. For example, an up-down tile, 3, turns to left-right, 12, and
		// reads 62.
		assertEquals(turned + 50, cells[r][c].getNumber());
		assertEquals(90, (int) tile(r, c).getRotation());
		assertTrue(tile(r, c).isSourceConnected());
		// Turning the source away from its carved shape cuts at least one path, so fewer bulbs
		// stay lit.
		assertTrue(lit(b) < b.getConnectedCells().size() / 2);
		// The one tap counts as one pending move, and the unsolved board shows no dialog.
		assertEquals(1, b.getPendingCount());
		assertNull(dialog());
	}

	/** A source on a cell that carving left empty would leave every bulb dark. */
	@Test
	public void powerSourceAlwaysLandsOnACarvedTile() {
		// With 5000 random boards, a generator that could misplace the source would very likely do
		// so here.
		for (int i = 0; i < 5000; i++) {
			LightbulbBoard b = new LightbulbBoard(5, 5, 0, 0);
			assertTrue(b.getCells()[b.getSourceRow()][b.getSourceCol()].getNumber() > 50);
		}
	}

	/**
	 * Reads the vector as row, column pairs and counts the bulbs that are on.
	 */
	int lit(LightbulbBoard b) {
		Vector at = b.getConnectedCells();
		int n = 0;
		for (int i = 0; i < at.size(); i += 2)
			if (bulb((Integer) at.get(i), (Integer) at.get(i + 1)).isOn())
				n++;
		return n;
	}
}
