/*
 * Packs an activity's onCreate arguments for around advice and replays the onCreate body when run.
 */
package org.calderel.teleri.flutter;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FlutterDemoActivity$AjcClosure1 extends AroundClosure {
   public FlutterDemoActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // The casts rely on the slot order set in onCreate: activity, bundle, join point.
      FlutterDemoActivity.onCreate_aroundBody0((FlutterDemoActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
