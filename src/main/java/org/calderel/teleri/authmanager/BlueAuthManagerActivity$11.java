/*
 * Same shape as BlueAuthManagerActivity$10: the activity and a BlueAuthAgreeDialog are captured
 * once. Only the native onClick body sets the two listeners apart.
 */
package org.calderel.teleri.authmanager;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.BlueAuthAgreeDialog;

public class BlueAuthManagerActivity$11 implements View.OnClickListener {
    public final BlueAuthManagerActivity this$0;
    public final BlueAuthAgreeDialog val$agreeDialog;

    static {
        // Registration runs once at class initialization, ahead of the first onClick.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BlueAuthManagerActivity$11.class);
    }

    public BlueAuthManagerActivity$11(BlueAuthManagerActivity blueAuthManagerActivity, BlueAuthAgreeDialog blueAuthAgreeDialog) {
        this.this$0 = blueAuthManagerActivity;
        this.val$agreeDialog = blueAuthAgreeDialog;
    }

    @Override
    public native void onClick(View v);
}
