/*
 * Dialog button handler for a NormalDialog, built on VerticalTwoButtonClick and holding the
 * fragment in this$0. Both button callbacks, onTopClick and onBottomClick, are native methods; the
 * static block calls loadJ2CSo when the class is initialised.
 */
package org.calderel.teleri.bindcar;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.VerticalTwoButtonClick;

public class BindCarVerifyVehiclesFragment$11 extends VerticalTwoButtonClick {
    public final BindCarVerifyVehiclesFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarVerifyVehiclesFragment$11.class);
    }

    public BindCarVerifyVehiclesFragment$11(final BindCarVerifyVehiclesFragment this$0, final NormalDialog dialog) {
        super(dialog);
        this.this$0 = this$0;
    }

    @Override
    public native void onBottomClick();

    @Override
    public native void onTopClick();
}
