/*
 * Error consumer that belongs to click handler $25, reached through this$1, and receives the
 * Throwable. Its accept is native, bound after the static SoLoad295726598.loadJ2CSo call.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

public class ManageBluetoothKeyActivity$25$2 implements Consumer<Throwable> {
    
    public final ManageBluetoothKeyActivity$25 this$1;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$25$2.class);
    }
    
    public ManageBluetoothKeyActivity$25$2(ManageBluetoothKeyActivity$25 outer) {
        this$1 = outer;
        
    }
    
    @Override
    public native void accept(Throwable throwable) throws Exception;
    
}
