/*
 * Adapts ViewHolderImpl to the ViewHolder interface: each interface method forwards to the
 * matching ViewHolderImpl method with the same arguments, and getContentView returns itemView. The
 * one method that adds logic is clickAble, which filters by view type.
 */
package org.calderel.teleri.homepage.cardetail.viewholder;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;

public class CarViewHolder extends ViewHolderImpl implements ViewHolder {

    static {
        // 注册本类的native方法
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHolder.class);
    }

    public CarViewHolder(View view, ViewType viewType) {
        super(view, viewType);
    }

    @Override
    public void viewRunning(CarStatusData data) {
        running(data);
    }

    @Override
    public void viewDisable(boolean visiable) {
        disable(visiable);
    }

    @Override
    public void viewLoading() {
        loading();
    }

    @Override
    public void viewNormal() {
        normal();
    }

    @Override
    public void refreshPm(String pm) {
        refreshPM(pm);
    }

    @Override
    public void setHolderVisible(int visiable) {
        setVisable(visiable);
    }

    @Override
    public void clickAble(ViewType type, boolean able) {
        if (type == curType) {
            clickAble(able);
        }
    }

    @Override
    public void bindData(OnClickListener onClickListener) {
        setOnClickLister(onClickListener);
    }

    @Override
    public View getContentView() {
        return itemView;
    }
}
