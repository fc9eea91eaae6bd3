/*
 * Static check that returns true only on API level 21 (Lollipop) or later. It cannot be
 * instantiated.
 */
package app.compat;

import android.os.Build;

/**
 * Whether the platform is new enough for the custom close icons.
 */
public final class PlatformCheck {
  private PlatformCheck() {
  }

  public static boolean isSupported() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }
}
