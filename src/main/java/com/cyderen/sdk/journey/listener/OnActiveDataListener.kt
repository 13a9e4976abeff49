/*
 * Callbacks for active-data queries: onSuccess gets the parsed bean, and onFailed gets the
 * ApiException from a failed request or parse.
 */
package com.cyderen.sdk.journey.listener

import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.journey.bean.ActiveDataBean

interface OnActiveDataListener {

    fun onSuccess(activeDataBean: ActiveDataBean)

    fun onFailed(apiException: ApiException)

}
