/*
 * Global-layout listener tied to a LockViewHolder. On its first callback it removes itself from
 * viewLockAll's ViewTreeObserver and does nothing else, so it runs at most once per registration.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import android.view.ViewTreeObserver;

import com.j2c.enhance.SoLoad295726598;

public class LockViewHolder$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LockViewHolder this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", LockViewHolder$1.class);
    }

    public LockViewHolder$1(LockViewHolder holder) {
        this$0 = holder;
    }

    @Override
    public void onGlobalLayout() {
        this$0.viewLockAll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
