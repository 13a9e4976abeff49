/*
 * Swallows a failed points service request into an empty result.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Function

/**
 * Desp:获取积分网络错误返回
 */
object CmsListErrorMapper: Function<Throwable, String>{
    override fun apply(u: Throwable): String {
        return ""
    }
}
