/*
 * Only sets the inherited mode field to "classic"; the constructor runs before any of the parent's
 * lifecycle methods.
 */
package com.renlazo.lightbulb;

/**
 * The classic tab: TimeLimitActivity's screen and radio buttons, reading the classic lists
 * (classicEsay, classicMedium, classicHard).
 */
public class HighScoreActivity extends TimeLimitActivity {
	public HighScoreActivity() {
		mode = "classic";
	}
}
