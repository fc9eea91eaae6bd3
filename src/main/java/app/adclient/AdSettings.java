/*
 * Process-wide singleton that returns a setting's current value by calling its get(). The private
 * constructor keeps INSTANCE the only object.
 */
package app.adclient;

import com.google.android.gms.internal.ads.at;

/**
 * Reads the ad settings; one per process.
 */
public final class AdSettings {
  private static final AdSettings INSTANCE = new AdSettings();

  private AdSettings() {
  }

  public static AdSettings instance() {
    return INSTANCE;
  }

  /**
   * The setting's current value.
   */
  public Object read(at setting) {
    return setting.get();
  }
}
