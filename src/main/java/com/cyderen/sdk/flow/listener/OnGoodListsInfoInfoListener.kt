/*
 * Callbacks for a goods list request: onSuccess receives the parsed GetGoodsListInfoBean, and
 * onFailed receives an ApiException.
 */
package com.cyderen.sdk.flow.listener

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.flow.bean.GetGoodsListInfoBean

/**
 * Desc:获取商品信息回调
 */
@NotProguard
interface OnGoodListsInfoInfoListener {
     fun onSuccess(data:GetGoodsListInfoBean)

     fun onFailed(apiException: ApiException)
}
