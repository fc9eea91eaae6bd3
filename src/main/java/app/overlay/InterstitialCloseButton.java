/*
 * Builds a frame holding one centred ImageButton whose icon, padding and size come from settings
 * and a CloseButtonConfig, and reports clicks to a CloseListener. The constructor picks the icon
 * with applyCloseIcon and sizes the button from config values passed through fh0.z. When the Long
 * setting under kt.b1 is positive, the button fades in over that duration. setCloseVisible hides
 * or shows the button, and cancels that fade when hiding.
 */
package app.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.adclient.AdSettings;
import app.compat.PlatformCheck;
import app.icons.CloseIcons;
import app.runtime.AdServices;

import com.google.android.gms.internal.ads.fh0;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.mh0;

/**
 * Frame that holds the interstitial close button.
 */
public final class InterstitialCloseButton extends FrameLayout implements View.OnClickListener {

  private final ImageButton closeButton;
  private final CloseListener listener;

  public InterstitialCloseButton(Context context, CloseButtonConfig closeButtonConfig, CloseListener listener) {
    super(context);
    this.listener = listener;

    // Both the frame and the button send their clicks to onClick, so a tap anywhere in the frame
    // is reported.
    setOnClickListener(this);
    this.closeButton = new ImageButton(context);
    applyCloseIcon();

    closeButton.setBackgroundColor(Color.TRANSPARENT);
    closeButton.setOnClickListener(this);
    int paddingLeft = fh0.z(context, closeButtonConfig.leftPadding);
    int paddingTop = fh0.z(context, 0);
    int paddingRight = fh0.z(context, closeButtonConfig.rightPadding);
    int paddingBottom = fh0.z(context, closeButtonConfig.bottomPadding);
    closeButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    this.closeButton.setContentDescription("Interstitial close button");

    // The width covers the icon plus left and right padding, while the height covers the icon plus
    // bottom padding only, matching the zero top padding; e.g. icon 32, left 4, right 4 and bottom
    // 4 give 40 by 36 before fh0.z.
    int buttonSize = fh0.z(context, closeButtonConfig.iconSize + closeButtonConfig.leftPadding + closeButtonConfig.rightPadding);
    int buttonHeight = fh0.z(context, closeButtonConfig.iconSize + closeButtonConfig.bottomPadding);

    // This will centre the close button within the frame.
    LayoutParams params =
        new LayoutParams(buttonSize, buttonHeight, Gravity.CENTER);
    addView(closeButton, params);

    long fadeDurationMs = (Long) AdSettings.instance().read(kt.b1);
    // A zero or negative duration leaves the button fully opaque, with no animation and no fade
    // listener.
    if (fadeDurationMs <= 0L) {
      return;
    }

    CloseButtonFadeListener fadeOut = null;
    // The fade listener is attached only when the kt.c1 flag is true; otherwise the animation runs
    // without one.
    if ((Boolean) AdSettings.instance().read(kt.c1)) {
      fadeOut = new CloseButtonFadeListener(this);
    }

    this.closeButton.setAlpha(0.0f);
    this.closeButton.animate()
            .alpha(1.0f)
            .setDuration(fadeDurationMs)
            .setListener(fadeOut);
  }

  static ImageButton closeButtonOf(InterstitialCloseButton view) {
    return view.closeButton;
  }

  /**
   * Hides the close button when {@code hide} is true, shows it otherwise.
   */
  public final void setCloseVisible(boolean hide) {
    if (hide) {
      closeButton.setVisibility(View.GONE);

      // A fade can be running only when the duration setting is positive, which mirrors the
      // constructor's check; cancelling stops the alpha animation.
      if ((Long) AdSettings.instance().read(kt.b1) > 0L) {
        closeButton.animate().cancel();
        closeButton.clearAnimation();
      }
    } else {
      closeButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public final void onClick(View view) {
    if (listener != null) {
      listener.onCloseClicked();
    }
  }

  /**
   * Chooses the correct close button icon based on the configured resource name.
   */
  private void applyCloseIcon() {

    String closeIcon = (String) AdSettings.instance().read(kt.a1);

    // The platform's stock dialog button image is used when the platform check fails, or when the
    // setting is empty or "default".
    if (!PlatformCheck.isSupported() || TextUtils.isEmpty(closeIcon) || "default".equals(closeIcon)) {
      this.closeButton.setImageResource(android.R.drawable.btn_dialog);
      return;
    }

    Resources resources = AdServices.instance().resources();
    if (resources == null) {
      this.closeButton.setImageResource(android.R.drawable.btn_dialog);
      return;
    }

    Drawable drawable = null;

    // Only "white" and "black" map to drawables; any other name, or a missing resource, leaves
    // drawable null and falls back below.
    try {
      if ("white".equals(closeIcon)) {
        drawable = resources.getDrawable(CloseIcons.WHITE);
      } else if ("black".equals(closeIcon)) {
        drawable = resources.getDrawable(CloseIcons.BLACK);
      }
    } catch (Resources.NotFoundException e) {
      mh0.b("Close button resource not found, falling back to default.");
    }

    if (drawable != null) {
      this.closeButton.setImageDrawable(drawable);
      this.closeButton.setScaleType(ImageView.ScaleType.CENTER);
    } else {
      this.closeButton.setImageResource(android.R.drawable.btn_dialog);
    }

  }
}
