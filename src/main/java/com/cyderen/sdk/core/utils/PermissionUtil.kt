/*
 * Checks and requests runtime permissions through a headless PermissionFragment that is added to
 * the host's FragmentManager. requestEach turns each permission into a PermissionResult, either
 * right away when the permission is already granted or through a PublishSubject kept in the
 * fragment's subjects map. requestAll reduces those results to one Boolean, and
 * requestShowRationale picks the first denied result. The public request methods subscribe and
 * route the outcome to OnRequestPermissionsResult or OnRequestPermissionsRationaleResult through
 * the consumers below.
 */
package com.cyderen.sdk.core.utils

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import com.cyderen.sdk.core.permission.PermissionFragment
import androidx.fragment.app.FragmentManager
import androidx.core.content.ContextCompat
import android.content.pm.PackageManager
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

    /**
     * This checks the current grant only and never shows a prompt.
     */
    @JvmStatic
    fun isGrant(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * The check stops at the first permission not granted. An empty list counts as granted.
     */
    @JvmStatic
    fun isGrant(context: Context, vararg permissions: String): Boolean = permissions.all { isGrant(context, it) }

    @SuppressLint("CheckResult")
    fun request(
        activity: FragmentActivity,
        result: OnRequestPermissionsResult,
        vararg permission: String
    ) {
        // The Disposable is discarded, which is why CheckResult is suppressed. The subscription
        // cannot be cancelled from here.
        requestAll(activity.supportFragmentManager, activity, permission).subscribe(PermissionGrantConsumer(result))
    }

    /**
     * The tag lets a later request find the fragment already attached, instead of adding a second
     * one.
     */
    private const val FRAGMENT_TAG = "BMPermissionFragment"

    private fun fragmentOf(fm: FragmentManager): PermissionFragment {
        (fm.findFragmentByTag(FRAGMENT_TAG) as? PermissionFragment)?.let { return it }
        val fragment = PermissionFragment()
        // commitNow attaches the fragment at once, so requestPermission can be called on it right
        // after this returns.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow()
        return fragment
    }

    /** 逐个申请，已授权的直接给结果 */
    internal fun requestEach(fm: FragmentManager, context: Context, permissions: Array<out String>): Observable<PermissionResult> {
        val fragment = fragmentOf(fm)
        // concatMap subscribes to each inner Observable only after the previous one completes, so
        // permissions are requested one at a time, in order.
        return Observable.fromArray(*permissions).concatMap { name ->
            if (isGrant(context, name)) {
                // A permission that is already granted produces a result at once, and no request
                // is sent to the fragment.
                Observable.just(PermissionResult(name, true, false))
            } else {
                // getOrPut reuses an existing subject for the same name, so repeated requests for
                // one permission share a subject.
                val subject = fragment.subjects.getOrPut(name) { PublishSubject.create() }
                fragment.requestPermission(name)
                subject
            }
        }
    }

    /** 全部授权时为 true */
    internal fun requestAll(fm: FragmentManager, context: Context, permissions: Array<out String>): Observable<Boolean> =
        requestEach(fm, context, permissions).all { it.granted }.toObservable()

    @SuppressLint("CheckResult")
    fun request(fragment: Fragment, result: OnRequestPermissionsResult, vararg permission: String) {
        // The child FragmentManager hosts the helper fragment inside the calling fragment instead
        // of its activity.
        requestAll(fragment.childFragmentManager, fragment.requireContext(), permission).subscribe(PermissionGrantBoolConsumer(result))
    }

    @SuppressLint("CheckResult")
    fun requestShowRationale(activity: FragmentActivity, result: OnRequestPermissionsRationaleResult, vararg permission: String) {
        // 有未授权的，按第一个未授权的结果回调
        requestEach(activity.supportFragmentManager, activity, permission).toList()
            .map { list -> list.firstOrNull { !it.granted } ?: PermissionResult(permission.joinToString(), true, false) }
            .subscribe(PermissionRationaleConsumer(result))
    }


    /**
     * The callback gets exactly one of onPermissionGranted or onPermissionDenied for the combined
     * result.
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
     * toList waits for every permission, and the map step then chooses the first denied one. When
     * all are granted, the result is a granted one named by the joined permissions, such as "a,
     * b".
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
            // A denial that cannot be asked again triggers two callbacks, onPermissionDenied and
            // then onPermissionDeniedAndNeverAsk.
            result.onPermissionDenied()
            result.onPermissionDeniedAndNeverAsk()
        }
    }

    interface OnRequestPermissionsResult {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }

    /**
     * The never-ask callback has an empty default body, so implementers can ignore that case.
     */
    interface OnRequestPermissionsRationaleResult : OnRequestPermissionsResult {
        /**
         * 拒绝之后并且下次不再询问
         */
        fun onPermissionDeniedAndNeverAsk() {
        }
    }
}
