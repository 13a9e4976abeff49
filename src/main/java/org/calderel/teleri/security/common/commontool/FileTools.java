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

    public static String getParentPath() {
        return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void closeQuietly(Closeable c) {
        try {
            if (c != null) c.close();
        } catch (java.io.IOException ignored) {
        }
    }

    public static String readFromFile(String path) {
        try {
            return new String(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static void saveFileToDir(String fileName, String sourcePath) {
        // fileName is the text to keep, sourcePath the file it goes to
        java.io.File file = new java.io.File(sourcePath);
        file.getParentFile().mkdirs();
        try {
            java.nio.file.Files.write(file.toPath(), fileName.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException ignored) {
        }
    }
}
