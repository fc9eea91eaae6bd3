/*
 * Animator listener that turns off clicks on the close button when the animation starts and turns
 * them back on when it ends. It reaches the button through InterstitialCloseButton.closeButtonOf.
 */
package app.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Keeps the close button from taking taps while it fades in.
 */
final class CloseButtonFadeListener extends AnimatorListenerAdapter {
  private final InterstitialCloseButton view;

  CloseButtonFadeListener(InterstitialCloseButton view) {
    this.view = view;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    InterstitialCloseButton.closeButtonOf(view).setClickable(false);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    InterstitialCloseButton.closeButtonOf(view).setClickable(true);
  }
}
