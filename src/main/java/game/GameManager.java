/*
 * Process-wide hub. setModel must be called before applyMove or post, since both hand the event to
 * the current model and then notify listeners. Move listeners hear every move, whatever the model
 * did with it; game listeners hear only the end of the game.
 */
package game;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listener.GameListener;
import listener.MoveListener;
import move.MoveEvent;

/**
 * Shared holder of the model in play and of the listeners told about moves and the game's end.
 */
public class GameManager
{
	/**
	 * Created lazily under the synchronized getInstance. The model field has no synchronization of
	 * its own.
	 */
	private static GameManager instance;
	private GameModel model;
	// listeners add or remove themselves while others are being told
	private final List<GameListener> gameListeners = new CopyOnWriteArrayList<GameListener>();
	private final List<MoveListener> moveListeners = new CopyOnWriteArrayList<MoveListener>();

	public static synchronized GameManager getInstance() {
		if(instance == null)
			instance = new GameManager();
		return instance;
	}

	public GameModel getModel() {
		return model;
	}

	public void setModel(GameModel model) {
		this.model = model;
	}

	/**
	 * A move goes to the model, then to every MoveListener; the GameListeners learn when it ends
	 * the game.
	 */
	public void applyMove(MoveEvent event) {
		// The model runs first, so listeners see the board after the move. The end-of-game notice
		// comes only after every move listener has been told.
		boolean over = model.process(event);
		for(MoveListener l : moveListeners)
			l.onMoveMade(event);
		if(over)
			endGame(event);
	}

	/**
	 * An event that is not a move (time up) goes to the model only.
	 */
	public void post(GameEvent event) {
		// Move listeners are not told about events posted here.
		if(model.process(event))
			endGame(event);
	}

	private void endGame(GameEvent event) {
		for(GameListener l : gameListeners)
			l.onGameEnded(event);
	}

	public void addGameListener(GameListener l) {
		gameListeners.add(l);
	}

	public void removeGameListener(GameListener l) {
		gameListeners.remove(l);
	}

	public void addMoveListener(MoveListener l) {
		moveListeners.add(l);
	}

	public void removeMoveListener(MoveListener l) {
		moveListeners.remove(l);
	}
}
