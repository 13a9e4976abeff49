/*
 * Response holder pairing a status code with msg; compare code against SUCCESS.
 */
package com.cyderen.sdk.lbs.locationtocar.bean;

public class LocationShareBean {
    // 成功是0
    public int code;
    public String msg;

    public static final int SUCCESS = 0;
}
