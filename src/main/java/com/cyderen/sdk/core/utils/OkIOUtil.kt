package com.cyderen.sdk.core.utils

import com.j2c.enhance.SoLoad295726598
import java.io.Closeable
import java.io.File
import java.io.InputStream

object OkIOUtil {

    /**
     * All functions are external and are bound here. The write functions append by default
     * (isAppend = true).
     */
    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OkIOUtil::class.java)
    }

    /**
     * 8192 bytes = 8 * 1024.
     */
    const val LENGTH_BYTE = 8192

    /** 写文件 */
    external fun writeByte2File(file: File, arrayBytes: ByteArray, isAppend: Boolean = true)

    /** 写文件 */
    external fun writeString2File(file: File, text: String, isAppend: Boolean = true)

    /** 写文件 */
    external fun writeString2File(filePath: String, text: String, isAppend: Boolean = true)

    /** 写文件 **/
    external fun writeStream2File(filePath: String, inputStream: InputStream, isAppend: Boolean = true): Exception?

    /** 读取文件 */
    external fun readFile2ByteArray(file: File): ByteArray

    /** 读取文件 */
    external fun readFile2String(filePath: String): String

    /** 文件拷贝 */
    external fun copyFile(oldPathName: String, newPathName: String): Boolean

    /** GZip压缩文件 */
    external fun gZipCompress(file: File, text: String): Boolean

    /** GZip压缩文件 */
    external fun gZipCompress(srcFile: File): Boolean

    /** GZip压缩文件 */
    external fun gZipCompress(srcFile: File, targetFile: File): Boolean


    /** 关闭流 */
    external fun close(vararg closeables: Closeable)
}
