package org.calderel.teleri.authmanager;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.widget.CustomDialog;

/**
 * Click listener for one CustomDialog and its owning activity. Both are fixed at construction for
 * the listener's lifetime.
 */
public class BlueAuthManagerActivity$7 implements View.OnClickListener {
    public final BlueAuthManagerActivity this$0;
    public final CustomDialog val$dialog;

    static {
        // Class-load registration with SoLoad295726598, done before the first onClick.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BlueAuthManagerActivity$7.class);
    }

    public BlueAuthManagerActivity$7(BlueAuthManagerActivity blueAuthManagerActivity, CustomDialog customDialog) {
        this.this$0 = blueAuthManagerActivity;
        this.val$dialog = customDialog;
    }

    @Override
    public native void onClick(View v);
}
