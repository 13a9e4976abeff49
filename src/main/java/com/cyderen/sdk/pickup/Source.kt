/*
 * Lists share channels, each carrying the lowercase string that findSource matches, with Others as
 * the fallback.
 */
package com.cyderen.sdk.pickup

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
enum class Source(var value: String) {

    WE_CHAT("wechat"),
    QQ("qq"),
    ALIPAY("alipay"),
    DINGTALK("dingtalk"),
    SMS("sms"),
    MOMENT("moment"),
    QZONE("qzone"),
    WEIBO("weibo"),
    COPYLINK("copylink"),
    Others("others"),

}
