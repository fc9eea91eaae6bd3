package app.functions;

/**
 * Makes a value on demand.
 */
public interface Initializer<T> {
  T create();
}
