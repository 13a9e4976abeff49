/*
 * Success consumer for an RxJava subscription, which receives the response string. Its accept is
 * native and may throw, and the static block passes the class to SoLoad295726598.loadJ2CSo first.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ManageBluetoothKeyActivity$21 implements Consumer<String> {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$21.class);
    }
    
    public ManageBluetoothKeyActivity$21(ManageBluetoothKeyActivity activity) {
        this$0 = activity;
        
    }
    
    @Override
    public native void accept(String s) throws Exception;
    
}
