/*
 * Click handler that keeps only the activity reference. Its onClick is native, and its nested
 * consumers $23$1 and $23$2 reach it through their this$1 field.
 */
package org.calderel.teleri.authmanager;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$23 implements View.OnClickListener {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$23.class);
    }
    
    public ManageBluetoothKeyActivity$23(ManageBluetoothKeyActivity activity) {
        this$0 = activity;
        
    }
    
    @Override
    public native void onClick(View view);
    
}
