/*
 * Forwards clicks from the lock view holder to the owning helper's OnClickListener, passing only
 * the ViewType. The listener is read through access$000 on each click, so one set after binding is
 * still used. A null listener drops the click.
 */
package org.calderel.teleri.homepage.cardetail;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.viewholder.ViewHolderImpl;

public class CarViewHelper$10 implements ViewHolderImpl.OnClickListener {
    public final CarViewHelper this$0;

    public CarViewHelper$10(CarViewHelper carViewHelper) {this.this$0 = carViewHelper;}

    @Override
    public <T extends View> void onClick(T view, ViewType viewType) {
        CarViewHelper.OnClickListener listener = CarViewHelper.access$000(this$0);
        if (listener != null) {
            listener.onClick(viewType);
        }
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHelper$10.class);
    }
}
