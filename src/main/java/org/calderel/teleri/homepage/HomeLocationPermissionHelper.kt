/*
 * Singleton that reports whether location permission is granted. Attaching an Activity, detaching
 * it and requesting the permission are external native methods, which report back through
 * OnPermissionListener. The object's init loads their library on first use of
 * HomeLocationPermissionHelper.
 */
package org.calderel.teleri.homepage

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.core.utils.ContextPool

object HomeLocationPermissionHelper {

    interface OnPermissionListener {
        fun onPermissionsRequested()
        fun onPermissionsFailed()
    }

    // attached activity, handled by the native methods
    private var mActivity: Activity? = null

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", HomeLocationPermissionHelper::class.java)
    }

    // 是否已授予定位权限（精确或大致位置其一）：行程按当前位置查询，否则不带位置查询
    fun checkLocationPermission(): Boolean {
        // Uses the attached Activity as the Context, else the application from ContextPool; if
        // neither exists, it returns false without checking anything.
        val context: Context = mActivity ?: ContextPool.getApplication() ?: return false
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    external fun onAttachActivity(activity: Activity)

    external fun onDetachActivity()

    external fun requestPermission(mListener: OnPermissionListener)
}
