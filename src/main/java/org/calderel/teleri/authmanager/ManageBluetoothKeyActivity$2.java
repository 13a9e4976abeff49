/*
 * Text watcher that keeps the activity reference. All three callbacks are native and are bound
 * after the static SoLoad295726598.loadJ2CSo call. The phone field's listener in initEvents is a
 * separate inline watcher.
 */
package org.calderel.teleri.authmanager;

import android.text.Editable;
import android.text.TextWatcher;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$2 implements TextWatcher {
    
    public final ManageBluetoothKeyActivity this$0;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$2.class);
    }
    
    public ManageBluetoothKeyActivity$2(ManageBluetoothKeyActivity activity) {
        this$0 = activity;
        
    }
    
    @Override
    public native void afterTextChanged(Editable s);
    
    @Override
    public native void beforeTextChanged(CharSequence s, int start, int count, int after);
    
    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);
    
}
