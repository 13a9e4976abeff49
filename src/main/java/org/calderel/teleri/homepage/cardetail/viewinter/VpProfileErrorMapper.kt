/*
 * Swallows a failed VP remote service request into an empty result.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Function

/**
 * Desp:获取vp远程服务网络错误返回
 */
object VpProfileErrorMapper: Function<Throwable, String>{
    override fun apply(t: Throwable): String {
        return ""
    }
}
