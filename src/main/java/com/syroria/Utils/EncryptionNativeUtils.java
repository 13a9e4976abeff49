/*
 * Hashes strings into lowercase hexadecimal: SHA-256 through a result-code wrapper, chained
 * SHA-256 over a phone and two suffixes, and plain MD5. Errors in the SHA-256 path become a
 * SAFAException, which is printed and reported to the caller as null.
 */
package com.syroria.Utils;

import com.syroria.ExceptionInfo;
import com.syroria.SAFAException;
import com.syroria.SAFAResult;

import java.security.MessageDigest;

/**
 * 基于本地库的加密工具
 */
public class EncryptionNativeUtils {
    public static String encodePassword(String rawPw) {
        try {
            // The exception is caught below, so null input makes the method return null.
            if (rawPw == null) {
                throw new SAFAException(ExceptionInfo.error_params);
            }
            SAFAResult result = nativeEncodePassword(rawPw);
            if (result != null) {
                int errorCode = result.getErrorCode();
                if (errorCode == 0) {
                    return (String) result.getValue();
                } else {
                    ExceptionInfo exceptionInfo = ExceptionInfo
                            .errorCodeOf(errorCode);
                    if (exceptionInfo != null) {
                        throw new SAFAException(exceptionInfo);
                    }
                    // Codes unknown to ExceptionInfo still raise, with a generic message.
                    throw new SAFAException(errorCode, "unknown error");
                }
            }
        } catch (SAFAException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each digest byte becomes two hex digits, giving 64 characters; any failure returns code 17
     * with no value.
     */
    public static SAFAResult nativeEncodePassword(String rawPw) {
        // 密码不明文传输：SHA-256 后的十六进制
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(rawPw.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return new SAFAResult(0, hex.toString());
        } catch (Exception e) {
            return new SAFAResult(ExceptionInfo.error_encode_failed.errorCode);
        }
    }

    public static String encry2String(String phone, String fix1, String fix2) {
        String fixStart = EncryptionNativeUtils.encodePassword(phone);

        // Each round hashes the previous hex digest joined with the next suffix:
        // H(H(H(phone)+fix1)+fix2).
        String step1 = EncryptionNativeUtils.encodePassword(fixStart + fix1);
        String scrString = EncryptionNativeUtils.encodePassword(step1 + fix2);
        return new StringBuffer().append(scrString).toString();
    }

    /**
     * 计算 MD5 十六进制摘要，失败时返回路径中的文件名部分
     */
    public static String md5Encryption(String origin) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] result = md.digest(origin.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(result.length * 2);
            for (byte b : result) {
                // Masking turns a negative byte such as -1 into 255, and the zero pad keeps 10 as
                // "0a", giving 32 characters.
                int i = (b & 0xFF);
                if (i < 0x10)
                    sb.append('0');
                sb.append(Integer.toHexString(i));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // For "a/b/c.txt" start is 4 and end is 5, returning "c"; with no dot, end becomes the
            // length, so "a/b/c" also gives "c".
            int start = origin.lastIndexOf("/") + 1;
            int end = origin.lastIndexOf(".");
            if (end <= 0) {
                end = origin.length();
            }
            return origin.substring(start, end);
        }
    }

}
