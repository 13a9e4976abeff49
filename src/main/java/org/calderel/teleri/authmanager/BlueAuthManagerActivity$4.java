package org.calderel.teleri.authmanager;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.base.ICallBack;

/**
 * Callback that receives a String response through directResponse. The activity and an int action
 * type are captured at construction, so each instance handles its response for the action type it
 * was created with.
 */
public class BlueAuthManagerActivity$4 implements ICallBack {
    public final BlueAuthManagerActivity this$0;
    public final int val$actionType;

    static {
        // Registration with SoLoad295726598 happens once at class load, before directResponse can
        // run.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BlueAuthManagerActivity$4.class);
    }

    public BlueAuthManagerActivity$4(BlueAuthManagerActivity blueAuthManagerActivity, int actionType) {
        this.this$0 = blueAuthManagerActivity;
        this.val$actionType = actionType;
    }

    @Override
    public native void directResponse(String response);
}
