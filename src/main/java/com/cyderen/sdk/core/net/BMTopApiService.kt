/*
 * Declares one generic POST whose URL and query parameters are both supplied per call and whose
 * body comes back as a raw String. Its implementation is built from TopRetrofitUtils rather than
 * RetrofitUtils.
 */
package com.cyderen.sdk.core.net

import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

internal interface BMTopApiService {
    @POST
    fun execute(@Url method: String, @QueryMap params: Map<String, String>): Observable<String>
    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Companion::class.java)
        }

        var instance: BMTopApiService = TopRetrofitUtils.instance.create(BMTopApiService::class.java)
    }
}
