/*
 * Success consumer that belongs to click handler $24, reached through this$1, and receives the
 * response string. Its accept is native, bound after the static SoLoad295726598.loadJ2CSo call.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ManageBluetoothKeyActivity$24$1 implements Consumer<String> {
    
    public final ManageBluetoothKeyActivity$24 this$1;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$24$1.class);
    }
    
    public ManageBluetoothKeyActivity$24$1(ManageBluetoothKeyActivity$24 outer) {
        this$1 = outer;
        
    }
    
    @Override
    public native void accept(String s) throws Exception;
    
}
