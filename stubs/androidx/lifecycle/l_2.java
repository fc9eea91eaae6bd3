// Stand-in for AndroidX's LifecycleObserver (shrunk name l_2): marks a class that observes a
// lifecycle through its generated <class>_LifecycleAdapter.
package androidx.lifecycle;

public interface l_2 {
}
