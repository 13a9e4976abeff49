package org.calderel.teleri.account;

import org.aspectj.lang.JoinPoint;
import android.os.Bundle;
import com.j2c.enhance.SoLoadHelper;

import org.aspectj.runtime.internal.AroundClosure;

public class ModifyTaobaoAccountActivity$AjcClosure1 extends AroundClosure {
    static {
        SoLoadHelper.loadJ2CSo("org.calderel.teleri_alijtca_plus", ModifyTaobaoAccountActivity$AjcClosure1.class);
    }

    public ModifyTaobaoAccountActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] objArr);
}
