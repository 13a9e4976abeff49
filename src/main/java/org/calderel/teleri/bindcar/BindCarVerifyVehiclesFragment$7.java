package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

/**
 * Receives the upload view's three click callbacks: default, fail and show. All three are native
 * and act through this$0.
 */
public class BindCarVerifyVehiclesFragment$7 implements MyUploadPictureView.MyOnClickListener {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$7.class);
    }

    public BindCarVerifyVehiclesFragment$7(final BindCarVerifyVehiclesFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public native void onDefaultImvClick(final View view);

    @Override
    public native void onFailImvClick(final View view);

    @Override
    public native void onShowImvClick(final View view);
}
