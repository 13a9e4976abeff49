package org.calderel.teleri.security.common.commontool;

import com.j2c.enhance.SoLoad295726598;

import java.io.Closeable;

/**
 * IO操作工具类
 *
 */
public class FileTools {
    static {
        // Binds the native bodies of this class's methods. It runs once, on class load, before any
        // of them can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileTools.class);
    }

    public static native boolean copyFile(String srcPath, String destPath);

    public static native String getParentPath();

    public static native void closeQuietly(Closeable c);

    public static native String readFromFile(String path);

    public static native void saveFileToDir(String fileName, String sourcePath);
}
