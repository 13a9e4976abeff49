package org.calderel.teleri.homepage.cardetail.viewholder;

import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;

/**
 * Car status card. The view and viewType go to ViewHolderImpl unchanged. Every ViewHolder method
 * here is native, so the static block must run before any of them is called.
 */
public class CarViewHolder extends ViewHolderImpl implements ViewHolder {

    static {
        // 注册本类的native方法
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarViewHolder.class);
    }

    public CarViewHolder(View view, ViewType viewType) {
        super(view, viewType);
    }

    @Override
    public native void viewRunning(CarStatusData data);

    @Override
    public native void viewDisable(boolean visiable);

    @Override
    public native void viewLoading();

    @Override
    public native void viewNormal();

    @Override
    public native void refreshPm(String pm);

    @Override
    public native void setHolderVisible(int visiable);

    @Override
    public native void clickAble(ViewType type, boolean able);

    @Override
    public native void bindData(OnClickListener onClickListener);

    @Override
    public native View getContentView();
}
