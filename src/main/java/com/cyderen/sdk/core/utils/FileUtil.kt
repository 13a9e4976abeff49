/*
 * Helpers for paths and files: they take the name from a path, delete files and directories, make
 * sure a parent directory exists, format byte counts, convert files to and from Base64, and check
 * whether a file decodes as an image.
 */
package com.cyderen.sdk.core.utils

import android.util.Base64
import android.graphics.BitmapFactory
import com.j2c.enhance.SoLoad295726598
import java.io.File
import java.text.DecimalFormat

/**
 * DES ：文件工具类
 */

object FileUtil {

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileUtil::class.java)
    }

    /**
     * 根据文件路径获取文件名
     * @param filePath 文件路径
     * @return 文件名
     */
    fun getFileNameByPath(filePath: String): String = filePath.substringAfterLast(File.separatorChar)

    fun delete(filePath: String) = delete(File(filePath))

    /**
     * 删除文件
     */
    fun delete(file: File) {
        // deleteRecursively removes a directory together with its contents, and its Boolean result
        // is ignored here.
        file.deleteRecursively()
    }

    /**
     * @param filePath 校验的路径
     * @return true路径正确，false，路径错误
     */
    /** 文件所在目录存在（不存在时创建） */
    fun checkFilePath(filePath: String): Boolean {
        // A bare name such as "a.txt" has no parent, so the check returns false.
        val parent = File(filePath).parentFile ?: return false
        // The result is true when the directory already exists or mkdirs creates it.
        return parent.isDirectory || parent.mkdirs()
    }

    /**
     * 根据字节数获取文件大小：b，kb，mb,gb,tb
     * @param length 字节数
     * @return 带单位的文件大小
     */
    fun getFileSize(length: Long): String {
        // Zero and negative lengths return "0" with no unit.
        if (length <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // The unit index is the power of 1024. For 1536, log10(1536)/log10(1024) is about 1.06,
        // which truncates to 1, so the result is "1.5 KB". For 1023 the index is 0, giving "1,023
        // B".
        val digitGroups = (Math.log10(length.toDouble()) / Math.log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(
            length / Math.pow(1024.0, digitGroups.toDouble())
        ) + " " + units[digitGroups]
    }


    /**
     * 解码文件信息
     * @param base64Code 文件的base64 编码
     * @param savePath   解码文件需要存储的路径：以“/”结尾
     * @return true：文件保存成功，false：解析文件失败
     */
    fun decoderBase64File(base64Code: String, savePath: String): Boolean = try {
        // The Boolean from checkFilePath is ignored. A missing directory shows up as an exception
        // from the write below, and the method then returns false.
        checkFilePath(savePath)
        // Malformed Base64 makes decode throw, which also ends in false. An existing file at
        // savePath is overwritten.
        File(savePath).writeBytes(Base64.decode(base64Code, Base64.DEFAULT))
        true
    } catch (e: Exception) {
        false
    }

    /**
     * 对文件进行base64 编码
     * @param file 需要编码的文件
     * @return 文件编码之后的字符串
     */
    fun encodeBase64File(file: File): String? =
        if (file.isFile) Base64.encodeToString(file.readBytes(), Base64.NO_WRAP) else null

    /**
     * 判断文件是否为图片
     * @param imgPath      文件路径
     * @return             true为图片，false为非图片
     */
    fun isImageFile(imgPath: String): Boolean {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, only the image header is read and no bitmap is allocated.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imgPath, options)
        // When the file is missing or not an image, the sizes stay unset or are reported as -1, so
        // the check returns false.
        return options.outWidth > 0 && options.outHeight > 0
    }
}
