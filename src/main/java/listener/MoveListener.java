/*
 * GameManager.applyMove calls onMoveMade after the model has processed each move.
 */
package listener;

import move.MoveEvent;

/**
 * Told about every move made.
 */
public interface MoveListener
{
	void onMoveMade(MoveEvent move);

	void onMoveUndone(MoveEvent move);
}
