package com.cyderen.sdk.core.net.interceptor

import com.cyderen.sdk.core.BMFramework
import com.j2c.enhance.SoLoad295726598
import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor : Interceptor {

    /**
     * 公共请求头：语言、设备号、oemCode
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept-Language", "zh-cn")
            .header("Uuid", BMFramework.getDeviceId())
            .header("oemCode", BMFramework.getOemCode())
            .build()
        return chain.proceed(request)
    }

    companion object {
        /**
         * Runs on class load, so the native intercept is bound before any instance handles a call.
         */
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RequestInterceptor::class.java)
        }
    }
}
