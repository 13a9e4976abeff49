/*
 * Custom card that inflates a layout holding two checkboxes, full_auth_cb and min_auth_cb, and
 * exposes privilege reads and UI setters whose bodies are native methods registered by the static
 * block. Each checkbox has its own anonymous listener whose handler is also native and registered
 * from the listener's instance initializer. After attaching them, the constructor reads a
 * vehicle-function flag and, when it is off, locks the card to the min option.
 */
package org.calderel.teleri.authmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.R;
import org.calderel.teleri.utils.VehicleFunctionUtils;

public class AuthBluetoothKeyCard extends LinearLayout{
    public Context mContext;
    public CheckBox full_auth_cb, min_auth_cb;

    static {
        // registers the native method implementations of this class
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthBluetoothKeyCard.class);
    }

    public AuthBluetoothKeyCard(Context context) {
        // Cards created in code chain to the XML constructor with no attributes.
        this(context,null);
    }

    public AuthBluetoothKeyCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View blueKey = View.inflate(mContext, R.layout.auth_manager_blue_key_function, this);
        full_auth_cb = (CheckBox) blueKey.findViewById(R.id.full_auth_cb);
        min_auth_cb = (CheckBox) blueKey.findViewById(R.id.min_auth_cb);
        full_auth_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            {
                // registers the native implementation of this listener
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
            }

            @Override
            public native void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
        });
        min_auth_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            {
                // registers the native implementation of this listener
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
            }

            @Override
            public native void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
        });
        // The listeners are already attached, so setChecked(true) below runs min_auth_cb's native
        // handler when the box was unchecked; checking before attaching would skip that call.
        boolean bluetoothColigroup = VehicleFunctionUtils.getSingleVehicleFuncationInstance().
                getFunctionMap().get("1-3-1-2-0");
        if(!bluetoothColigroup){
            full_auth_cb.setEnabled(false);
            min_auth_cb.setChecked(true);
        }
    }

    public native int getPrivilege();

    public native void setPrivilegeUI(int rule_type);

    public native void setDisable();

    public native String getPrivilegeString();
}
