/*
 * Converts dp to pixels; for example, 10 at density 2.0 gives 20.0.
 */
package app.util;

import android.content.Context;

/**
 * Scales sizes by the display density.
 */
public class DensityUtil {
  public static float scaleForDensity(float value, Context context) {
    return value * context.getResources().getDisplayMetrics().density;
  }
}
