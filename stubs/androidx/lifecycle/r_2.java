// Stand-in for AndroidX's MethodCallsLogger (shrunk name r_2): lets a generated adapter call each
// observer method once per kind of call.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class r_2 {

  private final Map<String, Integer> calledMethods = new HashMap<>();

  /** True the first time method is called with this call type. */
  public boolean a(String method, int type) {
    Integer seen = calledMethods.get(method);
    int mask = seen == null ? 0 : seen;
    calledMethods.put(method, mask | type);
    return (mask & type) == 0;
  }
}
