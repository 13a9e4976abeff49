package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

public class UrlUtil {
    static {
        // Runs once at class load, before either native token method is called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UrlUtil.class);
    }

    public static String setToken(String url, String userKey) {
        // 在链接后拼上 token 参数
        // only web pages take the token: app routes such as zxq://feedback stay as they are
        if (url == null || !android.webkit.URLUtil.isNetworkUrl(url)) return url;
        return url + (url.contains("?") ? "&" : "?") + "token=" + (userKey == null ? "" : userKey);
    }

    public static String setTokenA(String url) {
        return setToken(url, org.calderel.teleri.core.Framework.getAccount("A").getToken());
    }
}
