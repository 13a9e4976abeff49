/*
 * Turns a PermissionResult into callbacks. Every denial reaches onPermissionDenied, and only a
 * denial without the rationale flag also reaches onPermissionDeniedAndNeverAsk, which is called
 * second.
 */
package com.cyderen.sdk.uikit.utils

import com.cyderen.sdk.uikit.permission.PermissionResult

import io.reactivex.functions.Consumer

class RationaleRequestConsumer(private val callback: PermissionUtil.OnRequestPermissionsRationaleResult) : Consumer<PermissionResult> {

    override fun accept(result: PermissionResult) {
        if (result.granted) {
            callback.onPermissionGranted()
        } else if (result.shouldShowRequestPermissionRationale) {
            callback.onPermissionDenied()
        } else {
            callback.onPermissionDenied()
            callback.onPermissionDeniedAndNeverAsk()
        }
    }
}
