/*
 * Extends the AspectJ runtime's AroundClosure: the constructor passes its argument array to the
 * superclass, and run, which takes an Object array and returns an Object, is declared native.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class UploadPic4UnbindUsedCarActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadPic4UnbindUsedCarActivity$AjcClosure1.class);
    }

    public UploadPic4UnbindUsedCarActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] objArr);
}
