/*
 * Button listener for BindcarCheckidDialog that captures a result code, the entered name and card
 * number, and a cancel flag when it is built. okClick and cancelClick are native and see those
 * values through the final fields. The static block binds both methods at class initialization.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.BindcarCheckidDialog;

public class BindCarVerifyIdentityFragment$40 implements BindcarCheckidDialog.OnBtnClickListener {
    public final BindCarVerifyIdentityFragment this$0;
    public final int val$code;
    public final String val$iDName;
    public final String val$iDNo;
    public final boolean val$cancel;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$40.class);
    }

    public BindCarVerifyIdentityFragment$40(BindCarVerifyIdentityFragment fragment, int code, String iDName, String iDNo, boolean cancel) {
        this.this$0 = fragment;
        this.val$code = code;
        this.val$iDName = iDName;
        this.val$iDNo = iDNo;
        this.val$cancel = cancel;
    }

    @Override
    public native void okClick();

    @Override
    public native void cancelClick();
}
