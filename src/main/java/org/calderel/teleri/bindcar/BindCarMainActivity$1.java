/*
 * A Runnable bound to one BindCarMainActivity through this$0; run has no Java body and is declared
 * native.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

public class BindCarMainActivity$1 implements Runnable {
    public final BindCarMainActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarMainActivity$1.class);
    }

    public BindCarMainActivity$1(BindCarMainActivity this$0) {
        this.this$0 = this$0;
    }


    @Override
    public native void run();
}
