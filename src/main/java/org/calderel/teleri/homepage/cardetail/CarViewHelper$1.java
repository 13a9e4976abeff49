/*
 * Adapts a UITools click on the alert view into a call to the OnAlertClickListener captured at
 * construction. The call is skipped when that listener is null. this$0 holds the owning helper,
 * but onClick does not read it.
 */
package org.calderel.teleri.homepage.cardetail;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.security.common.commontool.UITools;

public class CarViewHelper$1 implements UITools.OnClickListener<View> {
    public final CarViewHelper this$0;
    public final CarViewHelper.OnAlertClickListener val$clickListener;

    @Override
    public void onClick(View view) {
        if (val$clickListener != null) {
            val$clickListener.onClick();
        }
    }

    public CarViewHelper$1(CarViewHelper carViewHelper, CarViewHelper.OnAlertClickListener clickListener) {
        this.this$0 = carViewHelper;
        this.val$clickListener = clickListener;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHelper$1.class);
    }
}
