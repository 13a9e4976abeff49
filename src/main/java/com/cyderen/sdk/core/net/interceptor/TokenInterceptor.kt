/*
 * Attaches the stored token to requests that do not already carry one.
 */
package com.cyderen.sdk.core.net.interceptor

import com.cyderen.sdk.core.BMFramework
import com.j2c.enhance.SoLoad295726598
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {

    /**
     * 已登录且请求未自带 token 时带上斑马 token
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = BMFramework.getBmToken()
        val request = chain.request()
        // A token header set by the caller takes precedence. With no stored token the request goes
        // out unchanged.
        if (token.isNullOrEmpty() || request.header("token") != null) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("token", token).build())
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TokenInterceptor::class.java)
        }
    }
}
