/*
 * Click handler that keeps the activity and the CustomDialog it belongs to, both given at
 * construction. Its onClick is native, and the static block passes the class to
 * SoLoad295726598.loadJ2CSo first.
 */
package org.calderel.teleri.authmanager;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.CustomDialog;

public class ManageBluetoothKeyActivity$5 implements View.OnClickListener {
    
    public final ManageBluetoothKeyActivity this$0;
    public final CustomDialog val$dialog;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$5.class);
    }
    
    public ManageBluetoothKeyActivity$5(ManageBluetoothKeyActivity activity, CustomDialog dialog) {
        this$0 = activity;
        val$dialog = dialog;
        
    }
    
    @Override
    public native void onClick(View view);
    
}
