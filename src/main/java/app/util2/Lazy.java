package app.util2;

/**
 * A value made on first use.
 */
public interface Lazy<T> {
  T getValue();
}
