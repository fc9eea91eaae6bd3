// Stand-in for AndroidX's ProcessLifecycleOwner (shrunk name v_2): the lifecycle of the whole
// app process. ON_START when the first activity starts, ON_STOP when the last one stops; an
// activity stopped for a configuration change (rotation) sends neither.
// The real library registers through a manifest ContentProvider, which Robolectric does not
// create at app start; this owner attaches itself to the current Application instead.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

/**
 * Only ON_START and ON_STOP are sent here, ON_STOP at once. AndroidX also sends ON_CREATE,
 * ON_RESUME and ON_PAUSE, and holds pause and stop back briefly after the last activity leaves.
 */
public class v_2 implements m_2, Application.ActivityLifecycleCallbacks {

  private static v_2 instance;

  private final Application application;
  private final i_2 lifecycle = new i_2(this);
  private int startedCount;
  private boolean stopSent = true;

  private v_2(Application application) {
    this.application = application;
    application.registerActivityLifecycleCallbacks(this);
  }

  /** The owner for the process (its current Application). */
  public static v_2 j() {
    Application application = ActivityThread.currentApplication();
    if (instance == null || instance.application != application) {
      instance = new v_2(application);
    }
    return instance;
  }

  @Override
  public i_2 a() {
    return lifecycle;
  }

  @Override
  public void onActivityStarted(Activity activity) {
    if (startedCount++ == 0 && stopSent) {
      stopSent = false;
      lifecycle.dispatch(i_2.b_2.ON_START);
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    if (--startedCount == 0 && !activity.isChangingConfigurations()) {
      stopSent = true;
      lifecycle.dispatch(i_2.b_2.ON_STOP);
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

  @Override
  public void onActivityResumed(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityDestroyed(Activity activity) {}
}
