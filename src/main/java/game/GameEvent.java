package game;

import java.io.Serializable;

/**
 * Base of every event sent through the GameManager.
 */
public class GameEvent implements Serializable
{
}
