/*
 * Builds an uppercase MD5 hex signature for open-API parameter strings.
 */
package org.calderel.teleri.secure.openapi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 开放接口签名
 */
public class SignUtils {

    /** MD5，大写十六进制 */
    public static String signByMd5(String unsignString) {
        try {
            // Null input is hashed as an empty string, and any failure returns "" instead of
            // throwing.
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    (unsignString == null ? "" : unsignString).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            // Two uppercase hex digits per byte give a 32-character result; for example, byte 0x0A
            // becomes "0A".
            for (byte b : digest) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
