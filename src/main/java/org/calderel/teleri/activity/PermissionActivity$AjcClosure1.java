/*
 * Runs the body of PermissionActivity.onCreate for an around advice: it takes the activity, bundle
 * and join point from its state array and calls that body.
 */
package org.calderel.teleri.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PermissionActivity$AjcClosure1 extends AroundClosure {
    public PermissionActivity$AjcClosure1(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] objArray = this.state;
        PermissionActivity.onCreate_aroundBody0((PermissionActivity) objArray[0], (Bundle) objArray[1], (JoinPoint) objArray[2]);
        return null;
    }
}
