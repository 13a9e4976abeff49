/*
 * Android Handler that keeps the fragment it is built for in this$0. The fragment creates one as
 * mHandler. handleMessage is native, and the static SoLoad295726598 call for this class runs
 * before any instance exists.
 */
package org.calderel.teleri.bindcar;

import android.os.Handler;
import android.os.Message;

import com.j2c.enhance.SoLoad295726598;

public class BindCarShenlongVerifyIdentityFragment$1 extends Handler {
    public final BindCarShenlongVerifyIdentityFragment this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarShenlongVerifyIdentityFragment$1.class);
    }

    public BindCarShenlongVerifyIdentityFragment$1(BindCarShenlongVerifyIdentityFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public native void handleMessage(Message msg);
}
