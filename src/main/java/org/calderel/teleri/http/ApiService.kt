/*
 * Declares a Retrofit POST call whose full URL is supplied per call, returning an Observable of
 * String.
 */
package org.calderel.teleri.http

import com.cyderen.sdk.core.net.RetrofitUtils

import io.reactivex.Observable

import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {
    companion object{
        val instance=RetrofitUtils.getInstance().create(ApiService::class.java)
    }
    @POST
    fun post(@Url url: String): Observable<String>
}
