/*
 * Permission-request helpers for FragmentActivity built on the Boolean results of
 * PermissionUtil.requestAll. rxRequestPermissions runs block on a grant; on a denial it shows a
 * prebuilt dialog that leads to the settings page and cannot be closed with back.
 * rxRequestPermissions2 passes each Boolean to the caller's block instead.
 */
package com.cyderen.sdk.core.kotlin.extend

import com.cyderen.sdk.core.utils.PermissionUtil
import android.app.AlertDialog
import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.j2c.enhance.SoLoad295726598

// 加载本文件 external 函数所在的 native 库
private val nativeLoaded = SoLoad295726598.loadJ2CSo(
    "org.calderel.teleri_alijtca_plus",
    Class.forName("com.cyderen.sdk.core.kotlin.extend.FragmentActivityExKtKt")
)

@SuppressLint("CheckResult")
fun FragmentActivity.rxRequestPermissions(vararg permissions: String, block: () -> Unit): Unit {
    // 被拒绝时提示去设置页开启
    val dialog = AlertDialog.Builder(this)
        .setTitle("权限申请")
        .setMessage("缺少必要的权限，请在设置中开启")
        .setPositiveButton("去设置", ConfirmClickListener(this))
        .setNegativeButton("取消", CancelClickListener(this))
        .setOnKeyListener(DialogKeyListener)
        .create()
    // The dialog is built before the request so the consumer can show it on denial; the
    // subscription is not kept, which is why CheckResult is suppressed.
    PermissionUtil.requestAll(supportFragmentManager, this, permissions).subscribe(PermissionGrantConsumer(block, dialog))
}

@SuppressLint("CheckResult")
fun FragmentActivity.rxRequestPermissions2(vararg permissions: String, block: (Boolean.() -> Unit)?): Unit {
    // A null block becomes a no-op lambda, so the consumer always has something to call.
    PermissionUtil.requestAll(supportFragmentManager, this, permissions).subscribe(PermissionResultConsumer(block ?: {}))
}
