package com.cyderen.sdk.core.pay.base

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.net.request.BaseRequest
import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Consumer

abstract class AbstractPayHelper: IBaseHelper {
    private var initialed = false

    /**
     * Throws RuntimeException when the helper is not ready for use.
     */
    @Throws(RuntimeException::class)
    external fun checkInitialed()

    override external fun cancelRequest(id: Int)

    override external fun cancelRequestList(idList: List<Int>)

    override external fun initSdk(isDebug: Boolean)

    companion object {
        init {
            // Each nested class loads the library in its own companion, because its class
            // initializes separately.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AbstractPayHelper::class.java)
        }

        /**
         * 发起请求，返回请求id
         */
        @JvmStatic
        external fun <T> subscribeRequest(request: BaseRequest<T>, callback: BMResultCallback<T>): Int

        // Throws RuntimeException when the pair of values is rejected.
        @JvmStatic
        @Throws(RuntimeException::class)
        external fun checkParams(first: String?, second: String?)
    }

    /**
     * Adapts a successful result to the caller's BMResultCallback.
     */
    private class ResultConsumer<T>(
        private val callback: BMResultCallback<T>
    ) : Consumer<T> {
        override external fun accept(result: T)

        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ResultConsumer::class.java)
            }
        }
    }

    /**
     * Sends an ApiException to the same kind of callback.
     */
    private class ErrorConsumer(private val callback: BMResultCallback<*>): BMConsumer {
        override external fun accept(error: ApiException)

        companion object {
            init {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ErrorConsumer::class.java)
            }
        }
    }

}
