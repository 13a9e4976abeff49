/*
 * Chinese unit labels for distances in metres and kilometres.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

public class ChString {

    /** 米 */
    public static final String METER = "米";
    /** 公里 */
    public static final String KILOMETER = "公里";

}
