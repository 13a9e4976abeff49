package com.cyderen.sdk.poi.bean;

/** Plain result of a command such as sending a place to the car: code 0 is success. */
public class SdkResultBean {
    public int code;
    public String msg;
}
