/*
 * Asks for runtime permissions from an activity or fragment by passing its FragmentManager and
 * Context to PermissionUtil. request folds all answers into one Boolean. requestEach turns each
 * answer into a PermissionResult, which PermissionRequestTransformer then reduces to a single
 * result.
 */
package com.cyderen.sdk.uikit.permission

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cyderen.sdk.core.utils.PermissionUtil
import io.reactivex.Observable

/**
 * 在 Activity 或 Fragment 上申请运行时权限（经 core 的 PermissionFragment）
 */
class PermissionLog private constructor(private val fragmentManager: FragmentManager, private val context: Context) {

    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager, activity)

    /**
     * The child fragment manager keeps the request under this fragment. requireContext throws if
     * the fragment is not attached when this runs.
     */
    constructor(fragment: Fragment) : this(fragment.childFragmentManager, fragment.requireContext())

    /** 全部授权时为 true */
    fun request(vararg permissions: String): Observable<Boolean> =
        PermissionUtil.requestAll(fragmentManager, context, permissions)

    /** 逐个申请的结果 */
    fun requestEach(vararg permissions: String): Observable<PermissionResult> =
        PermissionUtil.requestEach(fragmentManager, context, permissions)
            .map { PermissionResult(it.name, it.granted, it.shouldShowRationale) }

    companion object {
        /** 触发申请的占位值 */
        @JvmField
        val TRIGGER = Any()
    }
}
