/*
 * Relays a ViewHolderImpl click to CarViewHelper.OnClickListener with just the ViewType. Because
 * access$000 reads the helper's field on each call, replacing the listener later changes where
 * clicks go. A null field ignores the click.
 */
package org.calderel.teleri.homepage.cardetail;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.viewholder.ViewHolderImpl;

public class CarViewHelper$4 implements ViewHolderImpl.OnClickListener {
    public final CarViewHelper this$0;

    @Override
    public <T extends View> void onClick(final T view, final ViewType viewType) {
        CarViewHelper.OnClickListener listener = CarViewHelper.access$000(this$0);
        if (listener != null) {
            listener.onClick(viewType);
        }
    }

    public CarViewHelper$4(CarViewHelper carViewHelper) {
        this.this$0 = carViewHelper;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHelper$4.class);
    }
}
