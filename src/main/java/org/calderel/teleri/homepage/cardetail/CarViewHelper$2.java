/*
 * Receives clicks from each car-control button holder bound in CarViewHelper.buildCarControlView
 * and passes the button's ViewType to the helper's OnClickListener. The listener is looked up
 * through access$000 on each click, and a null listener drops the click.
 */
package org.calderel.teleri.homepage.cardetail;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.viewholder.ViewHolderImpl;

public class CarViewHelper$2 implements ViewHolderImpl.OnClickListener {

    public final CarViewHelper this$0;

    @Override
    public <T extends View> void onClick(T view, ViewType viewType) {
        CarViewHelper.OnClickListener listener = CarViewHelper.access$000(this$0);
        if (listener != null) {
            listener.onClick(viewType);
        }
    }

    public CarViewHelper$2(CarViewHelper carViewHelper) {
        this.this$0 = carViewHelper;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHelper$2.class);
    }
}
