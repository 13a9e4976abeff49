package org.calderel.teleri.homepage.cache;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;

/**
 * 文件本地缓存
 */
public class HomeCache extends HttpCache {
    /**
     * Computed during construction by calling the native getCachPath, after HttpCache's own fields
     * are initialized.
     */
    public String FILE_DIR = getCachPath() + File.separator + "home";

    public native String readHttpFile(String Url);

    public native void saveHttpFile(String FileName, String FileBen);

    public native void setCurrentVin(String currentVin);

    public String currentVin;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HomeCache.class);
    }
}
