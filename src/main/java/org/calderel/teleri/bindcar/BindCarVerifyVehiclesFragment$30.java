/*
 * Second VerticalTwoButtonClick handler for a NormalDialog, holding the fragment in this$0. The
 * dialog goes to the superclass constructor first; onTopClick and onBottomClick are both native
 * methods.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.VerticalTwoButtonClick;

public class BindCarVerifyVehiclesFragment$30 extends VerticalTwoButtonClick {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$30.class);
    }

    public BindCarVerifyVehiclesFragment$30(final BindCarVerifyVehiclesFragment this$0, final NormalDialog dialog) {
        super(dialog);
        this.this$0 = this$0;
    }

    @Override
    public native void onBottomClick();

    @Override
    public native void onTopClick();
}
