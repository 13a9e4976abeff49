/*
 * A single-favorite variant of FavoritesUploadRequest: it posts to the same modify endpoint and
 * changes only the event name.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean

/**
 * 收藏夹上传
 */
class FavoritesModifyRequest(param: String) : FavoritesUploadRequest(param) {

    class UploadBean {
        var data: FavoritesListBean.Bean? = null
        var key: String = ""
    }

    override fun configEventName(): String = "lbs_modifyFavorite"

}
