/*
 * Adds the developer's appKey and authCode headers to each outgoing request.
 */
package com.cyderen.sdk.core.net.interceptor

import com.cyderen.sdk.core.BMSdkConfig
import com.j2c.enhance.SoLoad295726598
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor : Interceptor {

    /**
     * 开发者鉴权：带上 appKey 与 authCode
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // An empty value adds no header. header() replaces any existing header of the same name.
        if (BMSdkConfig.APP_KEY.isNotEmpty()) builder.header("appKey", BMSdkConfig.APP_KEY)
        if (BMSdkConfig.AUTH_CODE.isNotEmpty()) builder.header("authCode", BMSdkConfig.AUTH_CODE)
        return chain.proceed(builder.build())
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", AuthInterceptor::class.java)
        }
    }
}
