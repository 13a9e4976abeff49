/*
 * Single-letter platform codes kept as string constants.
 */
package com.cyderen.sdk.core.constant;

public class Platform {
    //公共请求
    public static final String COMMON = "C";
    public static final String A = "A";
    public static final String B = "B";
}
