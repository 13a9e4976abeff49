/*
 * Left and right button handler for a NormalDialog, wired through HorizontalTwoButtonClick, which
 * receives the dialog in the constructor. It keeps the fragment in this$0, and both onLeftClick
 * and onRightClick are native.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;

public class BindCarVerifyVehiclesFragment$15 extends HorizontalTwoButtonClick {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$15.class);
    }

    public BindCarVerifyVehiclesFragment$15(final BindCarVerifyVehiclesFragment this$0, final NormalDialog dialog) {
        super(dialog);
        this.this$0 = this$0;
    }

    @Override
    public native void onLeftClick();

    @Override
    public native void onRightClick();
}
