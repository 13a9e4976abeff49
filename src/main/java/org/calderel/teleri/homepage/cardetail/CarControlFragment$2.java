/*
 * Receives a ratio through OnParamsBackListener.onBack for the enclosing CarControlFragment. It
 * hands the ratio to access$2002 and then calls access$600 on the same fragment.
 */
package org.calderel.teleri.homepage.cardetail;

import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 车图透明区域比例的回调：按比例重设车控区域背景
 */
public class CarControlFragment$2 implements UIUtils.OnParamsBackListener {
    public final CarControlFragment this$0;

    public CarControlFragment$2(CarControlFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onBack(double ratio) {
        CarControlFragment.access$2002(this$0, ratio);
        CarControlFragment.access$600(this$0);
    }
}
