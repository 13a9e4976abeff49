/*
 * Click handler that keeps the activity and one check box given at construction. Its onClick is
 * native, and the static block passes the class to SoLoad295726598.loadJ2CSo first.
 */
package org.calderel.teleri.authmanager;

import android.view.View;
import android.widget.CheckBox;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$27 implements View.OnClickListener {
    
    public final ManageBluetoothKeyActivity this$0;
    public final CheckBox val$mCbGree;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$27.class);
    }
    
    public ManageBluetoothKeyActivity$27(ManageBluetoothKeyActivity activity, CheckBox mCbGree) {
        this$0 = activity;
        val$mCbGree = mCbGree;
        
    }
    
    @Override
    public native void onClick(View view);
    
}
