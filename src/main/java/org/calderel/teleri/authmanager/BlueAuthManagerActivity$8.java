/*
 * Text watcher for the owning activity. It overrides only onTextChanged, so the other TextWatcher
 * callbacks keep SimpleTextWatcher's behaviour.
 */
package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.customlistener.SimpleTextWatcher;

public class BlueAuthManagerActivity$8 extends SimpleTextWatcher {
    public final BlueAuthManagerActivity this$0;

    static {
        // Registers the class once at initialization, before any text change is reported.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BlueAuthManagerActivity$8.class);
    }

    public BlueAuthManagerActivity$8(BlueAuthManagerActivity blueAuthManagerActivity) {
        this.this$0 = blueAuthManagerActivity;
    }

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);
}
