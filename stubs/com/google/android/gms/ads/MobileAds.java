// Stand-in for Google Mobile Ads' MobileAds (the shrunk app's names a and b kept): starts the ads
// service and holds the request configuration. No network; ready at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

  private static e2.u_2 requestConfiguration;

  /** Initializes the ads service and tells the listener its status. */
  public static void a(Context context, k2.c_2 listener) {
    // Calls the listener at once on this thread and ignores context, unlike the real SDK, which
    // reports after startup finishes.
    listener.a(new k2.b_2());
  }

  /** Sets the configuration every later request uses. */
  public static void b(e2.u_2 configuration) {
    requestConfiguration = configuration;
  }
}
