/*
 * Defines what a car-body holder offers its caller: refreshing the whole car or only its body
 * layers from a CarBodyData, playing the light, lock, unlock and trunk animations, exposing the
 * main car picture and its height, and registering a click listener for the body.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import android.view.View;

import org.calderel.teleri.homepage.cardetail.viewdata.CarBodyData;

public interface CarHolder {
    /**
     * 刷新车
     */
    void refreshCarView(CarBodyData data);

    /**
     * 刷新车体
     */
    void refreshBodyView(CarBodyData data);

    /**
     * 显示灯的动画
     */
    public void showLightAnim();

    /**
     * 显示上锁动画
     */
    public void showLockAnim();

    /**
     * 显示解锁动画
     */
    public void showUnLockAnim();

    /**
     * 显示后备箱动画
     */
    public void showTrunkAnim();

    /**
     * 获取车的主体图片
     */
    View getCarBodyMainPic();
    /**
     * 获取车的图片高度
     */
    int getCarBodyHeight();
    /**
     * 设置车体的点击事件监听
     */
    void addOnCarBodyClickListener(CarBodyHolder.OnCarBodyClicklistener onCarBodyClicklistener);
}
