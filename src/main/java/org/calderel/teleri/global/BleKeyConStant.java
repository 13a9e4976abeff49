/*
 * Turns integer status and failure codes into display text, and walks the user through enabling
 * location access. The code lookups take codes from the BLE key SDK plus a local table of vehicle
 * failure codes. Each text lookup tests its code against constants in order and returns the first
 * matching text, either a string resource read through the given Context or a fixed Chinese
 * literal. The location flow starts at checkPermissions, which either requests fine location from
 * the activity or, when it is already granted, goes straight to onPermissionGranted; that step
 * asks checkGPSIsOpen and shows a dialog only when the GPS provider is off. isActivityTop
 * separately reports which activity is on top of the most recent task.
 */
package org.calderel.teleri.global;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyderen.sdk.blekey.BleKeyConstant;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.widget.CustomDialog;

/**
 * Every member is static, so callers use the helpers and codes without creating an instance.
 */
public class BleKeyConStant {

    /**
     * Leading part of a UUID in text form; it ends with a hyphen and lacks the final group, so it
     * is not a complete UUID on its own. It is public and not final, so any caller can reassign it
     * for every other user.
     */
    public static String DEVICE_SERVICE_UUID_HEADE = "A830005F-88C0-4369-844A-";

    /**
     * The two known SDK flags get their own literal; any other value falls to the generic
     * abnormal-state literal, so the result is never null. These are hard-coded Chinese strings
     * rather than resources, so they do not follow the device locale.
     */
    public static String getAccessCompleteString(int flag){
        String info;
        if(flag == BleKeyConstant.ACCESS_COMPLETE_FLAG_NO_ACCESS){
            info = "未通过";
        }else if(flag == BleKeyConstant.ACCESS_COMPLETE_FLAG_ACCESS_GRANTED){
            info = "恭喜通过";
        }else {
            info = "access 状态异常";
        }
        return info;
    }
    /**
     * Each known booking-ID failure reason is resolved through context, which must be non-null.
     * Any unmatched reason, such as a value the SDK adds later, gets the same text as
     * BOOKING_ID_TIMEOUT, so the returned text alone cannot tell a real timeout from an unknown
     * code.
     */
    public static String getConnectFailureReasonString(Context context,int failureReason){
        String info;
        if(failureReason == BleKeyConstant.CONNECT_FAILURE_REASON_BOOKING_ID_INVALID){
            info = context.getString(R.string.connect_failure_reson_bookingid_invalid);
        }else if(failureReason == BleKeyConstant.CONNECT_FAILURE_REASON_BOOKING_ID_EXPIRED){
            info = context.getString(R.string.connect_failure_reson_bookingid_expiped_onetime);
        }else if(failureReason == BleKeyConstant.CONNECT_FAILURE_REASON_BOOKING_ID_FALED){
            info = context.getString(R.string.connect_failure_reson_bookingid_failed);
        }else if(failureReason == BleKeyConstant.CONNECT_FAILURE_REASON_BOOKING_ID_TIMEOUT){
            info = context.getString(R.string.connect_failure_reson_bookingid_timeout);
        }else {
            info = context.getString(R.string.connect_failure_reson_bookingid_timeout);
        }
        return info;
    }
    /**
     * Reads the SDK's generic success, fail and unknown constants as trunk lock states: success
     * gives the opened text, fail gives the locked text, unknown gives the unknown-state text. Any
     * other value gets a separate lock-abnormal literal. For example, passing CONSTANT_FAIL
     * returns the locked message.
     */
    public static String getBootLockStatusString(int boot_lock_status){
        String bootLockStatusStr;
        if(boot_lock_status == BleKeyConstant.CONSTANT_SUCCESS){
            bootLockStatusStr = "后备箱已打开";
        }else if(boot_lock_status == BleKeyConstant.CONSTANT_FAIL){
            bootLockStatusStr = "后备箱已锁";
        }else if(boot_lock_status == BleKeyConstant.CONSTANT_UNKNOWN){
            bootLockStatusStr = "后备箱锁状态未知";
        }else {
            bootLockStatusStr = "锁状态异常";
        }
        return bootLockStatusStr;
    }
    /**
     * SDK constants are tested first and this class's own codes after them, and the first equal
     * branch wins. If a local code ever had the same value as an SDK constant tested earlier, the
     * SDK branch's text would be returned. Many codes share one resource, chiefly the unsupport
     * and general texts, so distinct codes can produce identical messages. A code that matches no
     * branch returns the empty string set below, never null.
     */
    public static String getVehicleLockFailureReasonString(Context context,int reason){
        // Boxing to Integer does not change the comparisons: each == against an int constant
        // unboxes it and compares by value. It never throws, because the source is a primitive
        // int.
        Integer vehicleLockFailureReason = reason;
        // This empty default is what the caller receives for any code that matches no branch, so
        // callers checking for a message should test for emptiness rather than null.
        String info = "";
        // The no-information reason reuses the authentication-timeout text rather than a text of
        // its own.
        if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_NO_INFOMATION){
            info = context.getString(R.string.vehicle_unlock_failure_reason_authentication_timeout);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_SYS_POWER_MD){
            info = context.getString(R.string.vehicle_unlock_failure_reason_sys_power_md);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_REMOTE_ENGINE_RUNNING){
            info = context.getString(R.string.vehicle_unlock_failure_reason_remote_engine_running);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_BATTERY_LOW){
            info = context.getString(R.string.vehicle_unlock_failure_reason_battery_low);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_UNKNOW_REASON){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unknow_reason);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_CANCELLED_BY_HIGH_PRIORITY){
            info = context.getString(R.string.vehicle_unlock_failure_reason_cancelled_by_high_priority);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_OTHER_COMMAND_IN_PROGRESS){
            info = context.getString(R.string.vehicle_unlock_failure_reason_cancelled_by_high_priority);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_AUTHENTICATION_FAIL){
            info = context.getString(R.string.vehicle_unlock_failure_reason_authentication_fail_new);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_AUTHENTICATION_TIMEOUT){
            info = context.getString(R.string.vehicle_unlock_failure_reason_authentication_fail);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_BOOKING_TIME_INVALID){
            info = context.getString(R.string.vehicle_unlock_failure_reason_bookingid_time_invalid);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_FAILURE_REASON_EXT_LOCK){
            info = context.getString(R.string.vehicle_unlock_failure_reason_door_is_unlocked);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_FAILURE_REASON_CANNOT_BE_CHANGE){
            info = context.getString(R.string.vehicle_unlock_failure_reason_cannot_be_change);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_UNSUPPORT){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);
        }else if(vehicleLockFailureReason == BleKeyConstant.VEHICLE_UNLOCK_FAILURE_REASON_RVS_NOT_ENABLED){
            info = context.getString(R.string.vehicle_unlock_failure_reason_rvs_not_enabled);
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Lost_Communication_With_ECM_OR_GW){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//错误原因：通信问题
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_RVS_Continue_Invalid){
            info = context.getString(R.string.vehicle_unlock_failure_reason_general);//错误原因：通用
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Vehicle_Not_Fully_Armed){
            info = context.getString(R.string.vehicle_unlock_failure_reason_vehicle_not_fully_armed);//错误原因：车辆未完全设防
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Lights_Have_Failed){
            info = context.getString(R.string.vehicle_unlock_failure_reason_lights_have_failed);//错误原因：灯已经失败
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Door_Open){
            info = context.getString(R.string.vehicle_unlock_failure_reason_door_open);//错误原因：门开
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Locking_System_Failure){
            info = context.getString(R.string.vehicle_unlock_failure_reason_locking_system_failure);//错误原因：锁定系统故障
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Window_Already_Closed){
            info = context.getString(R.string.vehicle_unlock_failure_reason_general);//错误原因：车窗已关闭
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Anti_Pinch_Detected){
            info = context.getString(R.string.vehicle_unlock_failure_reason_general);//错误原因：检测到防夹
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Door_Is_Unlocked){
            info = context.getString(R.string.vehicle_unlock_failure_reason_door_is_unlocked);//错误原因：门未上锁
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Vehicle_Alarm_Active){
            info = context.getString(R.string.vehicle_unlock_failure_reason_vehicle_alarm_active);//错误原因：汽车警报激活
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Temperature_Cannot_Be_Achieved){
            info = context.getString(R.string.vehicle_unlock_failure_reason_temperature_cannot_be_achieved);//错误原因：无法达到温度
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_AC_System_Failure){
            info = context.getString(R.string.vehicle_unlock_failure_reason_ac_system_failure);//错误原因：AC系统失败
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_AC_System_Aborted_Process){
            info = context.getString(R.string.vehicle_unlock_failure_reason_ac_system_aborted_process);//错误原因：AC系统中止进程
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Incorrect_Door_Trigger_Source){
            info = context.getString(R.string.vehicle_unlock_failure_reason_incorrect_door_trigger_source);//错误原因：车门触发源错误
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Window_System_Failure){
            info = context.getString(R.string.vehicle_unlock_failure_reason_general);//错误原因：车窗系统故障
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Request_ID_Is_Wrong){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//错误原因：请求ID错误
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Shifter_Non_Park){
            info = context.getString(R.string.vehicle_unlock_failure_reason_shifter_non_park);//错误原因：换挡杆不在P挡
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Vehicle_Speed_Limit){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//错误原因：车速受限
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_MIL_Related_DTC){
            info = context.getString(R.string.vehicle_unlock_failure_reason_mtl_related_dtc);//错误原因：MIL相关的DTC
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Lost_Communication_With_BCM){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//错误原因：通信问题
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_In_Post_Collision){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//错误原因：碰撞后
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Fuel_Level_Low){
            info = context.getString(R.string.vehicle_unlock_failure_reason_fuel_level_low);//错误原因：燃料太低
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_KL15_Disconnected){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//错误原因：KL15断开连接
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Max_Crank_Time_Expire){
            info = context.getString(R.string.vehicle_unlock_failure_reason_max_crank_time_expire);//错误原因：最大启动时间超时
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_In_Charging){
            info = context.getString(R.string.vehicle_unlock_failure_reason_in_charging);//错误原因：在充电
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Key_Is_Deleted){
            info = context.getString(R.string.vehicle_unlock_failure_reason_general);//错误原因：钥匙已删除
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_EEPROM_Write_Failed){
            info = context.getString(R.string.vehicle_unlock_failure_reason_general);//错误原因：EEPROM写入错误
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Unknown_Reason){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//错误原因：未知错误
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Horn_Driver_Failure){
            info = context.getString(R.string.vehicle_unlock_failure_reason_horn_driver_failure);//错误原因：喇叭驱动故障
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Engine_Overheating){
            info = context.getString(R.string.vehicle_unlock_failure_reason_engine_overheating);//错误原因：发动机过热
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Low_Oil_Pressure){
            info = context.getString(R.string.vehicle_unlock_failure_reason_low_oil_pressure);//错误原因：油压低
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Engine_Speed_Limit){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//错误原因：发动机速度限制
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Accelerator_Pedal_Limit){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//错误原因：加速器踏板限制
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Authentication_Failure){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//错误原因：身份验证失败
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Max_Run_Time_Expire){
            info = context.getString(R.string.vehicle_unlock_failure_reason_max_run_time_expire);//最大运行时间到期
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Key_In_Vehicle_RVS){
            info = context.getString(R.string.vehicle_unlock_failure_reason_key_in_vehicle_rvs);//车内有钥匙
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Hazard_Active_RVS){
            info = context.getString(R.string.vehicle_unlock_failure_reason_hazard_active_rvs);//风险活动
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Bonnet_Open){
            info = context.getString(R.string.vehicle_unlock_failure_reason_bonnet_open);//发动机罩打开
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Bonnet_Switch_Failure){
            info = context.getString(R.string.vehicle_unlock_failure_reason_bonnet_switch_failure);//发动机罩开关故障
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Ignition_SSB_Switch_Failure){
            info = context.getString(R.string.vehicle_unlock_failure_reason_ignition_ssb_switch_failure);//点火开关故障
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Voltage_Out_Of_Range){
            info = context.getString(R.string.vehicle_unlock_failure_reason_voltage_out_of_range);//电压超出范围
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Start_Times_Out_Of_Range){
            info = context.getString(R.string.vehicle_unlock_failure_reason_start_times_out_of_range);//启动次数超出范围
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_RVS_Attempt_Times_Out_Of_Range){
            info = context.getString(R.string.vehicle_unlock_failure_reason_start_times_out_of_range);//RVS尝试次数超出范围
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Engine_Stalled){
            info = context.getString(R.string.vehicle_unlock_failure_reason_engine_stalled);//发动机熄火
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Request_Parameters_Out_Of_Protocol){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//请求参数超出
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_BSI_Related_Fail_Reason){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//BSI相关故障原因
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_CAN_Communication_Fault){
            info = context.getString(R.string.vehicle_unlock_failure_reason_can_communication_fault);//通信问题
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_No_Update_Package_Detected){
            info = context.getString(R.string.vehicle_unlock_failure_reason_general);//未检测到更新包
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_In_Remote_Engine_Running_Status){
            info = context.getString(R.string.vehicle_unlock_failure_reason_in_remote_engine_running_status);//远程引擎运行状态
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Request_Expired){
            info = context.getString(R.string.vehicle_unlock_failure_reason_request_expired);//请求到期
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Timeout){
            info = context.getString(R.string.vehicle_unlock_failure_reason_authentication_fail);//超时
        }else if(vehicleLockFailureReason == VEHICLE_UNLOCK_FAILURE_REASON_Wakeup_Timeout){
            info = context.getString(R.string.vehicle_unlock_failure_reason_unsupport);//汽车唤醒超时
        }
        return info;
    }


    //车辆锁状态异常原因
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Lost_Communication_With_ECM_OR_GW = 0x08;
    /**
     * The codes are listed in ascending order, each fitting in one byte (0x08 up to 0xE3), with
     * gaps between runs. A value in a gap has no local constant and only gets text if an SDK
     * constant tested earlier happens to match it.
     */
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_RVS_Continue_Invalid = 0x09;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Vehicle_Not_Fully_Armed = 0x0a;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Lights_Have_Failed = 0x14;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Door_Open = 0x15;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Locking_System_Failure = 0x16;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Window_Already_Closed = 0x17;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Anti_Pinch_Detected = 0x18;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Door_Is_Unlocked = 0x19;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Vehicle_Alarm_Active = 0x1A;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Temperature_Cannot_Be_Achieved = 0x1B;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_AC_System_Failure = 0x1C;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_AC_System_Aborted_Process = 0x1D;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Incorrect_Door_Trigger_Source = 0x1E;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Window_System_Failure = 0x1F;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Request_ID_Is_Wrong = 0x20;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Shifter_Non_Park = 0x21;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Vehicle_Speed_Limit = 0x22;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_MIL_Related_DTC = 0x23;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Lost_Communication_With_BCM = 0x24;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_In_Post_Collision = 0x25;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Fuel_Level_Low = 0x26;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_KL15_Disconnected = 0x27;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Max_Crank_Time_Expire = 0x28;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_In_Charging = 0x29;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Key_Is_Deleted = 0x2A;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_EEPROM_Write_Failed = 0x2E;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Unknown_Reason = 0x2F;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Horn_Driver_Failure = 0x31;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Engine_Overheating = 0x36;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Low_Oil_Pressure = 0x38;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Engine_Speed_Limit = 0x39;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Accelerator_Pedal_Limit = 0x3A;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Authentication_Failure = 0x3B;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Max_Run_Time_Expire = 0x3C;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Key_In_Vehicle_RVS = 0x40;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Hazard_Active_RVS = 0x41;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Bonnet_Open = 0x43;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Bonnet_Switch_Failure = 0x44;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Ignition_SSB_Switch_Failure = 0x45;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Voltage_Out_Of_Range = 0x46;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Start_Times_Out_Of_Range = 0x47;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_RVS_Attempt_Times_Out_Of_Range = 0x48;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Engine_Stalled = 0x49;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Request_Parameters_Out_Of_Protocol = 0x50;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_BSI_Related_Fail_Reason = 0x80;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_CAN_Communication_Fault = 0x83;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_No_Update_Package_Detected = 0xD1;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_In_Remote_Engine_Running_Status = 0xD2;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Request_Expired = 0xD3;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Timeout = 0xE2;
    public static final int VEHICLE_UNLOCK_FAILURE_REASON_Wakeup_Timeout = 0xE3;






    /**
     *  权限申请相关
     *
     * */
    public interface LocationCallBack {
        /**
         * Invoked right after the location settings screen is launched from the GPS dialog;
         * startActivity returns at once, so GPS may still be off when this runs.
         */
        void onSetLocation();

        /**
         * Invoked when the user taps the dialog's negative button. Neither method is called when
         * GPS is already on or when the permission still has to be requested.
         */
        void onCancel();
    }

    /**
     * Collects the listed permissions that are not yet granted and requests them in one call;
     * already-granted ones are handled immediately and synchronously through onPermissionGranted.
     * The callback may therefore fire later, from a dialog button, on the granted path only.
     */
    public static void checkPermissions(final Activity activity, LocationCallBack callBack) {
        // Only fine location is listed, so the loop below runs once. Any permission added here
        // that is already granted is passed to onPermissionGranted, which acts only on fine
        // location.
        String[] permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION};
        final List<String> needRequestPersmissions = new ArrayList<>();
        for (String permission : permissions) {
            // Granted means the GPS check and possible dialog happen now, before this method
            // returns.
            if (ContextCompat.checkSelfPermission(activity, permission) ==
                    PackageManager.PERMISSION_GRANTED) {
                //已经有权限了
                onPermissionGranted(permission, activity, callBack);
            } else {
                //没有权限，需要申请权限
                needRequestPersmissions.add(permission);
            }
        }

        // requestPermissions is asynchronous; Android delivers the outcome to the activity's
        // onRequestPermissionsResult with request code 2. This method does not route that outcome
        // back to onPermissionGranted, so the callback is not triggered on this path by the code
        // here.
        if (!needRequestPersmissions.isEmpty()) {
            //申请权限
            ActivityCompat.requestPermissions(activity,
                    needRequestPersmissions.toArray(new String[needRequestPersmissions.size()]),
                    2 /* 2 代表 定位权限 */);
        }
    }

    /**
     * Acts only for fine location, and only when GPS is off. If GPS is already on it returns
     * without touching the callback, so callers waiting on the callback get no signal in that
     * case.
     */
    public static void onPermissionGranted(String permission, final Activity activity,
                                           final LocationCallBack callBack) {
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // checkGPSIsOpen also returns false when the location service is unavailable, so
                // the dialog is shown in that case too.
                if(!checkGPSIsOpen(activity)) {
                    // Declared final so both click listeners can capture it and dismiss it
                    // themselves.
                    final CustomDialog dialog = new CustomDialog(activity);
                    dialog.show();
                    dialog.setMessage(R.string.need_to_open_gps);
                    dialog.setPositiveButtonText(R.string.go_to_open_gps);
                    dialog.setPositiveButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the system location settings screen. The dialog is dismissed
                            // and the callback fired immediately afterwards, not when the user
                            // comes back.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivity(intent);
                            dialog.dismiss();
                            // callBack must be non-null here; a null callback would only fail when
                            // the button is tapped, not when the dialog is shown.
                            callBack.onSetLocation();
                        }
                    });
                    dialog.setNegativeButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The negative path dismisses first and then reports cancellation, so
                            // the callback runs with the dialog already closed.
                            callBack.onCancel();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 判断GPS是否正常启动
     *
     * @return true 表示开启
     */
    public static boolean checkGPSIsOpen(Context context) {
        // getSystemService can yield null, which the next check turns into a false result instead
        // of an exception.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null)
            return false;
        // Only the GPS provider is checked; a device with only network location enabled still gets
        // false and will see the dialog.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 判断某个activity是否在栈顶
     */
    public static boolean isActivityTop(Class cls, Context context){

        // Asks for the system activity service to read the running task list.
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

        // Requests just one task, the most recent, and takes its top activity, so activities in
        // other tasks are never considered.
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        // Compares fully qualified names from Class.getName, so a class with the same simple name
        // in another package does not match, and nested classes must match in their
        // dollar-separated form.
        if (cn.getClassName().equals(cls.getName())) {
            return true;
        } else {
            return false;
        }
    }

}
