// Stand-in for AndroidX's Lifecycle (shrunk name i_2): holds observers and sends them events
// through each one's generated <observer class>_LifecycleAdapter.
package androidx.lifecycle;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class i_2 {

  /** Lifecycle events. */
  public enum b_2 { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

  private final m_2 owner;
  private final List<f_2> adapters = new ArrayList<>();

  i_2(m_2 owner) {
    this.owner = owner;
  }

  /** Adds an observer; it gets the events sent from now on. */
  public void a(l_2 observer) {
    try {
      Class<?> type = observer.getClass();
      Constructor<?> adapter =
          Class.forName(type.getName() + "_LifecycleAdapter", true, type.getClassLoader())
              .getDeclaredConstructor(type);
      adapter.setAccessible(true);
      adapters.add((f_2) adapter.newInstance(observer));
    } catch (ReflectiveOperationException e) {
      // With no generated adapter this throws; AndroidX instead calls the annotated methods by
      // reflection.
      throw new IllegalArgumentException("No lifecycle adapter for " + observer.getClass(), e);
    }
  }

  void dispatch(b_2 event) {
    for (f_2 adapter : new ArrayList<>(adapters)) {
      adapter.a(owner, event, false, null);
    }
  }
}
