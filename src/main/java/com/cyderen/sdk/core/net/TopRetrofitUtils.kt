/*
 * Builds one shared Retrofit client for the SDK and hands out service proxies from it. The base
 * URL, converters, RxJava2 call adapter and OkHttp client are fixed when the object is first
 * touched. create() then reuses that single instance for every service interface.
 */
package com.cyderen.sdk.core.net

import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.core.net.converter.gson.GsonConverterFactory
import com.j2c.enhance.SoLoad295726598
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object TopRetrofitUtils {
    /**
     * Kotlin runs this block before the property initializers below, because they follow it in the
     * source.
     */
    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TopRetrofitUtils::class.java)
    }

    /**
     * The fallback applies only when backendUrl() is empty, and isP() then picks one of two fixed
     * hosts.
     */
    private val baseUrl: String = BMSdkConfig.backendUrl().ifEmpty { if (BMSdkConfig.isP()) "https://eco.taobao.com" else "http://203.0.113.4" }
    /**
     * Scalars is registered first, so Retrofit lets it claim String and primitive bodies, and
     * other types fall through to the Gson factory.
     */
    val instance: Retrofit = Retrofit.Builder().baseUrl(baseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(getOkHttpClient())
        .build()!!

    /**
     * T must be a Retrofit service interface.
     */
    inline fun <reified T> create(): T = instance.create(T::class.java)

    /**
     * Interceptors run in the order they are added. Each call builds a new client, and instance
     * calls it only once.
     */
    fun getOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .readTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .writeTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .addInterceptor(com.cyderen.sdk.core.net.interceptor.RequestInterceptor())
        .addInterceptor(com.cyderen.sdk.core.net.interceptor.AuthInterceptor())
        .addInterceptor(com.cyderen.sdk.core.net.interceptor.BufferCheckInterceptor())
        .build()
}
