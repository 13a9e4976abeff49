/*
 * Swallows a failed maintenance request so the failure does not reach its subscriber.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Function

/**
 * Desp:获取保养网络错误返回
 */
object CarMaintainErrorMapper: Function<Throwable, String>{
    override fun apply(t: Throwable): String {
        return ""
    }
}
