/*
 * Mutable view model for the car body picture. It holds flags and counts for oil, charge, mileage,
 * maintenance, faults, locking, charging and each door, plus the alert to show. Fields are public,
 * and the accessors only read or write them. The exception is getShowAlertView, which folds three
 * flags into one alert code by a fixed priority. viewType starts at 0, enable and isActive start
 * true, and every other field starts false or 0.
 */
package org.calderel.teleri.homepage.cardetail.viewdata;

import com.j2c.enhance.SoLoad295726598;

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
     * Starts true, unlike the other flags. It has no getter, so readers use the field directly.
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
    /**
     * numOil and numElic are stored exactly as given; no setter here clamps or checks their range.
     */
    public int numOil;
    public boolean hasMileage;
    public boolean elecMileage;
    /**
     * mainTainType and carFailQuilty are stored as given; nothing in this class interprets their
     * values.
     */
    public int mainTainType;
    public int carFailQuilty;
    public boolean hasElic;
    public int numElic;
    public boolean isLock;
    public boolean isCharge;
    public boolean isLockAvail;
    public boolean isFeed;
    public boolean power;

    /**
     * The door and availability flags below are independent booleans. Nothing here links a door
     * flag to isDoorAvail or isTrunAvail.
     */
    public boolean isRangeShort;
    public boolean isDoorAvail;
    public boolean isDoorRF;
    public boolean isDoorRB;
    public boolean isDoorLF;
    public boolean isDoorLB;
    public boolean isDoorBB;
    public boolean isTrunAvail;
    /**
     * Starts true, so a new instance counts as active until setActive(false) is called.
     */
    public boolean isActive = true;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CarBodyData.class);
    }

    /**
     * Reads the same isFeed field that setFeed writes; it is separate from needShowFeed, which
     * drives the alert code.
     */
    public boolean isFeed() {

        return isFeed;

    }

    public void setFeed(boolean feed) {

        this.isFeed = feed;

    }

    public boolean isRangeShort() {

        return isRangeShort;

    }

    public void setRangeShort(boolean rangeShort) {

        this.isRangeShort = rangeShort;

    }

    public boolean isDoorAvail() {

        return isDoorAvail;

    }

    public void setDoorAvail(boolean doorAvail) {

        this.isDoorAvail = doorAvail;

    }

    public boolean isDoorRF() {

        return isDoorRF;

    }

    public void setDoorRF(boolean doorRF) {

        this.isDoorRF = doorRF;

    }

    public boolean isDoorRB() {

        return isDoorRB;

    }

    public void setDoorRB(boolean doorRB) {

        this.isDoorRB = doorRB;

    }

    public boolean isDoorLF() {

        return isDoorLF;

    }

    public void setDoorLF(boolean doorLF) {

        this.isDoorLF = doorLF;

    }

    public boolean isDoorLB() {

        return isDoorLB;

    }

    public void setDoorLB(boolean doorLB) {

        this.isDoorLB = doorLB;

    }

    public boolean isDoorBB() {

        return isDoorBB;

    }

    public void setDoorBB(boolean doorBB) {

        this.isDoorBB = doorBB;

    }

    public boolean isTrunAvail() {

        return isTrunAvail;

    }

    public void setTrunAvail(boolean trunAvail) {

        this.isTrunAvail = trunAvail;

    }

    public boolean isLockAvail() {

        return isLockAvail;

    }

    public void setLockAvail(boolean lockAvail) {

        this.isLockAvail = lockAvail;

    }

    public boolean isCharge() {

        return isCharge;

    }

    public void setCharge(boolean charge) {

        this.isCharge = charge;

    }

    public boolean isLock() {

        return isLock;

    }

    public void setLock(boolean lock) {

        this.isLock = lock;

    }

    public boolean isElecMileage() {

        return elecMileage;

    }

    public void setElecMileage(boolean elecMileage) {

        this.elecMileage = elecMileage;

    }

    public boolean isOilMileage() {

        return oilMileage;

    }

    public void setOilMileage(boolean oilMileage) {

        this.oilMileage = oilMileage;

    }

    public boolean isHasOil() {

        return hasOil;

    }

    public void setHasOil(boolean hasOil) {

        this.hasOil = hasOil;

    }

    public int getNumOil() {

        return numOil;

    }

    public void setNumOil(int numOil) {

        this.numOil = numOil;

    }

    /**
     * hasMileage has no setter, so it changes only when the public field is written directly.
     */
    public boolean isHasMileage() {
        return hasMileage;
    }

    public int getMainTainType() {

        return mainTainType;

    }

    public void setMainTainType(int mainTainType) {

        this.mainTainType = mainTainType;

    }

    public int getCarFailQuilty() {

        return carFailQuilty;

    }

    public void setCarFailQuilty(int carFailQuilty) {

        this.carFailQuilty = carFailQuilty;

    }

    public boolean isHasElic() {

        return hasElic;

    }

    public void setHasElic(boolean hasElic) {

        this.hasElic = hasElic;

    }

    public int getNumElic() {

        return numElic;

    }

    public void setNumElic(int numElic) {

        this.numElic = numElic;

    }

    public int getViewType() {

        return viewType;

    }

    public void setViewType(int viewType) {

        this.viewType = viewType;

    }

    public boolean isPower() {

        return power;

    }

    public void setPower(boolean power) {

        this.power = power;

    }

    public boolean isNeedShowFeed() {

        return needShowFeed;

    }

    public void setNeedShowFeed(boolean needShowFeed) {

        this.needShowFeed = needShowFeed;

    }

    public boolean isNeedShowPower() {

        return needShowPower;

    }

    public void setNeedShowPower(boolean needShowPower) {

        this.needShowPower = needShowPower;

    }

    /**
     * needShowFail has no getter; here it is read only by getShowAlertView, where it takes top
     * priority.
     */
    public void setNeedShowFail(boolean needShowFail) {
        this.needShowFail = needShowFail;
    }

    /**
     * The flags are checked in a fixed priority, so exactly one code comes back even when several
     * flags are set. Example: needShowFail true returns 1 whatever the others are; needShowFeed
     * and needShowPower both true return 2; needShowPower alone returns 3.
     */
    public int getShowAlertView() {
        // 0：无提示，1：车辆故障，2：需保养，3：电量低
        if (needShowFail) {
            return 1;
        }
        if (needShowFeed) {
            return 2;
        }
        // Reached only when both higher-priority flags are false, so no flag set at all returns 0.
        return needShowPower ? 3 : 0;
    }

    /**
     * Writes the flag that starts true; since there is no getter, readers go through the public
     * field.
     */
    public void setEnable(boolean enable) {

        this.enable = enable;

    }

    public boolean isActive() {

        return isActive;

    }

    /**
     * Writing false is the only way, other than the field, to clear the true default.
     */
    public void setActive(boolean active) {

        this.isActive = active;

    }
}
