package app.internal;

/**
 * Null and equality checks used by the library classes.
 */
public final class Checks {
  private Checks() {
  }

  /**
   * Equality that treats two nulls as equal.
   */
  public static boolean areEqual(Object first, Object second) {
    return first == null ? second == null : first.equals(second);
  }

  /**
   * Throws NullPointerException naming the parameter when value is null.
   */
  public static void checkParameterNotNull(Object value, String name) {
    if (value == null) {
      throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
  }

  public static void checkNotNull(Object value) {
    if (value == null) {
      throw new NullPointerException();
    }
  }
}
