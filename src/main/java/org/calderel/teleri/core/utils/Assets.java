/*
 * Reads files bundled in the app's assets through the Context at the bottom of ContextPool, either
 * as a stream or as UTF-8 text.
 */
package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import java.io.InputStream;

/**
 * 读取Assets下的资源
 */
public class Assets {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Assets.class);
    }

    /**
     * 获取Assets资源中的流
     *
     * @param filename 资源名称
     * @return the stream
     */
    public static InputStream getStream(String filename) {
        try {
            // Needs ContextPool to hold an application Context; a missing asset returns null
            // instead of throwing.
            return ContextPool.getApplication().getAssets().open(filename);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /**
     * 获取Assets资源中的字符串
     *
     * @param filename 资源名称
     * @return the text
     */
    public static String getText(String filename) {
        // 不存在时返回空串
        InputStream in = getStream(filename);
        if (in == null) return "";
        // try-with-resources closes the asset stream even when reading fails.
        try (InputStream stream = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = stream.read(buf)) > 0) out.write(buf, 0, n);
            // The bytes are collected first and decoded once, so a multibyte character split
            // across two 4096-byte reads stays intact.
            return out.toString("UTF-8");
        } catch (java.io.IOException e) {
            return "";
        }
    }

}
