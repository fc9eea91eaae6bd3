// Stand-in for Google Mobile Ads' app open ad (shrunk name g2.a_2). No network and no UI: a load
// with an ad unit id succeeds at once, and showing an ad reports it shown, then dismissed.
package g2;

import android.app.Activity;
import android.content.Context;

import e2.f_2;
import e2.l_2;
import e2.m_2;

public abstract class a_2 {

  private l_2 callback;

  /** Load callback: a failed, b loaded. */
  public abstract static class a_3 {
    public void a(m_2 error) {}

    public void b(a_2 ad) {}
  }

  /** Loads an app open ad for adUnitId and hands it (or the error) to callback. */
  public static void c(Context context, String adUnitId, f_2 request, a_3 callback) {
    if (adUnitId == null || adUnitId.isEmpty()) {
      callback.a(new m_2("Invalid ad unit id"));
      return;
    }
    // Calls back at once on the caller's thread, ignoring context and request; the real load
    // reports later, once the network answers.
    callback.b(new a_2() {});
  }

  /** Sets the callback told of the ad's display. */
  public void d(l_2 callback) {
    this.callback = callback;
  }

  /** Shows the ad over activity: shown, then (there being no screen to close) dismissed. */
  public void e(Activity activity) {
    if (callback != null) {
      callback.e();
      callback.b();
    }
  }
}
