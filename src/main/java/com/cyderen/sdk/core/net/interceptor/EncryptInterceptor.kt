/*
 * Signs each request body with HMAC-SHA1 keyed by APP_SECRET and sends the hex digest in a sign
 * header. Requests without a body are sent unsigned.
 */
package com.cyderen.sdk.core.net.interceptor

import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.core.net.SignUtil
import com.j2c.enhance.SoLoad295726598
import okhttp3.Interceptor
import okhttp3.Response

class EncryptInterceptor : Interceptor {

    /**
     * 请求体签名：以 APP_SECRET 对正文做 HmacSHA1，放在 sign 头
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body ?: return chain.proceed(request)
        val buffer = okio.Buffer()
        // The body is written here once for signing and again when the request is sent.
        body.writeTo(buffer)
        val sign = SignUtil.hmacSha1(buffer.readByteArray(), BMSdkConfig.APP_SECRET.toByteArray())
            .joinToString("") { String.format("%02X", it) }
        return chain.proceed(request.newBuilder().header("sign", sign).build())
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", EncryptInterceptor::class.java)
        }
    }
}
