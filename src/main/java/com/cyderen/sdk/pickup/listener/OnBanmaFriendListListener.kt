/*
 * Callback for a ShuttleBanmaFriendInfo list lookup: success delivers the list, failure delivers
 * an ApiException.
 */
package com.cyderen.sdk.pickup.listener

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.pickup.bean.ShuttleBanmaFriendInfo

interface OnBanmaFriendListListener {
    fun onSuccess(list: List<ShuttleBanmaFriendInfo>)
    fun onFailed(apiException: ApiException)
}
