// Stands in for Google Mobile Ads' `fh0` (com.google.android.gms.internal.ads): screen unit
// conversion.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.TypedValue;

public final class fh0 {
  private fh0() {
  }

  /** dp to whole pixels for context's display. */
  public static int z(Context context, int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
  }
}
