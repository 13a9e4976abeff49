/*
 * Dialog dismiss listener that keeps the activity reference and receives the dismissed
 * DialogInterface. onDismiss is native, bound after the static SoLoad295726598.loadJ2CSo call.
 */
package org.calderel.teleri.authmanager;

import android.content.DialogInterface;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$29 implements DialogInterface.OnDismissListener {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$29.class);
    }
    
    public ManageBluetoothKeyActivity$29(ManageBluetoothKeyActivity activity) {
        this$0 = activity;
        
    }
    
    @Override
    public native void onDismiss(DialogInterface dialog);
    
}
