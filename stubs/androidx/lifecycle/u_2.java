// Stand-in for AndroidX's @OnLifecycleEvent (shrunk name u_2): names the event a method observes.
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface u_2 {
  i_2.b_2 value();
}
