// Stand-in for Google Mobile Ads' ad request (shrunk name e2.f_2) and its builder.
package e2;

public class f_2 {

  /** Builder of a request. */
  public static class a_2 {

    /**
     * Always builds an empty request; the real builder also takes keywords and extras.
     */
    public f_2 c() {
      return new f_2();
    }
  }
}
