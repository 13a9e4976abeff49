/*
 * Supplies the HTTP cache root under the app's cache directory. getCachPath tries to create that
 * directory on every call before returning its path, and it ignores whether creation succeeded.
 */
package org.calderel.teleri.homepage.cache;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;

import org.calderel.teleri.ZXQApplication;

/**
 * 网络缓存
 */
public class HttpCache {
    /**
     * 文件缓存地址
     */
    public String CACHE_DIR = ZXQApplication.getContext().getCacheDir()+ File.separator + "httpcache";

    public String getCachPath() {
        new File(CACHE_DIR).mkdirs();
        return CACHE_DIR;
    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HttpCache.class);
    }
}
