/*
 * Reports free space on the primary external storage, in bytes or whole kilobytes.
 */
package org.calderel.teleri.core.utils;

import com.j2c.enhance.SoLoad295726598;

/**
 * sd卡工具
 *
 */
public class SdcardUtil{

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SdcardUtil.class);
    }

    /**
     * 获取当前sd卡剩余空间
     *
     * @return RomSize
     */
    public static long getFreeSpaceOnSdcard() {
        android.os.StatFs stat = new android.os.StatFs(android.os.Environment.getExternalStorageDirectory().getPath());
        // Counts only the bytes available to apps, which can be less than the total free space.
        return stat.getAvailableBytes();
    }

    /**
     * 获取当前sd卡剩余空间
     *
     * @return RomSize
     */
    public static long getFreeSpaceOnSdcardKB() {
        // Integer division drops the remainder: 1535 bytes gives 1 KB.
        return getFreeSpaceOnSdcard() / 1024;
    }

}
