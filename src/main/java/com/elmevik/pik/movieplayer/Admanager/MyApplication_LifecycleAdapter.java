package com.elmevik.pik.movieplayer.Admanager;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApplication_LifecycleAdapter implements GeneratedAdapter {
  public final MyApplication mReceiver;

  public MyApplication_LifecycleAdapter(MyApplication receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
          MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Dispatches with onAny are ignored; only ON_START reaches the receiver.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Record the call so the observer method runs only once for this event: a second
        // dispatch of the same event through the same logger returns without calling it again.
        if (!logger.approveCall("onMoveToForeground", 1)) {
          return;
        }
      }
      mReceiver.onMoveToForeground();
      return;
    }
  }
}
