/*
 * Extracts zip archives into a directory and builds archives from a file or directory tree. Both
 * directions catch IOException, log it under tag and return false.
 */
package com.cyderen.sdk.core.utils

import java.util.zip.ZipFile
import java.util.zip.ZipEntry
import java.io.IOException
import com.j2c.enhance.SoLoad295726598
import java.io.File
import java.util.zip.ZipOutputStream

/**
 * DES ：压缩文件工具类
 */

object ZipUtil {

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ZipUtil::class.java)
    }

    const val tag = "BMZip"
    const val BUFFER_LEN = 4096

    /**
     * 解压zip文件
     */
    fun unZipFile(srcPath: String): Boolean = !isSpace(srcPath) && unZipFile(File(srcPath))

    /**
     * 解压zip文件
     */
    /** 解压到同名目录（去掉 .zip） */
    fun unZipFile(srcFile: File): Boolean = unZipFile(srcFile, File(srcFile.parentFile, srcFile.nameWithoutExtension))

    /**
     * 解压zip文件到指定目录
     */
    fun unZipFile(srcFile: File, destDir: File): Boolean = try {
        // ZipFile.use closes the archive even when an entry fails part-way.
        ZipFile(srcFile).use { zip ->
            for (entry in zip.entries()) {
                // The entry name is resolved under destDir. For example, with destDir "/d", the
                // entry "../x" becomes "/x" and is skipped by the check below.
                val out = File(destDir, entry.name)
                // 不允许条目写到目标目录之外
                if (out.canonicalPath != destDir.canonicalPath && !out.canonicalPath.startsWith(destDir.canonicalPath + File.separator)) continue
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    // Existing files at the same path are overwritten, and bytes are copied
                    // through a 4096-byte buffer.
                    zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it, BUFFER_LEN) } }
                }
            }
        }
        // The result is true even if some entries were skipped for pointing outside destDir.
        true
    } catch (e: IOException) {
        LogUtils.e(tag, "unzip " + srcFile + " failed: " + e.message)
        false
    }

    /**
     * 验证路径是否正确
     */
    private fun isSpace(path: String): Boolean = path.isBlank()

    /**
     * 压缩文件流
     */
    fun zipFile(srcFilePath: String, zipFilePath: String): Boolean =
        !isSpace(srcFilePath) && !isSpace(zipFilePath) && zipFile(File(srcFilePath), File(zipFilePath))

    /**
     * 压缩文件流
     */
    fun zipFile(srcFile: File, zipFile: File): Boolean = try {
        // Closing the ZipOutputStream writes the archive's central directory. The archive file is
        // created before any entry is read.
        ZipOutputStream(zipFile.outputStream()).use { zipFile(srcFile, "", it) }
    } catch (e: IOException) {
        LogUtils.e(tag, "zip " + srcFile + " failed: " + e.message)
        false
    }

    /**
     * 压缩文件和文件夹
     */
    private fun zipFile(
        srcFile: File,
        rootPath: String,
        zos: ZipOutputStream
    ): Boolean {
        // Entry names start with the source's own name. Zipping directory "logs" that holds
        // "a.txt" produces the entry "logs/a.txt".
        val name = rootPath + srcFile.name
        if (srcFile.isDirectory) {
            val children = srcFile.listFiles()
            // An empty or unreadable directory is stored as a single "name/" entry so that it
            // still appears in the archive.
            if (children.isNullOrEmpty()) {
                zos.putNextEntry(ZipEntry("$name/"))
                zos.closeEntry()
            }
            // The recursion passes "name/" as the prefix, so nested paths build up as
            // "logs/sub/b.txt".
            children?.forEach { if (!zipFile(it, "$name/", zos)) return false }
            return true
        }
        zos.putNextEntry(ZipEntry(name))
        srcFile.inputStream().use { it.copyTo(zos, BUFFER_LEN) }
        zos.closeEntry()
        return true
    }
}
