/*
 * Carries the activity, its saved-state bundle and join point in its state array and, when run,
 * passes them in that order to SearchPoiActivity.onCreateAroundBody, returning null.
 */
package org.calderel.teleri.searchpoi;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Description: AroundClosure for onCreate
 */
public class SearchPoiActivityOnCreateClosure extends AroundClosure {

    public SearchPoiActivityOnCreateClosure(Object[] args){
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SearchPoiActivity.onCreateAroundBody((SearchPoiActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
