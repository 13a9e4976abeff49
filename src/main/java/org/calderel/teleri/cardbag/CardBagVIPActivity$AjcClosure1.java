/*
 * Holds the activity, bundle and join point so an around aspect can later resume the activity's
 * real onCreate work by calling run.
 */
package org.calderel.teleri.cardbag;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CardBagVIPActivity$AjcClosure1 extends AroundClosure {
    public CardBagVIPActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CardBagVIPActivity.onCreate_aroundBody0((CardBagVIPActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
