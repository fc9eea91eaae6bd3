// Stand-in for Google Mobile Ads' interstitial ad (shrunk name p2.a_2). No network and no UI: a
// load with an ad unit id succeeds at once; showing has nothing to draw.
package p2;

import android.app.Activity;
import android.content.Context;

import e2.f_2;
import e2.m_2;

public abstract class a_2 {

  /** Loads an interstitial for adUnitId and hands it (or the error) to callback. */
  public static void b(Context context, String adUnitId, f_2 request, b_2 callback) {
    if (adUnitId == null || adUnitId.isEmpty()) {
      callback.a(new m_2("Invalid ad unit id"));
      return;
    }
    // Calls back at once on the caller's thread, unlike the real asynchronous load.
    callback.b(new a_2() {});
  }

  /** Shows the ad over activity; the stand-in has no screen to show. */
  public void e(Activity activity) {}
}
