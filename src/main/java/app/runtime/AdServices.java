/*
 * Process-wide holder of the application's Resources. init stores them from any Context, and
 * resources() returns what was stored, or null until init has run.
 */
package app.runtime;

import android.content.Context;
import android.content.res.Resources;

/**
 * Holds the Resources that carry the ad drawables; one per process.
 */
public final class AdServices {
  private static final AdServices INSTANCE = new AdServices();
  /**
   * Volatile, so a value that init sets on one thread is seen by readers on another.
   */
  private volatile Resources resources;

  private AdServices() {
  }

  public static AdServices instance() {
    return INSTANCE;
  }

  /**
   * Takes the resources of the app that context belongs to.
   */
  public void init(Context context) {
    resources = context.getApplicationContext().getResources();
  }

  /**
   * The resources, or null before {@link #init}.
   */
  public Resources resources() {
    return resources;
  }
}
