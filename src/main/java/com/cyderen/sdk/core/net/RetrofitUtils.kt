/*
 * Builds the shared Retrofit instance: a base URL chosen once from config, String and JSON
 * converters, an RxJava2 call adapter, and an OkHttp client with 30-second timeouts and four
 * interceptors. Everything is initialised in declaration order when the object is first touched.
 */
package com.cyderen.sdk.core.net

import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.core.net.converter.gson.GsonConverterFactory
import com.j2c.enhance.SoLoad295726598
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

internal object RetrofitUtils {
    init {
        // 必须先于 getOkHttpClient() 的调用加载 native 实现
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", RetrofitUtils::class.java)
    }

    /**
     * A non-empty BMSdkConfig.backendUrl() wins; otherwise isP() picks between the two fixed
     * hosts. For example, an empty backendUrl with isP() false gives the staging host.
     */
    val baseUrl = BMSdkConfig.backendUrl().ifEmpty { if (BMSdkConfig.isP()) "https://service.example" else "https://service-staging.example" }
    @get:JvmName("retrofit")
    val instance: Retrofit = Retrofit.Builder().baseUrl(baseUrl)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(getOkHttpClient())
        .build()

    fun getInstance(): Retrofit = instance

    inline fun <reified T> create(): T = instance.create(T::class.java)

    /**
     * Each call builds a new client. Application interceptors see the request in the order they
     * were added: Request, Token, Auth, then BufferCheck.
     */
    fun getOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .readTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .writeTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
        .addInterceptor(com.cyderen.sdk.core.net.interceptor.RequestInterceptor())
        .addInterceptor(com.cyderen.sdk.core.net.interceptor.TokenInterceptor())
        .addInterceptor(com.cyderen.sdk.core.net.interceptor.AuthInterceptor())
        .addInterceptor(com.cyderen.sdk.core.net.interceptor.BufferCheckInterceptor())
        .build()


}
