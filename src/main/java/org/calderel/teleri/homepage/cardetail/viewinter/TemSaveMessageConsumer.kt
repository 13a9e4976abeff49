/*
 * Receives the temporary parking service list body on success.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Consumer

/**
 * 获取临停服务列表成功返回
 */
object TemSaveMessageConsumer : Consumer<String> {

    override fun accept(value: String) {
    }
}
