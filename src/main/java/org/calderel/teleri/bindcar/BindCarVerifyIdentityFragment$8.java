package org.calderel.teleri.bindcar;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

/**
 * One of three picture-view listeners of the same shape, with separate callbacks for the default,
 * failed and shown image states.
 */
public class BindCarVerifyIdentityFragment$8 implements MyUploadPictureView.MyOnClickListener {
    public final BindCarVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$8.class);
    }

    public BindCarVerifyIdentityFragment$8(BindCarVerifyIdentityFragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public native void onDefaultImvClick(View v);

    @Override
    public native void onFailImvClick(View v);

    @Override
    public native void onShowImvClick(View v);
}
