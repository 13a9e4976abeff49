/*
 * Wraps an HttpRequest's prepared Observable so that subscription happens on the RxJava IO
 * scheduler. Results arrive on that thread unless the caller adds observeOn.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import com.cyderen.sdk.core.net.request.HttpRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 车辆相关网络请求：在IO线程执行，返回接口数据字段的JSON文本
 */
class CarRemoteDataSource {
    fun request(request: HttpRequest): Observable<String> = request.prepare().subscribeOn(Schedulers.io())
}
