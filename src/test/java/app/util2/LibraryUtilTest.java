/*
 * Plain JUnit tests of the bundled Version, Result and lazy helpers.
 */
package app.util2;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class LibraryUtilTest {
  @Test
  public void versionsOrderByPartsWithinRange() {
    // Parts compare as numbers, so 2 comes before 10.
    assertTrue(new Version(1, 2, 3).compareTo(new Version(1, 10, 0)) < 0);
    assertEquals(new Version(0, 255, 0), new Version(0, 255, 0));
    // Each part must lie within 0..255; 256 and -1 are rejected.
    assertThrows(IllegalArgumentException.class, () -> new Version(1, 256, 0));
    assertThrows(IllegalArgumentException.class, () -> new Version(-1, 0, 0));
  }

  @Test
  public void throwOnFailureRethrowsTheStoredException() {
    IOException cause = new IOException("x");
    // A success passes through without throwing.
    ResultKt.throwOnFailure(Result.success("ok"));
    try {
      ResultKt.throwOnFailure(ResultKt.createFailure(cause));
      fail();
    } catch (Throwable thrown) {
      // The very same exception object is rethrown, not a wrapper around it.
      assertSame(cause, thrown);
    }
  }

  @Test
  public void lazyMakesOnceAndRetriesAfterAThrow() {
    int[] calls = {0};
    SynchronizedLazyImpl<String> lazy = new SynchronizedLazyImpl<>(() -> {
      // The first call throws and leaves the value unset. The second returns "v2", which is kept,
      // so the third getValue does not call the supplier.
      if (calls[0]++ == 0) {
        throw new IllegalStateException();
      }
      return "v" + calls[0];
    }, null);
    assertThrows(IllegalStateException.class, lazy::getValue);
    assertEquals("Lazy value not initialized yet.", lazy.toString());
    assertEquals("v2", lazy.getValue());
    assertEquals("v2", lazy.getValue());
    assertEquals(2, calls[0]);
  }
}
