package org.calderel.teleri.homepage

import android.app.Activity

import com.j2c.enhance.SoLoad295726598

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

    external fun checkLocationPermission(): Boolean

    external fun onAttachActivity(activity: Activity)

    external fun onDetachActivity()

    external fun requestPermission(mListener: OnPermissionListener)
}
