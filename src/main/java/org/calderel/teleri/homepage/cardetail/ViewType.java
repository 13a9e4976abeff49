package org.calderel.teleri.homepage.cardetail;

/**
 * 车控界面上每个可点击功能的类型（车锁、空调、座椅加热等）。
 */
public enum ViewType {
    /** 远程闭锁 */
    TYPE_LOCK_WIRELESS,
    /** 远程解锁 */
    TYPE_UNLOCK_WIRELESS,
    /** 远程开尾门 */
    TYPE_TRUNK_WIRELESS,
    /** 蓝牙闭锁 */
    TYPE_LOCK_BLUETOOTH,
    /** 蓝牙解锁 */
    TYPE_UNLOCK_BLUETOOTH,
    /** 蓝牙开尾门 */
    TYPE_TRUNK_BLUETOOTH,
    /** 寻车（闪灯鸣笛） */
    TYPE_LOOK_CAR,
    /** 空调暖风（升温） */
    TYPE_TEM_UP,
    /** 空调冷气（降温） */
    TYPE_TEM_DOWN,
    /** 空气净化 */
    TYPE_AIR_CLEAN,
    /** 座椅通风 */
    TYPE_VENTILATOR,
    /** 主驾座椅加热 */
    TYPE_HEAT_DRIVER,
    /** 主驾座椅及方向盘加热 */
    TYPE_HEAT_DRIVER_WHEEL,
    /** 副驾座椅加热 */
    TYPE_HEAT_CUSTOM,
    /** 远程启动发动机 */
    TYPE_PROXIMITY_ENGINE,
    /** 充电 */
    TYPE_PROXIMITY_CHARGING
}
