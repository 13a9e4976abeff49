package com.alibaba.auth.core.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * URL-safe Base64 with no padding, as the auth parameters are joined with dots.
 */
public class Base64url {

    public static String encodeToString(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
