/*
 * Click handler that keeps the activity and two check boxes given at construction. Its onClick is
 * native, and the static block hands this class to SoLoad295726598.loadJ2CSo before any instance
 * exists.
 */
package org.calderel.teleri.authmanager;

import android.view.View;
import android.widget.CheckBox;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$11 implements View.OnClickListener {
    
    public final ManageBluetoothKeyActivity this$0;
    public final CheckBox val$alWaysCb;
    public final CheckBox val$custormCb;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$11.class);
    }
    
    public ManageBluetoothKeyActivity$11(ManageBluetoothKeyActivity activity, CheckBox alWaysCb, CheckBox custormCb) {
        this$0 = activity;
        val$alWaysCb = alWaysCb;
        val$custormCb = custormCb;
        
    }
    
    @Override
    public native void onClick(View view);
    
}
