/*
 * Turns every upstream value into one round of per-permission requests and emits one result per
 * round. Because flatMap is used, rounds started by quick triggers may overlap.
 */
package com.cyderen.sdk.uikit.permission

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

/**
 * 上游每来一个触发值就申请一次；结果为第一个未授权的权限，全部授权时为授权结果
 */
class PermissionRequestTransformer(private val permissionLog: PermissionLog, private vararg val permissions: String) :
    ObservableTransformer<Any, PermissionResult> {

    override fun apply(upstream: Observable<Any>): ObservableSource<PermissionResult> = upstream.flatMap {
        // toList waits for every answer. The first refused one is picked in the order requestEach
        // emitted them. If none is refused, the result is granted and names all permissions joined
        // as "A, B".
        permissionLog.requestEach(*permissions).toList().toObservable().map { list ->
            list.firstOrNull { !it.granted } ?: PermissionResult(permissions.joinToString(), true, false)
        }
    }
}
