package com.cyderen.sdk.audioclone.bean;

/**
 * 用户音色试用状态，status 取 UserVoiceStatus 的值。
 */
public class UserVoiceStatusBean {
    public String status;

    public String getStatus() {
        return status;
    }
}
