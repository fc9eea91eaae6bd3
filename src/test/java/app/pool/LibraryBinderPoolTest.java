/*
 * Robolectric tests of a pooled row's replay order and reuse, and of how
 * ObjectWrapper.Stub.asInterface tells a local stub from any other binder.
 */
package app.pool;

import static org.junit.Assert.*;

import android.os.Binder;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.binder.BinderStub;
import app.dynamic.ObjectWrapper;
import data.ValueVisitor;

@RunWith(RobolectricTestRunner.class)
public class LibraryBinderPoolTest {
  @Test
  public void replaysInIndexOrderAndReusesByCapacity() {
    PooledRow row = PooledRow.obtain("a", 4);
    row.putString(4, "s");
    row.putLong(1, 7L);
    row.putNull(2);
    StringBuilder seen = new StringBuilder();
    // A dynamic proxy records each call as its index and value, or as its index and a dash when
    // there is no value.
    ValueVisitor visitor = (ValueVisitor) Proxy.newProxyInstance(ValueVisitor.class.getClassLoader(),
        new Class<?>[] {ValueVisitor.class}, (p, m, a) -> {
          seen.append(a[0]).append(a.length > 1 ? a[1] : "-").append(' ');
          return null;
        });
    row.replay(visitor);
    // Values written out of order (4, 1, 2) are replayed in index order.
    assertEquals("17 2- 4s ", seen.toString());

    row.release();
    // A request for 5 slots does not reuse the released 4-slot row, but a request for 3 does, and
    // the reused row takes the new key.
    assertNotSame(row, PooledRow.obtain("b", 5));
    PooledRow again = PooledRow.obtain("c", 3);
    assertSame(row, again);
    assertEquals("c", again.getKey());
    // the new user's unwritten slots are skipped, not replayed from the last user
    again.putString(3, "t");
    seen.setLength(0);
    again.replay(visitor);
    assertEquals("3t ", seen.toString());
  }

  @Test
  public void asInterfaceGivesTheLocalStubOrAProxy() {
    ObjectWrapper local = new ObjectWrapper.Stub() {};
    assertSame(local, ObjectWrapper.Stub.asInterface(local.asBinder()));
    // Neither a plain Binder nor a stub with another descriptor counts as local, so each is
    // wrapped, and the wrapper hands back the same binder.
    for (Binder other : new Binder[] {new Binder(), new BinderStub("other")}) {
      ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(other);
      assertNotSame(other, proxy);
      assertSame(other, proxy.asBinder());
    }
  }
}
