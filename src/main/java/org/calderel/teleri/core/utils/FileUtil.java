package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtil {

    static {
        // Runs on class initialization, before readString, getDir or delete can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileUtil.class);
    }

    /**
     * Read string string.
     *
     * @param path the path
     * @return the string
     */
    public static native String readString(String path);

    /**
     * Get dir string.
     *
     * @param path the path
     * @return the string
     */
    public static native String getDir(String path);

    /**
     * Delete.
     *
     * @param file the file
     */
    public static native void delete(File file);

}
