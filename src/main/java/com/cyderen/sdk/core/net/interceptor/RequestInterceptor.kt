/*
 * Points each request at the configured backend when one parses as a URL, and stamps the common
 * language, device id and oemCode headers.
 */
package com.cyderen.sdk.core.net.interceptor

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.BMSdkConfig
import com.j2c.enhance.SoLoad295726598
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor : Interceptor {

    /**
     * 公共请求头：语言、设备号、oemCode；设置了本地后端（BMSdkConfig.backendUrl）时请求发往它
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // This is null when backendUrl() does not parse as a URL, and the request URL is then left
        // untouched.
        val backend = BMSdkConfig.backendUrl().toHttpUrlOrNull()
        val url = chain.request().url
        // Only scheme, host and port come from the backend, while path and query are kept. So
        // /v1/a?x=1 against a backend on http port 8080 keeps /v1/a?x=1 and moves to http on that
        // host and port.
        val request = chain.request().newBuilder()
            .url(if (backend == null) url else url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build())
            .header("Accept-Language", "zh-cn")
            .header("Uuid", BMFramework.getDeviceId())
            .header("oemCode", BMFramework.getOemCode())
            .build()
        return chain.proceed(request)
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RequestInterceptor::class.java)
        }
    }
}
