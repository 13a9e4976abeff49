/*
 * A click listener bound to one BindCarMainActivity through this$0; onClick is declared native, so
 * what a click does is not written in Java.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class BindCarMainActivity$2 implements View.OnClickListener {
    public final BindCarMainActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarMainActivity$2.class);
    }

    public BindCarMainActivity$2(BindCarMainActivity this$0) {
        this.this$0 = this$0;
    }


    @Override
    public native void onClick(View v);
}
