/*
 * AspectJ around-closure that lets DebugLogAspect run the real onCreate body: run passes the
 * application and join point that onCreate stored in state to onCreate_aroundBody0, and returns
 * null because onCreate is void.
 */
package org.calderel.teleri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ZXQApplication$AjcClosure1 extends AroundClosure {
    public ZXQApplication$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        ZXQApplication.onCreate_aroundBody0((ZXQApplication) state[0], (JoinPoint) state[1]);
        return null;
    }
}
