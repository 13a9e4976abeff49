/*
 * Turns a holder click into OnClickListener.onClick(viewType) on the owning helper and drops the
 * clicked view. The listener is read fresh from the helper through access$000 each time, and the
 * call is skipped while it is null.
 */
package org.calderel.teleri.homepage.cardetail;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.viewholder.ViewHolderImpl;

public class CarViewHelper$5 implements ViewHolderImpl.OnClickListener {
    public final CarViewHelper this$0;

    @Override
    public <T extends View> void onClick(final T view, final ViewType viewType) {
        CarViewHelper.OnClickListener listener = CarViewHelper.access$000(this$0);
        if (listener != null) {
            listener.onClick(viewType);
        }
    }

    public CarViewHelper$5(CarViewHelper carViewHelper) {
        this.this$0 = carViewHelper;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHelper$5.class);
    }
}
