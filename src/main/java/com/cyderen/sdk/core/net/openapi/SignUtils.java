package com.cyderen.sdk.core.net.openapi;

import android.content.Context;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

public class SignUtils {

    static {
        // Runs at class initialization, before any static native method here can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignUtils.class);
    }

    /**
     * Public, static and initially null; any code in the process can read or replace it.
     */
    public static SecurityGuardManager sgMgr;

    public static native String getMd5Sign(Context context, String sourceString);

    /**
     * 获取待签名字符串
     *
     * @param params 参数Map
     * @return 待签名字符串
     */
    public static native String genUnsignString(Map<String, String> params);

    /**
     * 获取待签名字符串
     *
     * @param params 参数Map
     * @param secret 密钥
     * @return 待签名字符串
     */
    public static native String genUnsignString(Map<String, String> params, String secret);

    /**
     * 签名字符串
     *
     * @param unsignString - 需要签名的字符串
     * @return - 签名后返回的字符串
     */
    public static native String signByMd5(String unsignString);

    /**
     * 传入参数map，最终返回参数签名
     *
     * @param params - 需要签名的参数
     * @return - 参数签名后返回的字符串
     */
    public static native String signByMd5(Map<String, String> params);

    public static native void main(String[] args);
}
