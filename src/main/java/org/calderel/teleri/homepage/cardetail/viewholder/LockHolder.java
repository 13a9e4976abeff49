/*
 * Declares the lock-panel operations: refreshing and enabling the lock buttons from LockViewData,
 * showing the Bluetooth connecting, retry and ready states, per-type loading, switching between
 * remote and Bluetooth-key control, observing the mode switch, and binding click handlers.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewdata.LockViewData;

public interface LockHolder {
    /**
     * 刷新锁车view
     */
    void refreshLockView(LockViewData lockViewData, String deviceMac);
    /**
     * 刷新锁车view
     */
    void ableAllView(LockViewData lockViewData);
    /**
     * 显示蓝牙连接中的View
     */
    void viewBlueConnecting(LockViewData lockViewData);

    /**
     * 显示重试
     */
    void viewBlueRetry(String deviceMac);
    /**
     * 蓝牙可用
     */
    void viewBlueAble();
    /**
     * loading
     */
    void viewLoading(ViewType type);

    /**
     * normal
     */
    void viewNoramal(LockViewData lockViewData, ViewType type);

    /**
     * 设置是否可点击
     */
    void clickAble(boolean onClickable);

    /**
     * 切换到蓝牙
     */
    void switchToBlue(LockViewData lockViewData);

    /**
     * 监听切换开关
     */
    void listenSwitchBtnChange(LockViewHolder.SwitchChangeListener listener);

    /**
     * @return 是否处于蓝牙开锁界面
     */
    boolean isInBlueKeyMode();

    /**
     * Counterpart of switchToBlue that returns the panel to remote control.
     */
    void switchToWireless(LockViewData lockViewData);

    /**
     * Moves only the switch control to the Bluetooth side.
     */
    void switchButtonToBlue();

    /**
     * 绑定view的数据和点击事件
     */
    public void bindData(LockViewData data, final ViewHolderImpl.OnClickListener onClickListener);

}
