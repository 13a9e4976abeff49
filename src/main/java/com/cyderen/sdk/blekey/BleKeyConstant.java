package com.cyderen.sdk.blekey;

import com.j2c.enhance.SoLoad295726598;

/**
 * Shared int and byte codes for connection, lock state and command results. Callers compare them
 * as plain numbers, not enum values.
 */
public class BleKeyConstant {

    static {
        // Loads this class's native code on class initialization, before any native method here,
        // such as stringFromJNI, can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BleKeyConstant.class);
    }

    /**
     * Only 0 and 1 are defined. 0 means no access here, while CONSTANT_SUCCESS uses 0 for success.
     */
    public static final int ACCESS_COMPLETE_FLAG_NO_ACCESS = 0;

    public static final int ACCESS_COMPLETE_FLAG_ACCESS_GRANTED = 1;

    /**
     * Booking-ID reasons use 1 to 4, and local phone-side reasons start at 0xFF00, so the two
     * groups never overlap.
     */
    public static final int CONNECT_FAILURE_REASON_BOOKING_ID_INVALID = 1;

    public static final int CONNECT_FAILURE_REASON_BOOKING_ID_EXPIRED = 2;

    public static final int CONNECT_FAILURE_REASON_BOOKING_ID_FALED = 3;

    public static final int CONNECT_FAILURE_REASON_BOOKING_ID_TIMEOUT = 4;

    /**
     * 0xFF00 (65280) is above any one-byte value (at most 0xFF = 255), so these codes never clash
     * with the vehicle failure codes below. 0xFF02 to 0xFF04 and 0xFF07 to 0xFF0F are not defined.
     */
    public static final int CONNECT_FAILURE_REASON_NO_GPS_PERMISSION = 0xFF00;

    public static final int CONNECT_FAILURE_REASON_NO_BLUETOOTH_PERMISSION = 0xFF01;

    public static final int CONNECT_FAILURE_REASON_BLUETOOTH_NOT_OPEN = 0xFF05;

    public static final int CONNECT_FAILURE_REASON_GPS_NOT_OPEN = 0xFF06;

    public static final int CONNECT_FAILURE_REASON_GATT_CONNECT_STATE_ERROR = 0xFF10;



    /**
     * 0 means no lock state was reported. It does not mean unlocked.
     */
    public static final int VEHICLE_LOCK_STATUS_NO_INFORMATION = 0;

    public static final int VEHICLE_LOCK_STATUS_UNLOCKED = 1;

    public static final int VEHICLE_LOCK_STATUS_LOCKED = 2;



    public static final int CONSTANT_SUCCESS = 0;

    public static final int CONSTANT_FAIL = 1;

    public static final int CONSTANT_UNKNOWN = 2;



    /**
     * Vehicle failure reasons all fit in one byte and leave gaps (3, 5, 0x2B to 0x2D are not
     * defined), so a received code may match no constant. Pairs such as 0x04/0x2F, 0xFD/0x3B and
     * 2/0xD2 read alike but are distinct codes, so keep them apart when mapping.
     */
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_NO_INFOMATION = 0; // 车辆 未知错误，无信息
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_SYS_POWER_MD = 1; // 车辆 整车电源模式禁止
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_REMOTE_ENGINE_RUNNING = 2; // 车辆 远程引擎运行中
    /**
     * These two lack the UNLOCK prefix but share the same one-byte code space, placed between 0xD3
     * and 0xFB.
     */
    public static final int VEHICLE_FAILURE_REASON_EXT_LOCK = 0xE0; // 车辆 当前外部锁定时禁止启动引擎
    public static final int VEHICLE_FAILURE_REASON_CANNOT_BE_CHANGE = 0xE1; // 车辆 当前挡位无法操作
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_UNKNOW_REASON = 0x04; // 车辆 未知错误，有信息
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_BATTERY_LOW = 0xD0; // Battery low
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_CANCELLED_BY_HIGH_PRIORITY = 0xFB; // Command is cancelled by high priority TBU
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_OTHER_COMMAND_IN_PROGRESS = 0xFC; // Other command is in progress
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_AUTHENTICATION_FAIL = 0xFD; // Authentication fail
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_AUTHENTICATION_TIMEOUT = 0xFE; // Authentication Time out
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_BOOKING_TIME_INVALID = 0xFF; // Timer is invalid

    public static final int VEHICLE_UNLOCK_FAILURE_REASON_UNSUPPORT = 6; // Not support
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_RVS_NOT_ENABLED = 7; // RVS not enabled
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_LOST_COMMUNICATION_WITH_ECM_OR_GW = 8; // Lost communication with ECM or Gateway
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_RVS_CONTINUE_INVALID = 9; // RVS continue invalid
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_VEHICLE_NOT_FULLY_ARMED = 10; // Vehicle not fully Armed

