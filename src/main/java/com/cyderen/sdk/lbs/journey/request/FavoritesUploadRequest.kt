/*
 * Base for favorites writes: prepare points the signed request at the modify path and posts
 * through uploadFavorites, expecting a Boolean result. The subclasses here add only an event name.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import io.reactivex.Observable

/**
 * 收藏夹上传
 */
abstract class FavoritesUploadRequest(var param: String) : LbsBaseRequest<Boolean>() {

    override fun prepare(): Observable<ApiResult<Boolean>> {
        val signRequest: SignRequest<Boolean> = this.signRequest
        signRequest.api = JourneyApiConstants.FavoritesUpload
        return JourneyApiService.instance.uploadFavorites(signRequest.headers, requestBody)
    }

}
