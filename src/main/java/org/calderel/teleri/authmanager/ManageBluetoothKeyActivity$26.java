/*
 * Checked-state listener that keeps the activity and an OK text view given at construction.
 * onCheckedChanged gets the button and its new state, is native, and is bound after the static
 * SoLoad295726598.loadJ2CSo call.
 */
package org.calderel.teleri.authmanager;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$26 implements CompoundButton.OnCheckedChangeListener {
    
    public final ManageBluetoothKeyActivity this$0;
    public final TextView val$mBtOk;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$26.class);
    }
    
    public ManageBluetoothKeyActivity$26(ManageBluetoothKeyActivity activity, TextView mBtOk) {
        this$0 = activity;
        val$mBtOk = mBtOk;
        
    }
    
    @Override
    public native void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    
}
