package org.calderel.teleri.homepage.cardetail.viewdata;

import com.j2c.enhance.SoLoad295726598;

/**
 * View state for the car body image. The accessors are native, but the fields are public, so a
 * direct field write bypasses them.
 */
public class CarBodyData {

    /**
     * 车辆图片视图类型
     */
    public int viewType = 0;

    /**
     * 是否需要显示电池的图标
     */
    public boolean needShowPower;
    /**
     * 是否需要显示百分比
     */
    public boolean needShowFeed;
    /**
     * enable and isActive start true. Every other flag starts false and every number starts at 0.
     */
    public boolean enable = true;
    /**
     * 是否需要显示遮罩
     */
    public boolean needShowFail;
    /**
     * 车辆主体是否有油量
     */
    public boolean hasOil;
    /**
     * 是否显示驾驶里程
     */
    public boolean oilMileage;
    public int numOil;
    public boolean hasMileage;
    public boolean elecMileage;
    public int mainTainType;
    public int carFailQuilty;
    public boolean hasElic;
    public int numElic;
    public boolean isLock;
    public boolean isCharge;
    public boolean isLockAvail;
    public boolean isFeed;
    public boolean power;

    public boolean isRangeShort;
    public boolean isDoorAvail;
    public boolean isDoorRF;
    public boolean isDoorRB;
    public boolean isDoorLF;
    public boolean isDoorLB;
    public boolean isDoorBB;
    public boolean isTrunAvail;
    public boolean isActive = true;

    static {
        // Must run before any native accessor is called. Otherwise the call fails with
        // UnsatisfiedLinkError.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarBodyData.class);
    }

    public native boolean isFeed();

    public native void setFeed(boolean feed);

    public native boolean isRangeShort();

    public native void setRangeShort(boolean rangeShort);

    public native boolean isDoorAvail();

    public native void setDoorAvail(boolean doorAvail);

    public native boolean isDoorRF();

    public native void setDoorRF(boolean doorRF);

    public native boolean isDoorRB();

    public native void setDoorRB(boolean doorRB);

    public native boolean isDoorLF();

    public native void setDoorLF(boolean doorLF);

    public native boolean isDoorLB();

    public native void setDoorLB(boolean doorLB);

    public native boolean isDoorBB();

    public native void setDoorBB(boolean doorBB);

    public native boolean isTrunAvail();

    public native void setTrunAvail(boolean trunAvail);

    public native boolean isLockAvail();

    public native void setLockAvail(boolean lockAvail);

    public native boolean isCharge();

    public native void setCharge(boolean charge);

    public native boolean isLock();

    public native void setLock(boolean lock);

    public native boolean isElecMileage();

    public native void setElecMileage(boolean elecMileage);

    public native boolean isOilMileage();

    public native void setOilMileage(boolean oilMileage);

    public native boolean isHasOil();

    public native void setHasOil(boolean hasOil);

    public native int getNumOil();

    public native void setNumOil(int numOil);

    /**
     * hasMileage has a getter but no setter in this class, so it can only be set through the
     * field.
     */
    public native boolean isHasMileage();

    public native int getMainTainType();

    public native void setMainTainType(int mainTainType);

    public native int getCarFailQuilty();

    public native void setCarFailQuilty(int carFailQuilty);

    public native boolean isHasElic();

    public native void setHasElic(boolean hasElic);

    public native int getNumElic();

    public native void setNumElic(int numElic);

    public native int getViewType();

    public native void setViewType(int viewType);

    public native boolean isPower();

    public native void setPower(boolean power);

    public native boolean isNeedShowFeed();

    public native void setNeedShowFeed(boolean needShowFeed);

    public native boolean isNeedShowPower();

    public native void setNeedShowPower(boolean needShowPower);

    /**
     * needShowFail has a setter only. Read the field directly.
     */
    public native void setNeedShowFail(boolean needShowFail);

    /**
     * No field of this class backs this value.
     */
    public native int getShowAlertView();

    public native void setEnable(boolean enable);

    public native boolean isActive();

    public native void setActive(boolean active);
}
