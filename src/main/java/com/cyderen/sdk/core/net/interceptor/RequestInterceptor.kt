package com.cyderen.sdk.core.net.interceptor

import com.j2c.enhance.SoLoad295726598
import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor : Interceptor {

    override external fun intercept(chain: Interceptor.Chain): Response

    companion object {
        /**
         * Runs on class load, so the native intercept is bound before any instance handles a call.
         */
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RequestInterceptor::class.java)
        }
    }
}
