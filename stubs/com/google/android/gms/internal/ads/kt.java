// Stands in for Google Mobile Ads' `kt` (com.google.android.gms.internal.ads): the static ad
// settings that the interstitial close button reads.
package com.google.android.gms.internal.ads;

public final class kt {
  /** Close icon name: "default", "white" or "black". */
  public static final at a1 = new at("default");
  /** Fade-in of the close button, in ms; 0 means none. */
  public static final at b1 = new at(0L);
  /** Whether the fade has a listener. */
  public static final at c1 = new at(Boolean.TRUE);

  private kt() {
  }
}
