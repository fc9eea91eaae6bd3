/*
 * Serializable cell state with plain getters and setters and no checks. number and group start at
 * 0 and on starts false until set.
 */
package com.renlazo.lightbulb;

import java.io.Serializable;

/**
 * One cell of the board: its open sides (number), its solved sides (group) and whether it is lit.
 */
public class Bulb implements Serializable
{
	private int number;
	private int group;
	private boolean on;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public int getGroup() {
		return group;
	}

	public void setGroup(int group) {
		this.group = group;
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
	}
}
