/*
 * Callback for a ShuttleFriendInfo list lookup: success delivers the list, failure delivers an
 * ApiException.
 */
package com.cyderen.sdk.pickup.listener

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.pickup.bean.ShuttleFriendInfo

interface OnFriendListListener {
    fun onSuccess(list: List<ShuttleFriendInfo>)
    fun onFailed(apiException: ApiException)
}
