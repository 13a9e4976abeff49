package org.calderel.teleri.login.vinadapter;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

public final class VinAdapter$1 implements View.OnClickListener {
    final VinAdapter this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VinAdapter$1.class);
    }

    /**
     * Holds the adapter whose getView created this listener.
     */
    VinAdapter$1(VinAdapter adapter) {
        this$0 = adapter;
    }

    @Override
    public native void onClick(View view);
}
