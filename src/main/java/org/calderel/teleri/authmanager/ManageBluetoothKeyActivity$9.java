/*
 * Error consumer for an RxJava subscription, which receives the Throwable. Its accept is native,
 * and the static block passes the class to SoLoad295726598.loadJ2CSo first.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ManageBluetoothKeyActivity$9 implements Consumer<Throwable> {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$9.class);
    }
    
    public ManageBluetoothKeyActivity$9(ManageBluetoothKeyActivity activity) {
        this$0 = activity;
        
    }
    
    @Override
    public native void accept(Throwable throwable) throws Exception;
    
}
