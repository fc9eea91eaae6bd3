// Stand-in for AndroidX's LifecycleOwner (shrunk name m_2).
package androidx.lifecycle;

public interface m_2 {

  /** The owner's lifecycle. */
  i_2 a();
}
