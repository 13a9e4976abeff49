package com.cyderen.sdk.core.utils

import com.j2c.enhance.SoLoad295726598
import java.io.File
import java.util.zip.ZipOutputStream

/**
 * DES ：压缩文件工具类
 */

object ZipUtil {

    /**
     * Binds the native implementations, including the private helpers isSpace and zipFile(srcFile,
     * rootPath, zos).
     */
    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ZipUtil::class.java)
    }

    const val tag = "BMZip"
    /**
     * 4096 bytes, half of OkIOUtil.LENGTH_BYTE.
     */
    const val BUFFER_LEN = 4096

    /**
     * 解压zip文件
     */
    external fun unZipFile(srcPath: String): Boolean

    /**
     * 解压zip文件
     */
    external fun unZipFile(srcFile: File): Boolean

    /**
     * 解压zip文件到指定目录
     */
    external fun unZipFile(srcFile: File, destDir: File): Boolean

    /**
     * 验证路径是否正确
     */
    private external fun isSpace(path: String): Boolean

    /**
     * 压缩文件流
     */
    external fun zipFile(srcFilePath: String, zipFilePath: String): Boolean

    /**
     * 压缩文件流
     */
    external fun zipFile(srcFile: File, zipFile: File): Boolean

    /**
     * 压缩文件和文件夹
     */
    private external fun zipFile(
        srcFile: File,
        rootPath: String,
        zos: ZipOutputStream
    ): Boolean
}
