/*
 * Holds the endpoint strings used by the network layer. fileUpload is a dotted method name rather
 * than a path. The rest are paths that BMApiService's @POST annotations resolve against the
 * Retrofit base URL, which is why they must be compile-time const vals.
 */
package com.cyderen.sdk.core.net

object BMApiConst {
    //缓存文件上传使用的方法
    internal const val fileUpload = "zebra.carcloud.openapi.file.upload"
    //第三方登录
    internal const val thirdLogin = "/v1/account/third/login"
    //日志上传
    internal const val uploadEvent = "/v1/mobile-service/sdk/dc/ai"
    //查询免责信息
    internal const val disclaimerQuery = "/v1/setting-service/sdk/disclaimer/query"
    //查询是否需要更新
    internal const val disclaimerStatus = "/v1/setting-service/sdk/disclaimerstatus/query"
    //免责声明确认
    internal const val disclaimerEdit = "/v1/setting-service/sdk/disclaimercontract/add"
    //未登录之前查询
    internal const val disclaimerQueryWithoutLogin = "/v1/setting-service/sdk/querydisclaimer/query"

    /**
     * 上报设备激活信息
     */
    internal const val deviceActive = "/v1/common/sdk/device/active"
}
