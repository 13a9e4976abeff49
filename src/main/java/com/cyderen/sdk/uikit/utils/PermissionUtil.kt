/*
 * Checks runtime permissions and requests missing ones through PermissionLog, routing the outcome
 * to OnRequestPermissionsResult callbacks through the consumer classes. Each request method first
 * runs isGrant over every permission. If all are held, it calls onPermissionGranted synchronously
 * and never creates a PermissionLog. Otherwise request subscribes a Boolean consumer, while
 * requestShowRationale passes a trigger through PermissionRequestTransformer so the callback can
 * also learn of never-ask denials.
 */
package com.cyderen.sdk.uikit.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.cyderen.sdk.uikit.permission.PermissionLog
import com.cyderen.sdk.uikit.permission.PermissionRequestTransformer

import io.reactivex.Observable

object PermissionUtil {

    @JvmStatic
    fun isGrant(context: Context?, permission: String): Boolean {
        // Below API 23 permissions are granted at install time, so this returns true without
        // looking at the context.
        if (Build.VERSION.SDK_INT >= 23) {
            if (context == null) {
                throw NullPointerException()
            }
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
        return true
    }

    @JvmStatic
    fun isGrant(context: Context?, vararg permissions: String): Boolean {
        // Every permission must be granted, and an empty list returns true, so a request with no
        // permissions reports granted immediately.
        for (permission in permissions) {
            if (!isGrant(context, permission)) {
                return false
            }
        }
        return true
    }

    interface OnRequestPermissionsResult {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }

    interface OnRequestPermissionsRationaleResult : OnRequestPermissionsResult {
        /**
         * Optional: RationaleRequestConsumer calls this after onPermissionDenied when the
         * rationale flag is false.
         */
        fun onPermissionDeniedAndNeverAsk() {}
    }

    @SuppressLint("CheckResult")
    fun request(activity: FragmentActivity, callback: OnRequestPermissionsResult, vararg permissions: String) {
        if (isGrant(activity, *permissions)) {
            callback.onPermissionGranted()
            return
        }
        PermissionLog(activity).request(*permissions).subscribe(ActivityRequestConsumer(callback))
    }

    @SuppressLint("CheckResult")
    fun request(fragment: Fragment, callback: OnRequestPermissionsResult, vararg permissions: String) {
        // A detached fragment has a null context, which makes isGrant throw on API 23 and above.
        val mContext = fragment.context
        if (isGrant(mContext, *permissions)) {
            callback.onPermissionGranted()
            return
        }
        PermissionLog(fragment).request(*permissions).subscribe(FragmentRequestConsumer(callback))
    }

    @SuppressLint("CheckResult")
    fun requestShowRationale(activity: FragmentActivity, callback: OnRequestPermissionsRationaleResult, vararg permissions: String) {
        if (isGrant(activity, *permissions)) {
            callback.onPermissionGranted()
            return
        }
        val permissionLog = PermissionLog(activity)
        Observable.just(PermissionLog.TRIGGER)
                .compose(PermissionRequestTransformer(permissionLog, *permissions))
                .subscribe(RationaleRequestConsumer(callback))
    }
}
