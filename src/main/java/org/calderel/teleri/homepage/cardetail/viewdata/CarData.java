package org.calderel.teleri.homepage.cardetail.viewdata;

import com.j2c.enhance.SoLoad295726598;

/**
 * Car-level view flags. The accessors are native and need the library loaded in the static block.
 * The fields are public and can be written directly.
 */
public class CarData {
    /**
     * 车辆状态类型
     */
    public int viewType = 0;

    /**
     * 是否有车门/座的控制
     */
    public boolean hasLockView;
    public boolean hasPageBreaks;
    public boolean hasCarControlView;
    /**
     * 是否需要绑定车
     */
    public boolean needBind = false;
    /**
     * 手机是否打开GPS
     */
    public boolean isHasePosition;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarData.class);
    }

    public native boolean isHasLockView();

    public native void setHasLockView(boolean hasLockView);

    public native boolean isHasPageBreaks();

    public native void setHasPageBreaks(boolean hasPageBreaks);

    public native boolean isHasCarControlView();

    public native void setHasCarControlView(boolean hasCarControlView);

    public native boolean isNeedBind();

    public native void setNeedBind(boolean needBind);

    /**
     * Writes isHasePosition. No getter is declared, so read the field.
     */
    public native void setHasePosition(boolean hasePosition);

    public native int getViewType();
}
