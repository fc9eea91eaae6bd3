// Stand-in for Google Mobile Ads' full-screen content callback (shrunk name e2.l_2): what a
// full-screen ad tells its owner as it shows and goes away.
package e2;

/**
 * Lacks the real callback's click and impression events.
 */
public abstract class l_2 {

  /** The ad was dismissed. */
  public void b() {}

  /** The ad failed to show. */
  public void c(a_2 error) {}

  /** The ad was shown. */
  public void e() {}
}
