package com.yunos.sdk.account.deviceinfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Request parameter helpers: a key URL-encoded in UTF-8.
 */
public class ParamUtils {

    public static String encodeKey(String key) {
        try {
            return URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return key;
        }
    }
}
