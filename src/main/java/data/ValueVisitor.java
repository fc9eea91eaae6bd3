/*
 * One typed call per value. Indexes start at 1, and a null value has its own call instead of a
 * null argument.
 */
package data;

/**
 * Receives the values of a row, addressed by index from 1.
 */
public interface ValueVisitor {
  void putNull(int index);

  void putLong(int index, long value);

  void putDouble(int index, double value);

  void putString(int index, String value);

  void putBlob(int index, byte[] blob);
}
