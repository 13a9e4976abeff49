/*
 * Holds on/off flags for the doors, boot, lock, seat heating, power, air cleaning, ventilation,
 * circulation and seat ventilation as public booleans with is/set accessors. Every flag starts
 * false. Each setter changes only its own field, so setting power or lock leaves all other flags
 * as they were.
 */
package org.calderel.teleri.bean;

/**
 * description : 车门车锁 前备箱.....的状态
 */

public class VehicleState {
    //主驾车门
    public boolean driverDoor;
    //副驾驶车门
    public boolean passengerDoor;
    //左后车门
    public boolean rearLeftDoor;
    //右后车门
    public boolean rearRightDoor;
    //后备箱
    public boolean boot;
    //整车锁，车的电台锁
    public boolean lock;
    //主驾加热
    public boolean leftSeatHeat;
    //副驾加热
    public boolean rightSeatHeat;
    //点火
    public boolean power;
    //空气净化模式
    public boolean airClean;
    //通风
    public boolean ventilator;
    //车内循环模式
    public boolean feed;
    //座椅通风模式
    public boolean clstrRange;

    /**
     * Each getter returns its field as is, and each setter stores the given value with no
     * notification to anyone.
     */
    public boolean isDriverDoor() {
        return driverDoor;
    }

    public void setDriverDoor(boolean driverDoor) {
        this.driverDoor = driverDoor;
    }

    public boolean isPassengerDoor() {
        return passengerDoor;
    }

    public void setPassengerDoor(boolean passengerDoor) {
        this.passengerDoor = passengerDoor;
    }

    public boolean isRearLeftDoor() {
        return rearLeftDoor;
    }

    public void setRearLeftDoor(boolean rearLeftDoor) {
        this.rearLeftDoor = rearLeftDoor;
    }

    public boolean isRearRightDoor() {
        return rearRightDoor;
    }

    public void setRearRightDoor(boolean rearRightDoor) {
        this.rearRightDoor = rearRightDoor;
    }

    public boolean isBoot() {
        return boot;
    }

    public void setBoot(boolean boot) {
        this.boot = boot;
    }

    /**
     * The lock flag is a single whole-vehicle value, independent of the four door flags.
     */
    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    /**
     * Left and right seat heating are separate flags, so turning one on leaves the other
     * unchanged.
     */
    public boolean isLeftSeatHeat() {
        return leftSeatHeat;
    }

    public void setLeftSeatHeat(boolean leftSeatHeat) {
        this.leftSeatHeat = leftSeatHeat;
    }

    public boolean isRightSeatHeat() {
        return rightSeatHeat;
    }

    public void setRightSeatHeat(boolean rightSeatHeat) {
        this.rightSeatHeat = rightSeatHeat;
    }

    public boolean isPower() {
        return power;
    }

    public void setPower(boolean power) {
        this.power = power;
    }

    public boolean isAirClean() {
        return airClean;
    }

    public void setAirClean(boolean airClean) {
        this.airClean = airClean;
    }

    public boolean isVentilator() {
        return ventilator;
    }

    public boolean isFeed() {
        return feed;
    }

    public void setFeed(boolean feed) {
        this.feed = feed;
    }

    public boolean isClstrRange() {
        return clstrRange;
    }

    public void setClstrRange(boolean clstrRange) {
        this.clstrRange = clstrRange;
    }
}
