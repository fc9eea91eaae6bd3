/*
 * Immutable name and score pair that loadScores builds from each row. Both fields are set once, in
 * the constructor.
 */
package com.renlazo.lightbulb;

/**
 * One stored high score: the player's name and the score.
 */
public class HighScoreEntry {
	private final String name;
	private final int score;

	public HighScoreEntry(String name, int score) {
		this.name = name;
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public int getScore() {
		return score;
	}
}
