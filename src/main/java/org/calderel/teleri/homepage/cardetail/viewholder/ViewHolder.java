/*
 * Defines the per-control holder API that callers use: running, disabled, loading and normal
 * display states, a PM text refresh, visibility, per-type clickability, click binding and access
 * to the root view.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import android.view.View;

import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;

public interface ViewHolder {

    /**
     * 车子运行中时的UI显示
     */
    void viewRunning(CarStatusData carStatusData);

    /**
     * 车子不可用时的UI显示
     */
    void viewDisable(boolean visiabel);

    /**
     * 车子loading中时的UI显示
     */
    void viewLoading();

    /**
     * 车子正常状态时的UI显示
     */
    void viewNormal();

    /**
     * 刷新pm
     */
    void refreshPm(String deviceMac);


    /**
     * 设置holder是否显示
     */
    void setHolderVisible(int visiabel);

    /**
     * CarViewHolder applies this only when viewType is its own type.
     */
    void clickAble(ViewType viewType, boolean onClickable);

    void bindData(ViewHolderImpl.OnClickListener onClickListener);

    View getContentView();

}
