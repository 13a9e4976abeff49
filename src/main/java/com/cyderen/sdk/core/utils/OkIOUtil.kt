/*
 * Reads, writes, copies and gzips files using Okio sources and sinks. Each `use` block closes its
 * sink or source, which flushes any buffered bytes.
 */
package com.cyderen.sdk.core.utils

import okio.source
import okio.sink
import okio.buffer
import okio.appendingSink
import okio.GzipSink
import java.io.IOException
import com.j2c.enhance.SoLoad295726598
import java.io.Closeable
import java.io.File
import java.io.InputStream

object OkIOUtil {

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OkIOUtil::class.java)
    }

    const val LENGTH_BYTE = 8192

    /** 写文件 */
    fun writeByte2File(file: File, arrayBytes: ByteArray, isAppend: Boolean = true) {
        // Missing parent directories are created first, and the result of mkdirs is ignored.
        file.parentFile?.mkdirs()
        (if (isAppend) file.appendingSink() else file.sink()).buffer().use { it.write(arrayBytes) }
    }

    /** 写文件 */
    fun writeString2File(file: File, text: String, isAppend: Boolean = true) =
        writeByte2File(file, text.toByteArray(), isAppend)

    /** 写文件 */
    fun writeString2File(filePath: String, text: String, isAppend: Boolean = true) =
        writeString2File(File(filePath), text, isAppend)

    /** 写文件 **/
    /** 出错时返回该异常，成功返回 null */
    fun writeStream2File(filePath: String, inputStream: InputStream, isAppend: Boolean = true): Exception? = try {
        // Errors are returned instead of thrown: null means success, and otherwise the caught
        // exception is the result.
        val file = File(filePath)
        file.parentFile?.mkdirs()
        (if (isAppend) file.appendingSink() else file.sink()).buffer().use { it.writeAll(inputStream.source()) }
        null
    } catch (e: Exception) {
        e
    } finally {
        // The input stream is closed on both success and failure, so the caller must not reuse it.
        close(inputStream)
    }

    /** 读取文件 */
    fun readFile2ByteArray(file: File): ByteArray = file.source().buffer().use { it.readByteArray() }

    /** 读取文件 */
    fun readFile2String(filePath: String): String = File(filePath).source().buffer().use { it.readUtf8() }

    /** 文件拷贝 */
    fun copyFile(oldPathName: String, newPathName: String): Boolean {
        // Directories and missing paths return false before anything is written.
        val src = File(oldPathName)
        if (!src.isFile) return false
        // Append is off, so an existing target file is truncated and replaced.
        return writeStream2File(newPathName, src.inputStream(), false) == null
    }

    /** GZip压缩文件 */
    /** 把文本压缩写入 file */
    fun gZipCompress(file: File, text: String): Boolean = try {
        // Only IOException is caught, so other exceptions still reach the caller.
        file.parentFile?.mkdirs()
        // The text is written as UTF-8 through the gzip sink, and any previous content of the file
        // is replaced.
        GzipSink(file.sink()).buffer().use { it.writeUtf8(text) }
        true
    } catch (e: IOException) {
        false
    }

    /** GZip压缩文件 */
    fun gZipCompress(srcFile: File): Boolean = gZipCompress(srcFile, File(srcFile.path + ".gz"))

    /** GZip压缩文件 */
    fun gZipCompress(srcFile: File, targetFile: File): Boolean = try {
        // The source is streamed straight into the compressed target. Any IOException, including a
        // missing source file, gives false. For example, "log.txt" compressed through the
        // one-argument overload goes to "log.txt.gz".
        GzipSink(targetFile.sink()).buffer().use { sink -> srcFile.source().use { sink.writeAll(it) } }
        true
    } catch (e: IOException) {
        false
    }


    /** 关闭流 */
    fun close(vararg closeables: Closeable) {
        // Each closeable is tried even if an earlier one failed, because failures are only
        // printed.
        closeables.forEach {
            try {
                it.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
