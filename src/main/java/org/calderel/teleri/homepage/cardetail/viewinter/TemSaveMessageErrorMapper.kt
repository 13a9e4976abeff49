/*
 * Swallows a failed temporary parking request so the failure does not reach its subscriber.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Function

/**
 * Desp:获取临停服务网络错误返回
 */
object TemSaveMessageErrorMapper: Function<Throwable, String>{
    override fun apply(t: Throwable): String {
        return ""
    }
}
