/*
 * Runs the body of ScanLoginCarActivity.onDestroy for an around advice, taking the activity and
 * join point from its state array in that order.
 */
package org.calderel.teleri.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ScanLoginCarActivity$AjcClosure3 extends AroundClosure {
    public ScanLoginCarActivity$AjcClosure3(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] args) {
        Object[] objArray = this.state;
        ScanLoginCarActivity.onDestroy_aroundBody2((ScanLoginCarActivity) objArray[0], (JoinPoint) objArray[1]);
        return null;
    }
}
