/*
 * ICallBack that keeps the activity and the action type fixed at construction. directResponse
 * receives a string and is native, bound after the static SoLoad295726598.loadJ2CSo call.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.base.ICallBack;

public class ManageBluetoothKeyActivity$20 implements ICallBack {
    
    public final ManageBluetoothKeyActivity this$0;
    public final int val$actionType;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$20.class);
    }
    
    public ManageBluetoothKeyActivity$20(ManageBluetoothKeyActivity activity, int actionType) {
        this$0 = activity;
        val$actionType = actionType;
        
    }
    
    @Override
    public native void directResponse(String smgStr);
    
}
