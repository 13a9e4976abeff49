package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

/**
 * A second click listener bound to the fragment. Its body is native and reaches state only through
 * this$0.
 */
public class BindCarVerifyVehiclesFragment$13 implements View.OnClickListener {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$13.class);
    }

    public BindCarVerifyVehiclesFragment$13(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onClick(final View view);
}
