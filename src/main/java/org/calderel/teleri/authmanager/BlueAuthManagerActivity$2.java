/*
 * Click listener that keeps only the owning activity in this$0. Its native onClick works through
 * that single reference.
 */
package org.calderel.teleri.authmanager;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public class BlueAuthManagerActivity$2 implements View.OnClickListener {
    public final BlueAuthManagerActivity this$0;

    static {
        // Class-load registration under the shared name, done before any click arrives.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BlueAuthManagerActivity$2.class);
    }

    public BlueAuthManagerActivity$2(BlueAuthManagerActivity blueAuthManagerActivity) {
        this.this$0 = blueAuthManagerActivity;
    }

    @Override
    public native void onClick(View v);
}
