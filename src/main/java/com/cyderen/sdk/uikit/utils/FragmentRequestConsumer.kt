/*
 * Maps a fragment's Boolean permission result to the callback: true grants, false denies, and null
 * throws NullPointerException.
 */
package com.cyderen.sdk.uikit.utils

class FragmentRequestConsumer(private val callback: PermissionUtil.OnRequestPermissionsResult) : io.reactivex.functions.Consumer<Boolean> {

    override fun accept(t: Boolean?) {
        if (t!!) {
            callback.onPermissionGranted()
        } else {
            callback.onPermissionDenied()
        }
    }
}
