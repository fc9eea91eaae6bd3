/*
 * Lifecycle event dispatcher for MyApplication: it ignores catch-all dispatches and calls
 * onMoveToForeground on ON_START, gated by the logger when one is given.
 */
package com.renlazo.lightbulb;

import androidx.lifecycle.f_2;
import androidx.lifecycle.i_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.r_2;

public class MyApplication_LifecycleAdapter implements f_2 {
  final MyApplication application;

  MyApplication_LifecycleAdapter(MyApplication application) {
    this.application = application;
  }

  @Override
  public void a(m_2 owner, i_2.b_2 event, boolean onAny, r_2 logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == i_2.b_2.ON_START) {
      // With a logger, the call happens only if logger.a accepts the method name with 1; without
      // one it always happens.
      if (!hasLogger || logger.a("onMoveToForeground", 1)) {
        application.onMoveToForeground();
        return;
      }
    }
  }
}
