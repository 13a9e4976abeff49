/*
 * Posted about 100 ms after the PIN becomes full; it calls onPinEntered only while the fragment is
 * still added, so a late post after removal does nothing.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

public class BindCarSetPINFragment$1 implements Runnable {
    public final BindCarSetPINFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarSetPINFragment$1.class);
    }

    public BindCarSetPINFragment$1(BindCarSetPINFragment this$0) {
        this.this$0 = this$0;
    }


    @Override
    public void run() {
        if (this$0.isAdded()) {
            this$0.onPinEntered();
        }
    }
}
