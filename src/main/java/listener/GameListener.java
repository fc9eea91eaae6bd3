/*
 * Five notifications for start, load, end, reset and each timer tick. Of these, GameManager only
 * calls onGameEnded.
 */
package listener;

import game.GameEvent;

/**
 * Told about the course of a game.
 */
public interface GameListener
{
	void onGameStarted();

	void onGameLoaded();

	void onGameEnded(GameEvent event);

	void onGameReset();

	void onTimerTick();
}
