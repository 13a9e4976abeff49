package org.calderel.teleri.homepage.cache;

import com.j2c.enhance.SoLoad295726598;

/**
 * Both methods are native, and their bodies are bound by the static block below.
 */
public class FileUtils {

    /**
     * 从文件中读取String
     */
    public static native String readFileToString(String fileName);

    public static native void saveFile(String filePath, String str);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileUtils.class);
    }
}
