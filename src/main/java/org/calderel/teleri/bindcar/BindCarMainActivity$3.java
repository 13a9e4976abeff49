/*
 * A second click listener bound to one BindCarMainActivity through this$0; like the other
 * listeners here, its onClick is a native method with no Java body.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class BindCarMainActivity$3 implements View.OnClickListener {
    public final BindCarMainActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarMainActivity$3.class);
    }

    public BindCarMainActivity$3(BindCarMainActivity this$0) {
        this.this$0 = this$0;
    }


    @Override
    public native void onClick(View v);
}