    public static final int VEHICLE_UNLOCK_FAILURE_REASON_LIGHTS_HAVE_FAILED = 0x14; // Lights have failed
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_DOOR_OPEN = 0x15; // Door open
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_LOCKING_SYSTEM_FAILURE = 0x16; // Locking system failure
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_WINDOW_ALREADY_CLOSED = 0x17; // Window already closed
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_ANTI_PINCH_DETECTED = 0x18; // Anti pinch detected
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_DOOR_IS_UNLOCKED = 0x19; // Door is unlocked
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_VEHICLE_ALARM_ACTIVE = 0x1A; // Vehicle alarm active
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_TEMPERATURE_CANNOT_BE_ACHIEVED = 0x1B; // Temperature cannot be achieved
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_AC_SYSTEM_FAILURE = 0x1C; // AC system failure
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_AC_SYSTEM_ABORTED_PROCESS = 0x1D; // AC system aborted process
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_INCORRECT_DOOR_TRIGGER_SOURCE = 0x1E; // Incorrect door trigger source
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_WINDOW_SYSTEM_FAILURE = 0x1F; // Window system failure
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_REQUEST_ID_IS_WRONG = 0x20; // Request ID is wrong
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_SHIFTER_NON_PARK = 0x21; // Shifter is not in park
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_VEHICLE_SPEED_LIMIT = 0x22; // Vehicle speed limit
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_MIL_RELATED_DTC = 0x23; // MIL related DTC
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_LOST_COMMUNICATION_WITH_BCM = 0x24; // Lost communication with BCM
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_IN_POST_COLLISION = 0x25; // In Post Collision
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_FUEL_LEVEL_LOW = 0x26; // Fuel level low
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_KL15_DISCONNECTED = 0x27; // KL15 disconnected
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_MAX_CRANK_TIME_EXPIRE = 0x28; // Max crank time expire
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_IN_CHARGING = 0x29; // In Charging
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_KEY_IS_DELETED = 0x2A; // Key is deleted
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_EEPROM_WRITE_FAILED = 0x2E; // EEPROM write failed
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_UNKNOWN_REASON = 0x2F; // Unknown reason
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_HORN_DRIVER_FAILURE = 0x31; // Horn driver failure

    public static final int VEHICLE_UNLOCK_FAILURE_REASON_ENGINE_OVERHEATING = 0x36; // Engine overheating
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_LOW_OIL_PRESSURE = 0x38; // Low oil pressure
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_ENGINE_SPEED_LIMIT = 0x39; // Engine speed limit
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_ACCELERATOR_PEDAL_LIMIT = 0x3A; //  Accelerator pedal limit
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_AUTHENTICATION_FAILURE = 0x3B; // Authentication failure
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_MAX_RUN_TIME_EXPIRE = 0x3C; // Max run time expire

    public static final int VEHICLE_UNLOCK_FAILURE_REASON_KEY_IN_VEHICLE_RVS = 0x40; // Key in vehicle (RVS)
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_HAZARD_ACTIVE_RVS = 0x41; // Hazard active (RVS)
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_BONNET_OPEN = 0x43; // Bonnet open
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_BONNET_SWITCH_FAILURE = 0x44; // Bonnet switch failure
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_IGNITION_SSB_SWITCH_FAILURE = 0x45; // Ignition SSB switch failure
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_VOLTAGE_OUT_OF_RANGE = 0x46; // Voltage out of range
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_START_TIMES_OUT_OF_RANGE = 0x47; // Start times out of range
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_RVS_ATTEMPT_TIMES_OUT_OF_RANGE = 0x48; // RVS attempt times out of range
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_ENGINE_STALLED = 0x49; // Engine stalled

    public static final int VEHICLE_UNLOCK_FAILURE_REASON_REQUEST_PARAMETERS_OUT_OF_PROTOCOL = 0x50; // Request parameters out of protocol

    public static final int VEHICLE_UNLOCK_FAILURE_REASON_BSI_RELATED_FAIL_REASON = 0x80; // BSI related fail reason
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_CAN_COMMUNICATION_FAULT = 0x83; // CAN communication fault

    public static final int VEHICLE_UNLOCK_FAILURE_REASON_NO_UPDATE_PACKAGE_DETECTED = 0xD1; // No update package detected
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_IN_REMOTE_ENGINE_RUNNING_STATUS = 0xD2; // In remote engine running status
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_REQUEST_EXPIRED = 0xD3; // Request expired

    public static final int VEHICLE_UNLOCK_FAILURE_REASON_TIMEOUT = 0xE2; // Timeout
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_WAKEUP_TIMEOUT = 0xE3; // WakeUp Timeout

    /**
     * Upper-case UUID text. UUID.toString() returns lower case, so compare ignoring case or parse
     * with UUID.fromString.
     */
    public static final String CHARACTERISTIC_CONNECT_FAILURE_REASON = "624C9C6E-29FC-46D7-8B47-D1B8AE54D341";

    /**
     * Command type bytes step by 0x10. The largest, 0x50 (80), stays below 127, so none turns
     * negative as a signed byte.
     */
    public static final byte LOCK_DOOR_TYPE = 0x10;

    public static final byte UNLOCK_DOOR_TYPE = 0x20;

    public static final byte UNLOCK_TRUNK_TYPE = 0x30;

    public static final byte DRIVE_CYCLE_TYPE = 0x40;

    public static final byte BOOKING_ID_TYPE = 0x50;

    public static final String SECURITY_NAKED = "none";

    public static final String SECURITY_SDK_SYRORIA = "sdk_SYRORIA";





    /**
     * Passed to ActivityCompat.requestPermissions by BleKeyUtils.requestGpsPermissions. The
     * activity's result callback must match 2 to recognise that answer.
     */
    public static final int REQUEST_CODE_PERMISSION_LOCATION = 2;

    /**
     * 24 characters: four UUID groups plus the trailing dash, leaving the final 12 hex digits to
     * be appended. It is not final, so any code can reassign it.
     */
    public static String uuidPrefix = "A830005F-88C0-4369-844A-";

    /**
     * Public, mutable and separate from the same-named fields in BleKeyUtils. Changing one copy
     * leaves the other unchanged.
     */
    public static byte[] ooros_keyMap = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static String sgmw_keyMap = "YOUR_KEY_MAP_16B";

    /**
     * Calling this before the static block has loaded the native code throws UnsatisfiedLinkError.
     */
    public static native String stringFromJNI(String mechainModel, String tboxKey, String keyMap, int keyTime);

}
