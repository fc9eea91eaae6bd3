// Stand-in for Google Mobile Ads' request configuration (shrunk name e2.u_2) and its builder.
package e2;

public class u_2 {

  private final int childDirectedTreatment;
  private final String maxAdContentRating;

  private u_2(int childDirectedTreatment, String maxAdContentRating) {
    this.childDirectedTreatment = childDirectedTreatment;
    this.maxAdContentRating = maxAdContentRating;
  }

  /** Builder of a configuration. */
  public static class a_2 {
    private int childDirectedTreatment = -1;
    private String maxAdContentRating = "";

    /** Sets the child-directed treatment tag. */
    public a_2 c(int tag) {
      childDirectedTreatment = tag;
      return this;
    }

    /** Sets the highest content rating of the ads served ("G", ...). */
    public a_2 b(String rating) {
      // Stores any string as given, while the real builder ignores ratings other than G, PG, T, MA
      // or unspecified.
      maxAdContentRating = rating;
      return this;
    }

    public u_2 a() {
      return new u_2(childDirectedTreatment, maxAdContentRating);
    }
  }
}
