/*
 * Popup dismiss listener that keeps only the activity reference. Its onDismiss is native, and the
 * static block passes the class to SoLoad295726598.loadJ2CSo first.
 */
package org.calderel.teleri.authmanager;

import android.widget.PopupWindow;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$17 implements PopupWindow.OnDismissListener {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$17.class);
    }
    
    public ManageBluetoothKeyActivity$17(ManageBluetoothKeyActivity activity) {
        this$0 = activity;
        
    }
    
    @Override
    public native void onDismiss();
    
}
