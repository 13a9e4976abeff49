/*
 * Stores tracking records as lines in timestamp-named .txt files under filesDir/bm_event and
 * uploads compressed files on a 15-minute timer. saveRecord appends to the newest .txt, or to a
 * new one. A file that passes 10 KB is renamed to .tmp and gzipped by SaveGzAction on the io
 * scheduler. startInterValUpload Base64-encodes each .gz and sends it through BMApiImpl.
 * UploadRequestListener deletes a file only on success, so failed files are retried on the next
 * tick.
 */
package com.cyderen.sdk.core.eventtrack

import java.util.concurrent.TimeUnit
import java.util.Locale
import java.util.Date
import java.text.SimpleDateFormat
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.Completable
import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.core.net.BMApiImpl
import com.cyderen.sdk.core.BMFramework
import android.content.Context
import com.j2c.enhance.SoLoad295726598
import java.io.File

/**
 *
 * Description: 埋点
 */
object EventUtil {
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
    private var uploading: Disposable? = null

    /** 每 15 分钟上传一次已压缩的埋点文件 */
    fun startInterValUpload() {
        // Only the first call starts the timer and later calls return here; the first tick comes
        // 900000 ms (15 minutes) after start, not at once.
        if (uploading != null) return
        uploading = Observable.interval(UPLOAD_TIME_INTERVAL, TimeUnit.MILLISECONDS, Schedulers.io())
            .subscribe({
                getSaveDir(BMFramework.getAppContext()).listFiles { f -> f.name.endsWith(".gz") }?.forEach {
                    try {
                        uploadRequest(it)
                    } catch (e: Exception) {
                        // An error on one file is logged and the loop moves on to the next file.
                        LogUtils.w(tag, e.message)
                    }
                }
            }, { LogUtils.w(tag, it.message) })
    }

    /** 追加一行记录；文件超过 10KB 时压缩待传并换新文件 */
    @Synchronized
    fun saveRecord(context: Context, line: String) {
        val file = getLastFile(context) ?: getNewFile(getSaveDir(context))
        file.appendText(line + "\n")
        if (file.length() > MAX_RECORD_SIZE_ONE_FILE) {
            saveFileToGz(file)
        }
    }

    /**
     * 获取存储目录
     */
    fun getSaveDir(context: Context): File = File(context.filesDir, "bm_event").apply { mkdirs() }

    /**
     * 获取上一个文件
     */
    fun getLastFile(context: Context): File? =
        getSaveDir(context).listFiles { f -> f.name.endsWith(".txt") }?.maxByOrNull { it.name }

    /**
     * 获取新文件
     */
    private fun getNewFile(parentFile: File): File = File(parentFile, getDateFormat() + ".txt")

    /**
     * 将文件压缩成gz文件
     */
    private fun saveFileToGz(file: File) {
        // 先改名，新记录写入新文件
        val pending = File(file.parentFile, file.name + ".tmp")
        // Renaming "T.txt" to "T.txt.tmp" hides it from the ".txt" filter in getLastFile, so the
        // next record opens a new file; the gzip is written as "T.gz".
        file.renameTo(pending)
        Completable.fromAction(SaveGzAction(pending, File(file.parentFile, file.nameWithoutExtension + ".gz")))
            .subscribeOn(Schedulers.io()).subscribe(CompleteAction) { LogUtils.w(tag, it.message) }
    }

    /**
     * 上传压缩文件
     */
    private fun uploadRequest(file: File) {
        // NO_WRAP keeps the Base64 text on a single line, with no line breaks.
        val data = android.util.Base64.encodeToString(file.readBytes(), android.util.Base64.NO_WRAP)
        BMApiImpl.getInstance().uploadEvent(file.name, data, UploadRequestListener(file))
    }


    private fun getDateFormat(): String = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(Date())

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", EventUtil::class.java)
    }
}
