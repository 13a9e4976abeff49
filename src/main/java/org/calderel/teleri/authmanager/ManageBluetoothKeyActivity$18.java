/*
 * Single-button handler for a NormalDialog: the dialog goes to the SingleButtonClick constructor
 * and the activity is kept. onSingleClick is native, bound after the static
 * SoLoad295726598.loadJ2CSo call.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;

public class ManageBluetoothKeyActivity$18 extends SingleButtonClick {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$18.class);
    }
    
    public ManageBluetoothKeyActivity$18(ManageBluetoothKeyActivity activity, NormalDialog dialog) {
        super(dialog);
        this$0 = activity;
        
    }
    
    @Override
    public native void onSingleClick();
    
}
