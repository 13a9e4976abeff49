/*
 * Two-button dialog handler. The NormalDialog goes to the HorizontalTwoButtonClick superclass, and
 * the fragment and an OrderInfoBean are kept for the clicks. onRightClick and onLeftClick are both
 * native, registered when the static block loads the library for this class.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bindcar.bean.OrderInfoBean;
import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;

public class BindCarVerifyIdentityFragment$35 extends HorizontalTwoButtonClick {
    public final BindCarVerifyIdentityFragment this$0;
    public final OrderInfoBean val$mOrderInfoData;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyIdentityFragment$35.class);
    }

    public BindCarVerifyIdentityFragment$35(BindCarVerifyIdentityFragment fragment, NormalDialog normalDialog, OrderInfoBean mOrderInfoData) {
        super(normalDialog);
        this.this$0 = fragment;
        this.val$mOrderInfoData = mOrderInfoData;
    }

    @Override
    public native void onRightClick();

    @Override
    public native void onLeftClick();
}
