package com.cyderen.sdk.uikit.permission

/**
 * 一次权限申请的结果
 */
data class PermissionResult(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)
