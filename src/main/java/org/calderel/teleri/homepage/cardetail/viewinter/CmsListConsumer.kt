/*
 * Receives the points service VIN list body from CarViewModel.getCmsListRequest.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Consumer

/**
 * 获取积分服务vin列表成功返回
 */
class CmsListConsumer(val model: CarViewModel) : Consumer<String> {

    override fun accept(value: String) {
    }
}
