// Stand-in for Google Mobile Ads' initialization listener (shrunk name k2.c_2).
package k2;

public interface c_2 {

  /** Called once the ads service is initialized. */
  void a(b_2 status);
}
