package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import java.io.InputStream;

/**
 * 读取Assets下的资源
 */
public class Assets {

    static {
        // Runs on class initialization, before getStream or getText can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Assets.class);
    }

    /**
     * 获取Assets资源中的流
     *
     * @param filename 资源名称
     * @return the stream
     */
    public static native InputStream getStream(String filename);

    /**
     * 获取Assets资源中的字符串
     *
     * @param filename 资源名称
     * @return the text
     */
    public static native String getText(String filename);

}
