/*
 * Runs the body of ScanLoginCarActivity.onCreate for an around advice, taking the activity, bundle
 * and join point from its state array in that order.
 */
package org.calderel.teleri.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanLoginCarActivity$AjcClosure1 extends AroundClosure {
    public ScanLoginCarActivity$AjcClosure1(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] objArray = this.state;
        ScanLoginCarActivity.onCreate_aroundBody0((ScanLoginCarActivity) objArray[0], (Bundle) objArray[1], (JoinPoint) objArray[2]);
        return null;
    }
}
