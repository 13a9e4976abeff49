/*
 * Shows a static warning screen before a car's binding code is scanned. Its only interaction is
 * the confirm button, whose listener saves the acknowledgement flag and closes this activity.
 */
package org.calderel.teleri.bindcar

import android.os.Bundle
import android.view.View

import org.calderel.teleri.R

import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.ui.base.SimpleBaseActivity

class BindCarWithSacnWarnActivity : SimpleBaseActivity() {
    /**
     * 扫码绑车的提示：对准车机上的绑车二维码；“我知道了”后不再提示
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_car_with_scan_warn)
        setTitle(R.string.capture_scan_title)
        // The listener is given this activity so that it can finish it after saving the flag.
        findViewById<View>(R.id.btn_scan_warn_ok).setOnClickListener(`BindCarWithSacnWarnActivity$onCreate$1`(this))
    }

    companion object {
        // 方法实现位于 native 库中，类加载时注册
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarWithSacnWarnActivity::class.java)
        }
    }
}
