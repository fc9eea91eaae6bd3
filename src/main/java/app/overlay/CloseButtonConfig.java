/*
 * Mutable holder with public size fields; any field not set stays zero.
 */
package app.overlay;

/**
 * Sizes of the interstitial close button, in dp.
 */
public final class CloseButtonConfig {
  public int iconSize;
  public int leftPadding;
  public int rightPadding;
  public int bottomPadding;
}
