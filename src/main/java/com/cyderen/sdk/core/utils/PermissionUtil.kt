package com.cyderen.sdk.core.utils

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cyderen.sdk.core.permission.PermissionResult
import com.j2c.enhance.SoLoad295726598
import io.reactivex.functions.Consumer

/**
 * DES ：权限相关 方法类
 */

object PermissionUtil {

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PermissionUtil::class.java)
    }

    @JvmStatic
    external fun isGrant(context: Context, permission: String): Boolean

    @JvmStatic
    external fun isGrant(context: Context, vararg permissions: String): Boolean

    /**
     * Lint's CheckResult warning is suppressed for this function.
     */
    @SuppressLint("CheckResult")
    external fun request(
        activity: FragmentActivity,
        result: OnRequestPermissionsResult,
        vararg permission: String
    )

    @SuppressLint("CheckResult")
    external fun request(fragment: Fragment, result: OnRequestPermissionsResult, vararg permission: String)

    @SuppressLint("CheckResult")
    external fun requestShowRationale(activity: FragmentActivity, result: OnRequestPermissionsRationaleResult, vararg permission: String)


    /**
     * Turns the single Boolean into exactly one callback: granted or denied.
     */
    class PermissionGrantConsumer(private val result: OnRequestPermissionsResult) : Consumer<Boolean> {
        override fun accept(granted: Boolean) {
            if (granted) {
                result.onPermissionGranted()
                return
            }
            result.onPermissionDenied()
        }
    }

    /**
     * Behaves the same as PermissionGrantConsumer. On false, it reports denied.
     */
    class PermissionGrantBoolConsumer(private val result: OnRequestPermissionsResult): Consumer<Boolean>{
        override fun accept(granted: Boolean) {
            if (granted) {
                result.onPermissionGranted()
                return
            }
            result.onPermissionDenied()
        }
    }

    /**
     * A denial with "never ask again" still calls onPermissionDenied first and then
     * onPermissionDeniedAndNeverAsk. A caller that only handles denial therefore sees every
     * refusal.
     */
    class PermissionRationaleConsumer(private val result: OnRequestPermissionsRationaleResult) : Consumer<PermissionResult> {
        override fun accept(permissionResult: PermissionResult) {
            if (permissionResult.granted) {
                result.onPermissionGranted()
                return
            }
            // 被拒绝但仍可再次询问
            if (permissionResult.shouldShowRationale) {
                result.onPermissionDenied()
                return
            }
            result.onPermissionDenied()
            result.onPermissionDeniedAndNeverAsk()
        }
    }

    interface OnRequestPermissionsResult {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }

    /**
     * onPermissionDeniedAndNeverAsk has an empty default body, so implementers may skip it and
     * still receive the plain denied callback.
     */
    interface OnRequestPermissionsRationaleResult : OnRequestPermissionsResult {
        /**
         * 拒绝之后并且下次不再询问
         */
        fun onPermissionDeniedAndNeverAsk() {
        }
    }
}
