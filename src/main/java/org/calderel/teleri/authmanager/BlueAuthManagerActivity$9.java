package org.calderel.teleri.authmanager;

import android.view.KeyEvent;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

/**
 * Editor-action listener for the owning activity. Under the Android contract, returning true from
 * onEditorAction marks the action as consumed.
 */
public class BlueAuthManagerActivity$9 implements TextView.OnEditorActionListener {
    public final BlueAuthManagerActivity this$0;

    static {
        // One-time class registration, ahead of the first editor action.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BlueAuthManagerActivity$9.class);
    }

    public BlueAuthManagerActivity$9(BlueAuthManagerActivity blueAuthManagerActivity) {
        this.this$0 = blueAuthManagerActivity;
    }

    @Override
    public native boolean onEditorAction(TextView v, int actionId, KeyEvent event);
}
