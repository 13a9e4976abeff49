/*
 * Permission callback that holds the caller's OnPermissionListener in `$mListener`. All four
 * PermissionBackListener callbacks are external and run in native code. The companion's init loads
 * their library when the class is first initialized, which happens before any instance exists.
 */
package org.calderel.teleri.homepage

import android.app.Activity

import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.ui.permission.PermissionBackListener

// created by name from the native requestPermission
class `HomeLocationPermissionHelper$requestPermission$1`(@JvmField val `$mListener`: HomeLocationPermissionHelper.OnPermissionListener) :
    PermissionBackListener {

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", `HomeLocationPermissionHelper$requestPermission$1`::class.java)
        }
    }

    external override fun actionAllHasFailCancle()

    external override fun actionAllHasFailNever(activity: Activity)

    external override fun actionAllHasFailOnce(activity: Activity, listener: PermissionBackListener.BackListener?)

    external override fun actionAllSus()
}
