/*
 * Passes a holder click on to the owning CarViewHelper's OnClickListener as a ViewType alone,
 * without forwarding the view argument. The lookup happens at click time through access$000, and
 * nothing happens when no listener is set.
 */
package org.calderel.teleri.homepage.cardetail;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.viewholder.ViewHolderImpl;

public class CarViewHelper$3 implements ViewHolderImpl.OnClickListener {
    public final CarViewHelper this$0;

    @Override
    public <T extends View> void onClick(final T view, final ViewType viewType) {
        CarViewHelper.OnClickListener listener = CarViewHelper.access$000(this$0);
        if (listener != null) {
            listener.onClick(viewType);
        }
    }

    public CarViewHelper$3(CarViewHelper carViewHelper) {
        this.this$0 = carViewHelper;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHelper$3.class);
    }
}
