/*
 * Runnable that carries a Context for its native run method. The Context passed in is its only
 * state.
 */
package org.calderel.teleri.utils;

import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

public final class ZXQContextRunnable implements Runnable{
    public final Context context;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ZXQContextRunnable.class);
    }

    public ZXQContextRunnable(Context context) {
        this.context = context;
    }
        @Override
        public native void run() ;
}
