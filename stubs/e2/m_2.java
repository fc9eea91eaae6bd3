// Stand-in for Google Mobile Ads' load error (shrunk name e2.m_2), an ad error raised by a load.
package e2;

public class m_2 extends a_2 {

  /**
   * Carries no response info, unlike the real load error.
   */
  public m_2(String message) {
    super(message);
  }
}
