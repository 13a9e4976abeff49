/*
 * Delivers a click from a view holder to the helper's OnClickListener, reduced to its ViewType.
 * The listener reference is taken through access$000 on each click rather than stored here, and a
 * null reference makes the click a no-op.
 */
package org.calderel.teleri.homepage.cardetail;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.viewholder.ViewHolderImpl;

public class CarViewHelper$7 implements ViewHolderImpl.OnClickListener {
    public final CarViewHelper this$0;

    @Override
    public <T extends View> void onClick(final T view, final ViewType viewType) {
        CarViewHelper.OnClickListener listener = CarViewHelper.access$000(this$0);
        if (listener != null) {
            listener.onClick(viewType);
        }
    }

    public CarViewHelper$7(CarViewHelper carViewHelper) {
        this.this$0 = carViewHelper;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHelper$7.class);
    }
}
