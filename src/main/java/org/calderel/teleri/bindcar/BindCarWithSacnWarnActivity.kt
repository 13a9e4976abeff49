package org.calderel.teleri.bindcar

import android.os.Bundle

import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.ui.base.SimpleBaseActivity

class BindCarWithSacnWarnActivity : SimpleBaseActivity() {
    /**
     * No Kotlin body; the companion init registers it before any instance can exist.
     */
    external override fun onCreate(savedInstanceState: Bundle?)

    companion object {
        // 方法实现位于 native 库中，类加载时注册
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarWithSacnWarnActivity::class.java)
        }
    }
}
