package com.cyderen.sdk.greeting.service

/**
 * des : 用于存储语音包相关的API地址
 */
object BMGreetingAPIConst {


    /**
     * 上传语音包
     */
    const val BM_GREETING_UPLOAD = "/v1/greetings/sdk/file/upload"

    /**
     * 语音包查询列表
     */
    const val BM_GREETING_QUERY = "/v1/greetings/sdk/file/query"

    /**
     * 删除语音包
     */
    const val BM_GREETING_DELETE = "/v1/greetings/sdk/file/delete"

    /**
     * 下载语音包
     */
    const val BM_GREETING_DOWNLOAD = "/v1/greetings/sdk/file/download"

    /**
     * 设置当前语音包
     */
    const val BM_GREETING_SET = "/v1/greetings/sdk/file/flag"


    /**
     * 车辆的Vin值
     */
    var vin: String = ""
}
