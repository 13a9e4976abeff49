/*
 * Enumerates identifiers for the layers of a car body image; the enum holds only constant names
 * and their order, with no values or behavior.
 */
package org.calderel.teleri.ui.decorator;

public enum CarBodyLayer {
    /**
     * 侧门
     */
    SideDoor,
    SideDoor2,
    /**
     * 后备箱
     */
    Trunk,
    /**
     * 车身
     */
    Car,
    DriverRearDoor,
    DriverDoor,
    Lock,
    Unlocking,
    /**
     * 后备箱的解锁。
     */
    TrunkLock,
    /**
     * 车灯
     */
    Light,
    /**
     *  表示电源OFF
     */
    PowerOff;
}
