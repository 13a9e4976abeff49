/*
 * Stores a context and a raw resource id for copyFileToSDCard; the constructor's fromPath argument
 * becomes mRawId. The copy and the isDataFileExist check both run in native code.
 */
package org.calderel.teleri.bindcar;

import android.content.Context;
import android.os.Environment;

import com.j2c.enhance.SoLoad295726598;

import java.io.File;
import java.io.IOException;

public class SDUtils{

    // 要复制的资源id
    public int mRawId;
    // 上下文
    public Context mContext;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SDUtils.class);
    }

    // 要复制到的根目录
    public static String ROOT_PATH = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/ZXQ" + File.separator;
    /**
     * Built once at class load: with external storage at /sdcard this is /sdcard/ZXQ/tessdata,
     * with no trailing separator before DATABASE_NAME.
     */
    public static String DATABASE_PATH = ROOT_PATH + "tessdata";
    public static String DATABASE_NAME = "eng.traineddata";

    /**
     * 构造函数
     *
     * @param context
     * @param fromPath
     */
    public SDUtils(Context context, int fromPath) {
        this.mContext = context;
        this.mRawId = fromPath;
    }

    public static native boolean isDataFileExist() ;

    public native boolean copyFileToSDCard() throws IOException ;

}
