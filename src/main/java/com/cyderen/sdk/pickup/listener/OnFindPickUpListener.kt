/*
 * Callback for finding a PickUpBean: success delivers the bean, failure delivers an ApiException.
 */
package com.cyderen.sdk.pickup.listener

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.pickup.bean.PickUpBean

interface OnFindPickUpListener {
    fun onSuccess(pickUpBean: PickUpBean)
    fun onFailed(apiException: ApiException)
}
