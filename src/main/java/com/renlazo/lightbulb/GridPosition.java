/*
 * MoveEvent built in one of two ways: with a tile position, which leaves enabled false, or with a
 * flag, which leaves row and column at 0.
 */
package com.renlazo.lightbulb;

import move.MoveEvent;

/**
 * A time limit move on the tile at row, column; an enabled one is the time-up event.
 */
public class GridPosition extends MoveEvent
{
	private int row, column;
	private boolean enabled;

	public GridPosition(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public GridPosition(boolean enabled) {
		this.enabled = enabled;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
