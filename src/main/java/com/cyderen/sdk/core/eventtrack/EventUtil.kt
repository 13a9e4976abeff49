package com.cyderen.sdk.core.eventtrack

import android.content.Context
import com.j2c.enhance.SoLoad295726598
import java.io.File

/**
 *
 * Description: 埋点
 */
object EventUtil {
    /**
     * Shares the "BMEvent" tag with EventTrackImpl. The limits below work out to 10 * 1024 = 10240
     * per file and 15 * 60 * 1000 = 900000 ms between uploads.
     */
    private const val tag = "BMEvent"
    /**
     * 每个文件最大10K
     */
    private const val MAX_RECORD_SIZE_ONE_FILE = 10 * 1024

    /**
     * 两次上传最大15分钟
     */
    private const val UPLOAD_TIME_INTERVAL = 15 * 60 * 1000L


    /**
     * 定时将文件上传
     */
    external fun startInterValUpload()

    /**
     * 获取存储目录
     */
    external fun getSaveDir(context: Context): File

    /**
     * 获取上一个文件
     */
    external fun getLastFile(context: Context): File?

    /**
     * 获取新文件
     */
    private external fun getNewFile(parentFile: File): File

    /**
     * 将文件压缩成gz文件
     */
    private external fun saveFileToGz(file: File)

    /**
     * 上传压缩文件
     */
    private external fun uploadRequest(file: File)


    private external fun getDateFormat(): String

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", EventUtil::class.java)
    }
}
