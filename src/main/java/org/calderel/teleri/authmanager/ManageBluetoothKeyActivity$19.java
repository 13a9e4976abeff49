/*
 * Button handler for the grant confirmation dialog that grandBluetoothKey builds. The right button
 * starts inputPinCodeNew(0), so the grant request is sent only after the PIN check passes.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.HorizontalTwoButtonClick;
import org.calderel.teleri.dialog.NormalDialog;

public class ManageBluetoothKeyActivity$19 extends HorizontalTwoButtonClick {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$19.class);
    }
    
    public ManageBluetoothKeyActivity$19(ManageBluetoothKeyActivity activity, NormalDialog dialog) {
        super(dialog);
        this$0 = activity;
        
    }
    
    /**
     * The left button adds no action of its own.
     */
    @Override
    public void onLeftClick() {
    }
    
    @Override
    public void onRightClick() {
        // 确认后先校验PIN码，再授权
        this$0.inputPinCodeNew(0);
    }
    
}
