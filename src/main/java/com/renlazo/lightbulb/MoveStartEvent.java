/*
 * MoveEvent that carries only the row and column of the tile. Both are fixed at construction and
 * read back by getters.
 */
package com.renlazo.lightbulb;

import move.MoveEvent;

/**
 * A classic move: the tile at row, column turns a quarter.
 */
public class MoveStartEvent extends MoveEvent
{
	private int row, column;

	public MoveStartEvent(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
}
