/*
 * Shared parameter set that every pay sub-request extends. The account type, app key and OS are
 * fixed. account_token and uuid are read from BMFramework and Device when each object is built, so
 * a token change later does not reach an existing request.
 */
package com.cyderen.sdk.core.pay.top.request

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.core.net.request.TopBaseParamRequest
import com.cyderen.sdk.core.utils.Device

/**
 * version defaults to 1.0, and the optional fields stay null until the caller sets them before
 * sending.
 */
open class TopBasePayParamRequest : TopBaseParamRequest() {
    //接入方类型  （传BANMA）
    val account_type: String = "BANMA"

    //半托数据平台分配的APP_KEY
    val application_app_key: String = BMSdkConfig.TOP_APP_KEY

    //操作系统（Android）
    val os_type: String = "Android"

    //接入方当前版本
    var version: String = "1.0"

    //登录token
    var account_token: String = BMFramework.getBmToken()

    //uuid，deviceid
    val uuid: String = Device.getId()

    //系统配置的支付场景编号
    var biz_app_key: String? = null

    //接口调用地理坐标
    var location: String? = null

    //接入方扩展参数
    var extra_param: String? = null

    //支付token
    var pay_token: String? = null
}
