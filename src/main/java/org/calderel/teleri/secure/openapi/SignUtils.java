package org.calderel.teleri.secure.openapi;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 签名工具：MD5 摘要，32 位小写十六进制。
 */
public class SignUtils {
    public static String signByMd5(String unsignString) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(unsignString.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return "";
        }
    }
}
