/*
 * Reacts to the lock panel's switch. onViewChange with index 0 calls switchToWireless, and any
 * other index, not only 1, calls beginBlueConnect. onChange has an empty body and triggers
 * nothing.
 */
package org.calderel.teleri.homepage.cardetail;

import org.calderel.teleri.homepage.cardetail.viewholder.LockViewHolder;

/**
 * 远程/蓝牙切换按钮：0为远程控制，1为蓝牙钥匙
 */
public class CarControlFragment$4 implements LockViewHolder.SwitchChangeListener {
    public final CarControlFragment this$0;

    public CarControlFragment$4(CarControlFragment fragment) {
        this$0 = fragment;
    }

    @Override
    public void onViewChange(int currItemIndex) {
        if (currItemIndex == 0) {
            this$0.switchToWireless();
        } else {
            this$0.beginBlueConnect();
        }
    }

    @Override
    public void onChange(int currItemIndex) {
        // 点击时开关先以 onViewChange 报过同一变化
    }
}
