package com.cyderen.sdk.core.net.interceptor

import com.j2c.enhance.SoLoad295726598
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {

    override external fun intercept(chain: Interceptor.Chain): Response

    companion object {
        /**
         * Runs on class load, binding the native intercept before first use.
         */
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthInterceptor::class.java)
        }
    }
}
