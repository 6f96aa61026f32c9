package com.elmevik.pik.movieplayer.Admanager;

import d.s.f_2;
import d.s.g_2;
import d.s.k_2;
import d.s.p;

public class MyApplication_LifecycleAdapter implements f_2 {
  public final MyApplication mReceiver;

  public MyApplication_LifecycleAdapter(MyApplication receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void a(k_2 owner, g_2.a event, boolean onAny,
          p logger) {
    boolean hasLogger = logger != null;
    // Dispatches with onAny are ignored; only ON_START reaches the receiver.
    if (onAny) {
      return;
    }
    if (event == g_2.a.ON_START) {
      if (hasLogger) {
        // Record the call so the observer method runs only once for this event.
        Integer calledMask = logger.a.get("onMoveToForeground");
        int mask = calledMask != null ? calledMask : 0;
        boolean wasCalled = (mask & 1) != 0;
        // Bit 1 marks onMoveToForeground as called for this logger. A second dispatch of the same
        // event through the same logger returns without calling it again.
        logger.a.put("onMoveToForeground", mask | 1);
        if (wasCalled) {
          return;
        }
      }
      mReceiver.onMoveToForeground();
      return;
    }
  }
}
