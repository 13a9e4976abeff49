package com.cyderen.sdk.blekey;

/**
 * Car commands sent over the Bluetooth key, each with its frame type byte.
 */
public enum CommandTypeEnum {
    LOCK_DOOR(BleKeyConstant.LOCK_DOOR_TYPE),
    UNLOCK_DOOR(BleKeyConstant.UNLOCK_DOOR_TYPE),
    UNLOCK_TRUNK(BleKeyConstant.UNLOCK_TRUNK_TYPE),
    DRIVE_CYCLE(BleKeyConstant.DRIVE_CYCLE_TYPE);

    public final byte type;

    CommandTypeEnum(byte type) {
        this.type = type;
    }

    public static CommandTypeEnum of(byte type) {
        for (CommandTypeEnum c : values()) if (c.type == type) return c;
        return null;
    }
}
