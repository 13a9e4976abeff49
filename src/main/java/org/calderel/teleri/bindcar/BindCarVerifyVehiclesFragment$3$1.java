/*
 * Click listener that holds a BindCarVerifyVehiclesFragment$3 consumer in this$1 rather than the
 * fragment. It reaches the fragment only through that consumer's public this$0, and its onClick is
 * native.
 */
package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class BindCarVerifyVehiclesFragment$3$1 implements View.OnClickListener {
    public final BindCarVerifyVehiclesFragment$3 this$1;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$3$1.class);
    }

    public BindCarVerifyVehiclesFragment$3$1(final BindCarVerifyVehiclesFragment$3 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public native void onClick(final View view);
}
