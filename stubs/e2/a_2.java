// Stand-in for Google Mobile Ads' ad error (shrunk name e2.a_2).
package e2;

/**
 * Holds only a message, where the real ad error also has a code and domain.
 */
public class a_2 {

  private final String message;

  public a_2(String message) {
    this.message = message;
  }

  /** The error's message. */
  public String c() {
    return message;
  }
}
