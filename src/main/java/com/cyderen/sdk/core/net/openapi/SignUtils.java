/*
 * Builds MD5 signatures for request parameters. Parameters are sorted by key and joined as
 * key-plus-value pairs, with the secret placed at both ends. The result is then hashed and
 * rendered as uppercase hex.
 */
package com.cyderen.sdk.core.net.openapi;

import java.util.TreeMap;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import com.cyderen.sdk.core.BMSdkConfig;
import android.content.Context;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

public class SignUtils {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignUtils.class);
    }

    public static SecurityGuardManager sgMgr;

    /**
     * context is not used; the result is the MD5 of sourceString alone, with no secret added.
     */
    public static String getMd5Sign(Context context, String sourceString) {
        return signByMd5(sourceString);
    }

    /**
     * 获取待签名字符串
     *
     * @param params 参数Map
     * @return 待签名字符串
     */
    public static String genUnsignString(Map<String, String> params) {
        return genUnsignString(params, "");
    }

    /**
     * 获取待签名字符串
     *
     * @param params 参数Map
     * @param secret 密钥
     * @return 待签名字符串
     */
    public static String genUnsignString(Map<String, String> params, String secret) {
        StringBuilder text = new StringBuilder(secret == null ? "" : secret);
        // The TreeMap sorts keys in natural String order, so the signature does not depend on the
        // caller's map order; a null key makes it throw NullPointerException. The "sign" entry and
        // null values are skipped. Example: {b=2, a=1, sign=x} with secret S gives "Sa1b2S".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(entry.getKey()) && entry.getValue() != null) {
                text.append(entry.getKey()).append(entry.getValue());
            }
        }
        return text.append(secret == null ? "" : secret).toString();
    }

    /**
     * 签名字符串
     *
     * @param unsignString - 需要签名的字符串
     * @return - 签名后返回的字符串
     */
    public static String signByMd5(String unsignString) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(unsignString.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : md5) {
                // %02X writes each byte as two uppercase hex digits, so the 16 digest bytes give a
                // 32-character string.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch turns a checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 传入参数map，最终返回参数签名
     *
     * @param params - 需要签名的参数
     * @return - 参数签名后返回的字符串
     */
    public static String signByMd5(Map<String, String> params) {
        // Unlike getMd5Sign, this places BMSdkConfig.APP_SECRET around the sorted parameters
        // before hashing.
        return signByMd5(genUnsignString(params, BMSdkConfig.APP_SECRET));
    }

    public static void main(String[] args) {
        // For command-line use: joins all arguments with no separator and prints their MD5 hex.
        System.out.println(signByMd5(String.join("", args)));
    }
}
