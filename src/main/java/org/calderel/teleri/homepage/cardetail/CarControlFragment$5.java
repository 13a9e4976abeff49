/*
 * Acts on layout changes only when the view's height differs from the value access$400 returns. It
 * then stores the new height through access$402 and runs access$900 and then access$800. For
 * example, a repeated layout with top 0 and bottom 1920 triggers nothing once 1920 is stored.
 */
package org.calderel.teleri.homepage.cardetail;

import android.view.View;

/**
 * 窗口尺寸变化时重设车控区域和提示条位置
 */
public class CarControlFragment$5 implements View.OnLayoutChangeListener {
    public final CarControlFragment this$0;

    public CarControlFragment$5(CarControlFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        int height = bottom - top;
        if (height != CarControlFragment.access$400(this$0)) {
            CarControlFragment.access$402(this$0, height);
            CarControlFragment.access$900(this$0);
            CarControlFragment.access$800(this$0);
        }
    }
}
