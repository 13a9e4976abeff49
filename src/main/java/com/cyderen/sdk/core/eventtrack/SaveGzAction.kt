/*
 * Action that gzips sourceFile into gzFile and then deletes the source; both streams are closed by
 * use before the delete, and if compression throws, the source is kept.
 */
package com.cyderen.sdk.core.eventtrack

import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Action
import java.io.File

/**
 * @describe 保存至gz文件
 */
class SaveGzAction(val sourceFile: File, val gzFile: File) : Action {
    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SaveGzAction::class.java)
    }

    /** 压缩为 gz 后删除原文件 */
    override fun run() {
        java.util.zip.GZIPOutputStream(gzFile.outputStream()).use { out ->
            sourceFile.inputStream().use { it.copyTo(out) }
        }
        sourceFile.delete()
    }

}
