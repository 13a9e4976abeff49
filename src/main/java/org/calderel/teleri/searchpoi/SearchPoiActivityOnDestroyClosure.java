/*
 * Carries the activity and its join point in its state array and, when run, passes them to
 * SearchPoiActivity.onDestroyAroundBody, returning null.
 */
package org.calderel.teleri.searchpoi;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Description: AroundClosure for onDestroy
 */
public class SearchPoiActivityOnDestroyClosure extends AroundClosure {

    public SearchPoiActivityOnDestroyClosure(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SearchPoiActivity.onDestroyAroundBody((SearchPoiActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
