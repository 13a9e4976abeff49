/*
 * Focus listener that keeps the activity reference. onFocusChange gets the view and whether it
 * gained focus, and is native, bound after the static SoLoad295726598.loadJ2CSo call.
 */
package org.calderel.teleri.authmanager;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$3 implements View.OnFocusChangeListener {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$3.class);
    }
    
    public ManageBluetoothKeyActivity$3(ManageBluetoothKeyActivity activity) {
        this$0 = activity;
        
    }
    
    @Override
    public native void onFocusChange(View v, boolean hasFocus);
    
}
