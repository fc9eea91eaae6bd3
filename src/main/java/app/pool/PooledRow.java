package app.pool;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import data.Row;
import data.ValueVisitor;

/**
 * An implementation of {@link Row} that's backed by typed arrays and is
 * pooled by capacity so instances can be reused.
 */
public class PooledRow implements Row, ValueVisitor
{
  /**
   * If a row is released, it will be returned to a pool so to be
   * ready for reuse
   */
  final static TreeMap<Integer, PooledRow> pool = new TreeMap<>();
  private volatile String key;
  int count;
  final int capacity;

  // Type per index: 1 null, 2 long, 3 double, 4 string, 5 blob
  private final int[] types;
  final long[] longs;
  final double[] doubles;
  final String[] strings;
  final byte[][] blobs;

  /**
   * Arrays get one extra slot because values are addressed by indexes 1 through count; replay
   * never reads slot 0.
   */
  private PooledRow(int capacity)
  {
    this.capacity = capacity;
    int actual = this.capacity + 1;
    this.types = new int[actual];
    this.longs = new long[actual];
    this.doubles = new double[actual];
    this.strings = new String[actual];
    this.blobs = new byte[actual][];
  }

  /**
   * Once more than 15 capacities are pooled, the largest are dropped until 10 remain; with 16
   * entries the 6 biggest go.
   */
  private static void trimPool()
  {
    if (pool.size() > 15) {
      int count = pool.size() - 10;
      for (Iterator<Integer> it = pool.descendingKeySet().iterator(); count-- > 0;) {
        it.next();
        it.remove();
      }
    }
  }

  public static PooledRow obtain(String key, int count)
  {
    synchronized (pool)
    {
      // Takes the smallest pooled row whose capacity is at least count, so a row of capacity 8 can
      // serve a request for 5.
      Map.Entry<Integer,PooledRow> e = pool.ceilingEntry(count);
      if (e != null) {
        pool.remove(e.getKey());
        PooledRow pr = e.getValue();
        // The slot types are cleared, so slots the new user leaves unwritten are skipped on replay.
        Arrays.fill(pr.types, 0);
        pr.setup(key, count);
        return pr;
      }
    }

    PooledRow pr = new PooledRow(count);
    pr.setup(key, count);
    return pr;
  }

  @Override
  public void putBlob(int index, byte[] blob)
  {
    types[index] = 5;
    blobs[index] = blob;
  }

  public void release()
  {
    /*
     * Return itself back to the pool
     */
    synchronized (pool)
    {
      // The pool holds one row per capacity, so this replaces any row already pooled at the same
      // capacity.
      pool.put(capacity, this);
      trimPool();
    }
  }

  @Override
  public void putNull(int index)
  {
    types[index] = 1;
  }

  @Override
  public void replay(ValueVisitor visitor)
  {
    // Type 0, left in a slot never written, matches no case and is skipped.
    for (int index=1; index <= this.count; index++) {
      int type = types[index];
      switch (type) {
      case 1:
        visitor.putNull(index);
        break;

      case 2:
        visitor.putLong(index, longs[index]);
        break;

      case 3:
        visitor.putDouble(index, doubles[index]);
        break;

      case 4:
        visitor.putString(index, strings[index]);
        break;

      case 5:
        visitor.putBlob(index, blobs[index]);
        break;
      }
    }
  }

  @Override
  public void close()
  {
    /*
     * Nothing to close; pooling is done through release()
     */
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getKey()
  {
    return this.key;
  }

  @Override
  public void putString(int index, String value)
  {
    this.types[index] = 4;
    this.strings[index] = value;
  }

  @Override
  public void putDouble(int index, double value)
  {
    this.types[index] = 3;
    this.doubles[index] = value;
  }

  void setup(String key, int count)
  {
    this.key = key;
    this.count = count;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void putLong(int index, long value)
  {
    this.types[index] = 2;
    this.longs[index] = value;
  }
}
