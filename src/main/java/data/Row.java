/*
 * A row contract: a key, a replay of the row's values into a visitor, and a close.
 */
package data;

/**
 * A keyed row of values that it hands to a {@link ValueVisitor}.
 */
public interface Row {
  String getKey();

  void replay(ValueVisitor visitor);

  void close();
}
