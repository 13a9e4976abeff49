/*
 * Dialog cancel listener that keeps the activity reference and receives the cancelled
 * DialogInterface. onCancel is native, bound after the static SoLoad295726598.loadJ2CSo call.
 */
package org.calderel.teleri.authmanager;

import android.content.DialogInterface;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$30 implements DialogInterface.OnCancelListener {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$30.class);
    }
    
    public ManageBluetoothKeyActivity$30(ManageBluetoothKeyActivity activity) {
        this$0 = activity;
        
    }
    
    @Override
    public native void onCancel(DialogInterface dialog);
    
}
