// Stand-in for Google Mobile Ads' interstitial load callback (shrunk name p2.b_2).
package p2;

import e2.m_2;

public abstract class b_2 {

  /** The load failed. */
  public void a(m_2 error) {}

  /** The ad was loaded. */
  public void b(a_2 ad) {}
}
