/*
 * Shared constants for licence, car-photo, voice and face verification: type codes, result and
 * request codes, intent extra keys, and capture file paths under FileUtil.DIR_ROOT. It also holds
 * a global guard against repeated taps.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import java.io.File;

public class AuthUtil {

    /**
     * Capture type codes, 1 to 7.
     */
    public static final int TYPE_DRIVER_LICENSE_FRONT = 1;                  // 驾驶证-个人资料页
    public static final int TYPE_DRIVER_LICENSE_BACK = 2;                   // 驾驶证-准驾车型页
    public static final int TYPE_VEHICLE_LICENSE_FRONT = 3;                 // 行驶证-正
    public static final int TYPE_VEHICLE_LICENSE_BACK = 4;                  // 行驶证-副
    public static final int TYPE_VEHICLE_LICENSE_SUB = 5;                   // 副行驶证-正
    public static final int TYPE_CAR_PHOTO = 6;                             // 个人车照
    public static final int TYPE_VOICE = 7;                                 // 语音

    /**
     * Result codes, kept apart from the 90x request codes below.
     */
    public static final int RESULT_CODE = 501;                              // 认证结果
    public static final int RESULT_FAILED_CODE = 502;                       // 认证结果
    public static final int RESULT_UNBIND_CODE = 503;                       // 未绑定手机
    public static final int RESULT_VOICE_FAILED = 601;                      // 语音失败

    public static final int DRIVER_LICENSE_PHOTO_REQUEST_CODE = 901;        // 拍摄驾驶证
    public static final int VEHICLE_LICENSE_PHOTO_REQUEST_CODE = 902;       // 拍摄行驶证
    public static final int FACE_AUTH_REQUEST_CODE = 903;                   // 个人认证语音部分

    /**
     * Intent extra keys for the captured file path, the capture type and the face-verification
     * result.
     */
    public static final String IMAGE_PATH = "image_path";
    public static final String TAKE_TYPE = "take_type";
    public static final String FACE_AUTH_RESULT = "face_auth_result";


    /**
     * Fixed file names, so each new capture overwrites the last one of its type.
     */
    public static final String DRIVER_LICENSE_FRONT_PIC = FileUtil.DIR_ROOT + "driverLicenseFront" +
            ".jpg";            // 驾驶证-个人资料页
    public static final String DRIVER_LICENSE_BACK_PIC = FileUtil.DIR_ROOT + "driverLicenseBack" +
            ".jpg";              // 驾驶证-准驾车型页
    public static final String VEHICLE_LICENSE_FRONT_PIC = FileUtil.DIR_ROOT + "vehicleLicenseFront" +
            ".jpg";            // 行驶证-正
    public static final String VEHICLE_LICENSE_BACK_PIC = FileUtil.DIR_ROOT + "vehicleLicenseBack" +
            ".jpg";             // 行驶证-副
    public static final String VEHICLE_LICENSE_SUB_PIC = FileUtil.DIR_ROOT + "vehicleLicenseSub" +
            ".jpg";              // 副行驶证-正
    public static final String CAR_PIC = FileUtil.DIR_ROOT + "carPhoto.jpg";                          // 个人车照
    public static final String VOICE_FOR_REGISTER = FileUtil.DIR_ROOT + "voiceForRegister.pcm";     // 语音

    public static final String FACE_AUTH_VIDEO_PATH = FileUtil.DIR_ROOT + "faceAuth.mp4";          // 个人认证
    public static final String FACE_AUTH_SUB_VIDEO_PATH = FileUtil.DIR_ROOT + "video.h264";      // 视频
    public static final String FACE_AUTH_SUB_AUDIO_PATH = FileUtil.DIR_ROOT + "audio.acc";        // 语音

    public static final String AVATAR_IMAGE_PATH = FileUtil.DIR_ROOT + "avatar" + File.separator;  // 头像

    /**
     * Shared by every caller of isFastClick, so a tap on one button also blocks a quick tap on any
     * other.
     */
    public static long lastClickTime;

    /**
     * 防止按钮被重复点击
     */
    public static boolean isFastClick() {
        return isFastClick(1000);
    }

    /**
     * 防止按钮被重复点击
     *
     * @param thresHold 防止重复的阈值
     */
    public static boolean isFastClick(long thresHold) {
        // With the default 1,000 ms, taps at 0, 400 and 1,100 ms give false, true and false. A
        // rejected tap does not move the window forward.
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < thresHold) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
