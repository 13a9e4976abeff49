/*
 * Declares a Retrofit GET that loads an AlbumListBean, with token, offset and limit in the URL
 * path.
 */
package org.calderel.teleri.album

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface IAlbumWebService {
    @GET("api/getAlbumList/{token}/{offset}/{limit}")
    fun getAlbumList(@Path("token") token: String,
                     @Path("offset") id: Int,
                     @Path("limit") limit: Int): Call<AlbumListBean>
}
