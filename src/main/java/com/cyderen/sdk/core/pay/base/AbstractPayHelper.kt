/*
 * Shared base for the payment helpers. It records whether initSdk has run, cancels requests by id
 * through BMFramework, and starts a request by subscribing it with two consumers: results go to
 * the callback's onSuccess and ApiException errors go to its onFail. checkInitialed and
 * checkParams are guards that throw RuntimeException; subclasses decide when to call them.
 */
package com.cyderen.sdk.core.pay.base

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.net.request.BaseRequest
import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Consumer

abstract class AbstractPayHelper: IBaseHelper {
    /**
     * Kept per instance and set only by initSdk; nothing resets it, so calling initSdk again only
     * rewrites the log flag.
     */
    private var initialed = false

    @Throws(RuntimeException::class)
    fun checkInitialed() {
        if (!initialed) throw RuntimeException("请先调用 initSdk 初始化支付 SDK")
    }

    override fun cancelRequest(id: Int) = BMFramework.cancelHttpDisposable(id)

    /**
     * Cancels the ids one at a time in list order; an empty list does nothing.
     */
    override fun cancelRequestList(idList: List<Int>) = idList.forEach { cancelRequest(it) }

    override fun initSdk(isDebug: Boolean) {
        // PayLog.isLogOn is global, so the helper that was initialised last decides whether any
        // pay log prints.
        PayLog.isLogOn = isDebug
        initialed = true
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AbstractPayHelper::class.java)
        }

        /**
         * 发起请求，返回请求id
         */
        @JvmStatic
        fun <T> subscribeRequest(request: BaseRequest<T>, callback: BMResultCallback<T>): Int =
            request.subscribe(ResultConsumer(callback), ErrorConsumer(callback))

        @JvmStatic
        @Throws(RuntimeException::class)
        fun checkParams(first: String?, second: String?) {
            // Fails when either argument is null or empty, e.g. checkParams("a", "") throws.
            if (first.isNullOrEmpty() || second.isNullOrEmpty()) throw RuntimeException("参数不能为空")
        }
    }

    private class ResultConsumer<T>(
        private val callback: BMResultCallback<T>
    ) : Consumer<T> {
        override fun accept(result: T) {
            callback.onSuccess(result)
        }

        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResultConsumer::class.java)
            }
        }
    }

    private class ErrorConsumer(private val callback: BMResultCallback<*>): BMConsumer {
        override fun accept(error: ApiException) {
            callback.onFail(error)
        }

        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorConsumer::class.java)
            }
        }
    }

}
