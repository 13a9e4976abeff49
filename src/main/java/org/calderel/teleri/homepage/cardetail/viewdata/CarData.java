/*
 * Mutable holder for flags that shape the car detail page. It records the page's view type,
 * whether the lock, page-break and car-control views are present, whether a car must be bound, and
 * whether the phone reports a position. Accessors only read or write the public fields.
 */
package org.calderel.teleri.homepage.cardetail.viewdata;

import com.j2c.enhance.SoLoad295726598;

public class CarData {
    /**
     * 车辆状态类型
     */
    public int viewType = 0;

    /**
     * 是否有车门/座的控制
     */
    public boolean hasLockView;
    /**
     * hasPageBreaks and hasCarControlView start false, like hasLockView, until a setter or field
     * write changes them.
     */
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

    public boolean isHasLockView() {

        return hasLockView;

    }

    public void setHasLockView(boolean hasLockView) {

        this.hasLockView = hasLockView;

    }

    public boolean isHasPageBreaks() {

        return hasPageBreaks;

    }

    public void setHasPageBreaks(boolean hasPageBreaks) {

        this.hasPageBreaks = hasPageBreaks;

    }

    public boolean isHasCarControlView() {

        return hasCarControlView;

    }

    public void setHasCarControlView(boolean hasCarControlView) {

        this.hasCarControlView = hasCarControlView;

    }

    public boolean isNeedBind() {

        return needBind;

    }

    public void setNeedBind(boolean needBind) {

        this.needBind = needBind;

    }

    /**
     * There is no getter for this flag; readers use the isHasePosition field.
     */
    public void setHasePosition(boolean hasePosition) {
        this.isHasePosition = hasePosition;
    }

    /**
     * There is no setter, so viewType moves from its initial 0 only through a direct field write.
     */
    public int getViewType() {

        return viewType;

    }
}
