/*
 * Single-method callback; the tests pass a lambda that counts taps.
 */
package app.overlay;

/**
 * Told when the interstitial close button is tapped.
 */
public interface CloseListener {
  void onCloseClicked();
}
