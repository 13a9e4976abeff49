/*
 * Click handler that keeps the activity and two privilege text views given at construction. Its
 * onClick is native, and the static block hands this class to SoLoad295726598.loadJ2CSo before any
 * instance exists.
 */
package org.calderel.teleri.authmanager;

import android.view.View;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

public class ManageBluetoothKeyActivity$14 implements View.OnClickListener {
    
    public final ManageBluetoothKeyActivity this$0;
    public final TextView val$mTvFullAuth;
    public final TextView val$mTvMinAuth;
    
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ManageBluetoothKeyActivity$14.class);
    }
    
    public ManageBluetoothKeyActivity$14(ManageBluetoothKeyActivity activity, TextView mTvFullAuth, TextView mTvMinAuth) {
        this$0 = activity;
        val$mTvFullAuth = mTvFullAuth;
        val$mTvMinAuth = mTvMinAuth;
        
    }
    
    @Override
    public native void onClick(View view);
    
}
