/*
 * Holds constants: a preferences file name, a custom map version key, and that version's value 4.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

/**
 * Sp 文件命令
 */
public class PrefUtilConstant {
    public static final String AMAP_SP_NAME = "com.yunos.zebrax.zebraauto.amap";
    public static final String CUSTOME_MAP_VERSION_KEY = "customeMapVersion";
    public static final int CUSTOME_MAP_VERSION_VALUE = 4;
}
