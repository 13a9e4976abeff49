/*
 * Runnable that onCreate posts 100 ms after start on first use; run calls access$000, which shows
 * the one-time explanation dialog and clears the stored first-use flag.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$1 implements Runnable {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$1.class);
    }
    
    public ManageBluetoothKeyActivity$1(ManageBluetoothKeyActivity activity) {
        this$0 = activity;
        
    }
    
    @Override
    public void run() {
        ManageBluetoothKeyActivity.access$000(this$0);
    }
    
}
