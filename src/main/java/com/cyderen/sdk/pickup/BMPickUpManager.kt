/*
 * Provides static entry points for callers: one returns PickUpHelper.instance typed as the
 * IPickUpHelper interface, and the other turns a raw source string into a Source constant.
 */
package com.cyderen.sdk.pickup

import com.cyderen.sdk.pickup.helper.IPickUpHelper
import com.cyderen.sdk.pickup.helper.PickUpHelper

class BMPickUpManager {
    companion object {
        @JvmStatic
        fun bindHelper(): IPickUpHelper {
            return PickUpHelper.instance
        }

        @JvmStatic
        fun findSource(source: String): Source {
            // The match is exact and case-sensitive against each constant's current value, so a
            // string such as "WeChat" falls through to Others.
            return when (source) {
                Source.WE_CHAT.value -> Source.WE_CHAT
                Source.ALIPAY.value -> Source.ALIPAY
                Source.COPYLINK.value -> Source.COPYLINK
                Source.DINGTALK.value -> Source.DINGTALK
                Source.MOMENT.value -> Source.MOMENT
                Source.QQ.value -> Source.QQ
                Source.QZONE.value -> Source.QZONE
                Source.SMS.value -> Source.SMS
                Source.WEIBO.value -> Source.WEIBO
                else -> {Source.Others}
            }

        }
    }
}
