/*
 * Click handler that keeps only the activity reference. Its onClick is native, and the static
 * block passes the class to SoLoad295726598.loadJ2CSo first.
 */
package org.calderel.teleri.authmanager;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$28 implements View.OnClickListener {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$28.class);
    }
    
    public ManageBluetoothKeyActivity$28(ManageBluetoothKeyActivity activity) {
        this$0 = activity;
        
    }
    
    @Override
    public native void onClick(View view);
    
}
