/*
 * Wraps the real onCreate body so an around aspect can run it: run unpacks the activity, the
 * Bundle and the join point from its state array and calls onCreate_aroundBody0.
 */
package org.calderel.teleri.mall;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HardwareListActivity$AjcClosure1 extends AroundClosure { 
   public HardwareListActivity$AjcClosure1(Object[] args) { 
      super(args);
   }
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      HardwareListActivity.onCreate_aroundBody0((HardwareListActivity) state[0],(Bundle)state[1],(JoinPoint) state[2]);
      return null;
   }
}
