// Stand-in for AndroidX MultiDex (shrunk name i0.a_2): installs secondary dex files on old
// Android; the JVM host has none.
package i0;

import android.content.Context;

public class a_2 {

  /** Installs the app's secondary dex files: nothing to do here. */
  public static void l(Context context) {}
}
