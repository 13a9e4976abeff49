/*
 * Maps a Boolean permission result to OnRequestPermissionsResult: true grants, false denies, and
 * null throws NullPointerException.
 */
package com.cyderen.sdk.uikit.utils

import io.reactivex.functions.Consumer

class ActivityRequestConsumer(private val callback: PermissionUtil.OnRequestPermissionsResult) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        if (t!!) {
            callback.onPermissionGranted()
        } else {
            callback.onPermissionDenied()
        }
    }
}
