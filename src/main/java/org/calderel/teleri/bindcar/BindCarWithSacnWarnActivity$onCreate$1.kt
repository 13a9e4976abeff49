/*
 * Click listener for the confirm button of the scan warning. It records in shared preferences that
 * the scan guide was acknowledged, then closes the owning activity.
 */
package org.calderel.teleri.bindcar

import android.view.View

import com.j2c.enhance.SoLoad295726598

/**
 * description : 点击监听；类名和字段名由 native 实现按名查找，不可更改
 */
class `BindCarWithSacnWarnActivity$onCreate$1`(activity: BindCarWithSacnWarnActivity) : View.OnClickListener {
    /**
     * Holds the activity that was passed in, so that onClick can call finish on it.
     */
    @JvmField
    val `this$0`: BindCarWithSacnWarnActivity = activity

    override fun onClick(view: View) {
        // ScanCaptureActivity reads it as mNotShowBindCarScanGuide
        org.calderel.teleri.secure.utils.SPUtils.putBoolean("stake", "bind_car_scan_guide", true)
        `this$0`.finish()
    }

    companion object {
        // 方法实现位于 native 库中，类加载时注册
        init {
            SoLoad295726598.loadJ2CSo(
                "org.calderel.teleri_alijtca_plus",
                `BindCarWithSacnWarnActivity$onCreate$1`::class.java
            )
        }
    }
}
