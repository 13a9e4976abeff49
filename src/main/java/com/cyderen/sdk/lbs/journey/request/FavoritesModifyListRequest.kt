/*
 * A favorites upload that logs under the list-modification event name; the endpoint and body
 * handling come from FavoritesUploadRequest.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean

/**
 * 修改收藏夹
 */
class FavoritesModifyListRequest(param: String) : FavoritesUploadRequest(param) {

    class UploadBeanList {
        var data: List<FavoritesListBean.Bean>? = null
        var key: String = ""
    }

    override fun configEventName(): String = "lbs_modifyFavoriteList"

}
