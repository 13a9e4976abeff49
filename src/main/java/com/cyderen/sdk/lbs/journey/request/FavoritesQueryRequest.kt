/*
 * Builds the signed request that fetches the favorites list. prepare stores the favorites query
 * path on the inherited signRequest, then posts its headers and the inherited request body through
 * the shared JourneyApiService instance, yielding a FavoritesListBean.
 */
package com.cyderen.sdk.lbs.journey.request

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean
import io.reactivex.Observable

/**
 * 收藏夹查询请求
 */
class FavoritesQueryRequest : LbsBaseRequest<FavoritesListBean>() {

    class ParamKey {
        var key: String = ""
    }

    /**
     * The default body parameter is the JSON of a ParamKey whose key is an empty string.
     */
    var param: String = Json.to(ParamKey())

    override fun prepare(): Observable<ApiResult<FavoritesListBean>> {
        val signRequest: SignRequest<FavoritesListBean> = this.signRequest
        signRequest.api = JourneyApiConstants.FavoritesQuery
        return JourneyApiService.instance.queryFavorites(signRequest.headers, requestBody)
    }

    @JSONField(serialize = false)
    override fun configEventName(): String = "lbs_queryFavoritesList"

}
