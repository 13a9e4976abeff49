/*
 * Handles a click on the car body by calling hideAlertView on the object that access$200 returns
 * for the enclosing CarControlFragment.
 */
package org.calderel.teleri.homepage.cardetail;

import android.view.View;

/**
 * 车图点击：隐藏提示条
 */
public class CarControlFragment$3 implements CarViewHelper.CarBodyClickListener {
    public final CarControlFragment this$0;

    public CarControlFragment$3(CarControlFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onClick(View view) {
        CarControlFragment.access$200(this$0).hideAlertView();
    }
}
