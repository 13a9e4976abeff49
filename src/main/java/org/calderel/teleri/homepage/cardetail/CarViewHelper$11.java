/*
 * Forwards car-body clicks, with the clicked view, to the helper's CarBodyClickListener. The
 * listener is fetched through access$100 at click time, so a later addCarBodyClickListener takes
 * effect. A null listener drops the click.
 */
package org.calderel.teleri.homepage.cardetail;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.viewholder.CarBodyHolder;

public class CarViewHelper$11 implements CarBodyHolder.OnCarBodyClicklistener {

    public final CarViewHelper this$0;

    @Override
    public void onClick(View view) {
        CarViewHelper.CarBodyClickListener listener = CarViewHelper.access$100(this$0);
        if (listener != null) {
            listener.onClick(view);
        }
    }


    public CarViewHelper$11(CarViewHelper carViewHelper) {
        this.this$0 = carViewHelper;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHelper$11.class);
    }
}
