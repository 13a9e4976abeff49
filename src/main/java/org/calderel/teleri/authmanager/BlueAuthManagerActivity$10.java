/*
 * Click listener tied to one BlueAuthManagerActivity and one BlueAuthAgreeDialog. Both references
 * are final, set once in the constructor, and reach the native onClick as this$0 and
 * val$agreeDialog.
 */
package org.calderel.teleri.authmanager;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.dialog.BlueAuthAgreeDialog;

public class BlueAuthManagerActivity$10 implements View.OnClickListener {
    public final BlueAuthManagerActivity this$0;
    public final BlueAuthAgreeDialog val$agreeDialog;

    static {
        // Class-load registration with SoLoad295726598 under the activity's name; it happens
        // before any instance can handle a click.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BlueAuthManagerActivity$10.class);
    }

    public BlueAuthManagerActivity$10(BlueAuthManagerActivity blueAuthManagerActivity, BlueAuthAgreeDialog blueAuthAgreeDialog) {
        this.this$0 = blueAuthManagerActivity;
        this.val$agreeDialog = blueAuthAgreeDialog;
    }

    @Override
    public native void onClick(View v);
}
