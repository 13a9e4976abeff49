/*
 * A popup dismiss listener bound to one BindCarMainActivity; onDismiss is native. The help popup
 * in that activity uses a lambda instead, which restores full window alpha on dismiss.
 */
package org.calderel.teleri.bindcar;

import android.widget.PopupWindow;

import com.j2c.enhance.SoLoad295726598;

public class BindCarMainActivity$5 implements PopupWindow.OnDismissListener {
    public final BindCarMainActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarMainActivity$5.class);
    }

    public BindCarMainActivity$5(BindCarMainActivity this$0) {
        this.this$0 = this$0;
    }


    @Override
    public native void onDismiss();
}
