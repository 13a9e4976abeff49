/*
 * Editor action listener that keeps the activity reference. onEditorAction is native; under the
 * Android contract, a true result marks the IME action as consumed.
 */
package org.calderel.teleri.authmanager;

import android.view.KeyEvent;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$4 implements TextView.OnEditorActionListener {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$4.class);
    }
    
    public ManageBluetoothKeyActivity$4(ManageBluetoothKeyActivity activity) {
        this$0 = activity;
        
    }
    
    @Override
    public native boolean onEditorAction(TextView v, int actionId, KeyEvent event);
    
}
