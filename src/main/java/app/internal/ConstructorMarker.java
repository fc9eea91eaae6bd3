package app.internal;

/**
 * Marks the synthetic constructors; only ever passed as null.
 */
public final class ConstructorMarker {
  private ConstructorMarker() {
  }
}
