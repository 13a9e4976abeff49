/*
 * Custom card that inflates a layout with three checkboxes for air control, seat heat and air
 * cleaning and routes all three to one native onCheckedChanged that the card itself implements.
 * Reading the selection back as a string and disabling the card are native too, registered by the
 * static block.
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

public class AuthRemoteCard extends LinearLayout implements CompoundButton.OnCheckedChangeListener{
    public Context mContext;
    public CheckBox mAirControlCb;
    public CheckBox mSeatHeatCb;
    public CheckBox mAirCleanCb;

    static {
        // registers the native method implementations of this class
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthRemoteCard.class);
    }

    public AuthRemoteCard(Context context) {
        this(context,null);
    }

    public AuthRemoteCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        View blueKey = View.inflate(mContext, R.layout.auth_manager_remote_function, this);
        mAirControlCb=(CheckBox)blueKey.findViewById(R.id.cb_air_control);
        mSeatHeatCb  =(CheckBox)blueKey.findViewById(R.id.cb_seat_heat);
        mAirCleanCb  =(CheckBox)blueKey.findViewById(R.id.cb_air_clean);
        mAirControlCb.setOnCheckedChangeListener(this);
        mSeatHeatCb  .setOnCheckedChangeListener(this);
        mAirCleanCb  .setOnCheckedChangeListener(this);
    }

    /**
     * Shared by all three boxes; the toggled box arrives as the first argument and its new checked
     * state as the second.
     */
    @Override
    public native void onCheckedChanged(CompoundButton arg0, boolean arg1);

    public native String getPrivilegeString();

    public native void setDisable();
}
