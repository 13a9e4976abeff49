/*
 * Holds one snapshot of live vehicle readings: speed, heading, fuel and battery levels and ranges,
 * odometer, cabin PM2.5, total range and charge status. Each is a plain int with a matching getter
 * and setter. The fields are public and the setters store whatever they get with no range check.
 * heading and drivingRange start at -1 and every other field starts at 0, so only for those two
 * does an unset value differ from a reading of 0.
 */
package org.calderel.teleri.bean;

public class VehicleValue {

    /**
     * 实时车速
     */
    public int speed;

    /**
     * 车头方位角正北为 0 东为 90 西为 270
     */
    public int heading=-1;

    /**
     * 燃油容量
     */
    public int fuelLevelPrc;

    /**
     * 油电车：剩余燃料 kms
     **/
    public int fuelRange;

    /**
     * 电量：驾驶员视角显示的剩余电量 %
     **/
    public int batteryPackPrc;

    /**
     * 电量：剩余燃料 kms
     **/
    public int batteryPackRange;

    /**
     * 表里程
     **/
    public int odometer;

    /**
     * 车内 PM2.5 微克/立方米
     **/
    public int interiorPm25;

    /**
     * 总剩余里程 kms 仅适用于：电车和混动
     **/
    public int drivingRange =-1;

    /**
     * 充电状态 仅适用于：混动和电车
     **/
    public int chargeStatus;

    /**
     * 燃油显示百分比
     **/
    public int fuelLevelDisp;

    /**
     * Callers may read or write the public fields directly; these accessors do nothing beyond
     * that.
     */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Until setHeading runs this gives -1, a value the north = 0, east = 90 scale never uses,
     * while 0 would read as due north.
     */
    public int getHeading() {
        return heading;
    }

    public void setHeading(int heading) {
        this.heading = heading;
    }

    public int getFuelLevelPrc() {
        return fuelLevelPrc;
    }

    public void setFuelLevelPrc(int fuelLevelPrc) {
        this.fuelLevelPrc = fuelLevelPrc;
    }

    public int getFuelRange() {
        return fuelRange;
    }

    public void setFuelRange(int fuelRange) {
        this.fuelRange = fuelRange;
    }

    public int getBatteryPackPrc() {
        return batteryPackPrc;
    }

    public void setBatteryPackPrc(int batteryPackPrc) {
        this.batteryPackPrc = batteryPackPrc;
    }

    public int getBatteryPackRange() {
        return batteryPackRange;
    }

    public void setBatteryPackRange(int batteryPackRange) {
        this.batteryPackRange = batteryPackRange;
    }

    public int getOdometer() {
        return odometer;
    }

    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public int getInteriorPm25() {
        return interiorPm25;
    }

    public void setInteriorPm25(int interiorPm25) {
        this.interiorPm25 = interiorPm25;
    }

    /**
     * Gives -1 until setDrivingRange runs, so an unset total range differs from a range of 0 km.
     */
    public int getDrivingRange() {
        return drivingRange;
    }

    public void setDrivingRange(int drivingRange) {
        this.drivingRange = drivingRange;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getFuelLevelDisp() {
        return fuelLevelDisp;
    }

    public void setFuelLevelDisp(int fuelLevelDisp) {
        this.fuelLevelDisp = fuelLevelDisp;
    }
}
