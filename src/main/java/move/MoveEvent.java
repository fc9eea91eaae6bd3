package move;

import game.GameEvent;

/**
 * An event that is a move on the board.
 */
public class MoveEvent extends GameEvent
{
}
