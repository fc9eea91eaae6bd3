// Stands in for Google Mobile Ads' `mh0` (com.google.android.gms.internal.ads): its log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class mh0 {
  private mh0() {
  }

  /** Logs message as a warning. */
  public static void b(String message) {
    Log.w("Ads", message);
  }
}
