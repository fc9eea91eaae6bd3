package app.util2;

/**
 * Marks a lazy value that has not been made yet.
 */
public final class UninitializedValue {
  public static final UninitializedValue INSTANCE = new UninitializedValue();

  private UninitializedValue() {
  }
}
