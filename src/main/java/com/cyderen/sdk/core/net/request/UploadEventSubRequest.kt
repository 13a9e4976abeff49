/*
 * Describes one uploaded event file. The init block stamps the creation time as yyyyMMddHHmmss,
 * reads appType from the application package name and sets businessType to all, so BMFramework's
 * app context must exist before construction. fileName and fileBinaryData must be assigned before
 * they are read.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.BMFramework
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UploadEventSubRequest {
    /**
     * 时间
     */
    var date: String

    /**
     * 来源，sdk
     */
    var srcType = "sdk"

    /**
     * 客户端平台类型
     */
    var platform = "2"

    /**
     * 客户端类型，包名
     */
    var appType: String

    /**
     * 业务类型
     */
    var businessType: String

    /**
     * 文件名称
     */
    lateinit var fileName: String

    /**
     * 文件数据
     */
    lateinit var fileBinaryData: String

    init {
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        date = format.format(Date())
        appType = BMFramework.getAppContext().packageName
        businessType = "all"
    }
}
