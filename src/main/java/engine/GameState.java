/*
 * Abstract template for states. process fixes the order in which the hooks are called, and
 * subclasses supply each check and the handling.
 */
package engine;

import java.io.Serializable;

import game.GameEvent;
import game.GameModel;

/**
 * A state of play that runs events through its hooks.
 */
public abstract class GameState implements GameModel, Serializable
{
	public abstract boolean isActive();

	public abstract Transition getTransition();

	protected abstract void handleEvent(GameEvent evt);

	protected abstract boolean isComplete(GameEvent evt);

	protected abstract boolean isBlocked(GameEvent evt);

	protected abstract boolean accepts(GameEvent evt);

	protected abstract void onExit();

	/**
	 * Only an active state that accepts the event and is not blocked by it handles it. Returns
	 * true when the event completes the state, after onExit.
	 */
	@Override
	public boolean process(GameEvent evt) {
		// The checks stop at the first failure in this order, so isBlocked only sees events that
		// an active state accepts. A rejected event changes nothing.
		if(!isActive() || !accepts(evt) || isBlocked(evt))
			return false;
		handleEvent(evt);
		// The event has already been handled when this returns false; onExit runs only for the
		// event that completes the state.
		if(!isComplete(evt))
			return false;
		onExit();
		return true;
	}
}
