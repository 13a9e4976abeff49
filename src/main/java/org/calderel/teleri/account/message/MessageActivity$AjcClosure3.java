/*
 * AspectJ AroundClosure that keeps the argument array passed to its constructor; run is declared
 * native, so its body comes from native code.
 */
package org.calderel.teleri.account.message;

import com.j2c.enhance.SoLoad295726598;

import org.aspectj.runtime.internal.AroundClosure;

public class MessageActivity$AjcClosure3 extends AroundClosure {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MessageActivity$AjcClosure3.class);
    }

    public MessageActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public native Object run(Object[] args);
}
