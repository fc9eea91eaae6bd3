/*
 * Holds the resource ids of the two close-button drawables, white and black. It cannot be
 * instantiated.
 */
package app.icons;

import com.renlazo.lightbulb.R;

/**
 * Drawables of the interstitial close button.
 */
public final class CloseIcons {
  public static final int WHITE = R.drawable.close_white;
  public static final int BLACK = R.drawable.close_black;

  private CloseIcons() {
  }
}
