/*
 * Result codes with English messages for the auth flow: 0 means success, and two-digit codes are
 * general errors. In the four-digit codes, a leading 5 marks a server-side failure and a leading 4
 * a client or local one; the second digit gives the operation (1 reg, 2 auth, 3 dereg). toString
 * joins code and message for logging.
 */
package com.alibaba.auth.client.entity;

public enum ErrorCode {
    AUTH_SUCCESS(0, "Success"),
    //以1开头代表一般错误
    IDENTY_ERROR_NETWORK(10, "Network error"),
    IDENTY_ERROR_SERVER(11, "Server data error"),
    IDENTY_ERROR_SERVER_EXPIRED(12, "Time expired"),
    IDENTY_ERROR_SERVER_VERSION(13, "Invalid version"),
    IDENTY_ERROR_SERVER_SIGNATURE_NOT_MATCH(14, "Signature not match"),
    IDENTY_ERROR_SERVER_CHALLENGE_INVALID(15, "Challenge invalid or expired"),

    //reg
    REG_ERROR_SERVER_FAILED(5101, "Auth register error"),
    REG_ERROR_SERVER_DATA_ERROR(5102, "Invalid RegResponse data"),
    /**
     * The last two digits count on within a group across both prefixes, for example 5101, 5102,
     * then 4103.
     */
    REG_ERROR_CLIENT_RESPONSE_ERROR(4103, "Auth client RegResponse data error"),
    //auth
    AUTH_ERROR_SERVER_FAILED(5201, "Auth error"),
    AUTH_ERROR_REREG(5202, "Auth error,need to be re-register"),
    AUTH_ERROR_SERVER_DATA_ERROR(5203, "Invalid AuthResponse data"),
    AUTH_ERROR_CLIENT_RESPONSE_ERROR(4204, "Auth client AuthResponse data error"),

    //dereg
    DEREG_ERROR_SERVER_FAILED(5301, "Dereg error"),
    DEREG_ERROR_LOCAL(4302, "Dereg error"),
    DEREG_ERROR_CLIENT_RESPONSE_ERROR(4303, "Auth client DeregResponse data error");

    public String msg;
    public int code;

    ErrorCode(int code, String msg) {
        this.msg = msg;
        this.code = code;
    }

    public String getMsg() {
        return this.msg;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return "[code :" + this.code + "]" + "[msg :" + this.msg + "]";
    }
}
