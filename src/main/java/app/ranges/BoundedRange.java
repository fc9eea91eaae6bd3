package app.ranges;

/**
 * The ints from start to end, both included.
 */
public final class BoundedRange {
  private final int start;
  private final int end;

  public BoundedRange(int start, int end) {
    this.start = start;
    this.end = end;
  }

  public boolean contains(int value) {
    return start <= value && value <= end;
  }
}
