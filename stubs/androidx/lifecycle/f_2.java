// Stand-in for AndroidX's GeneratedAdapter (shrunk name f_2): the <observer>_LifecycleAdapter
// a lifecycle calls its observer through.
package androidx.lifecycle;

public interface f_2 {

  /** Delivers event to the observer; logger, when given, approves each call. */
  void a(m_2 owner, i_2.b_2 event, boolean onAny, r_2 logger);
}
