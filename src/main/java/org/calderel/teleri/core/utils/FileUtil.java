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
    public static String readString(String path) {
        // 文件不存在或读取失败时返回空串
        File file = new File(path);
        if (!file.isFile()) return "";
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /**
     * Get dir string.
     *
     * @param path the path
     * @return the string
     */
    public static String getDir(String path) {
        // "anim/loading.json" -> "anim"
        if (path == null) return "";
        int i = path.lastIndexOf('/');
        return i < 0 ? "" : path.substring(0, i);
    }

    /**
     * Delete.
     *
     * @param file the file
     */
    public static void delete(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }

}
