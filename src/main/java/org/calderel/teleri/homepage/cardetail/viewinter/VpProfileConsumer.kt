/*
 * Receives the VP remote service list body on success.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Consumer

/**
 * 获取vp远程服务列表成功返回
 */
object VpProfileConsumer : Consumer<String> {

    override fun accept(value: String) {
    }
}
