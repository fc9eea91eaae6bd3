package game;

/**
 * What the GameManager holds: a model that takes events.
 */
public interface GameModel
{
	/**
	 * Runs an event through the model and tells whether the game is over.
	 */
	boolean process(GameEvent evt);
}
