package org.calderel.teleri.bindcar

import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox

import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.ui.base.SimpleBaseActivity

class UnBindCarTipActivity : SimpleBaseActivity() {
    /**
     * Reading either view before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var mUnbindBtn: Button
    private lateinit var mReadInfoV: CheckBox

    /**
     * Stay false and null until set; vin is nullable.
     */
    private var owner = false
    private var vin: String? = null
    external override fun onCreate(savedInstanceState: Bundle?)

    external fun initArgments()

    external fun initData()

    external fun bindEvent()

    external fun initView()

    /**
     * Lets code outside the class read the private mReadInfoV.
     */
    external fun getMReadInfoV(): CheckBox

    companion object {
        // 方法实现位于 native 库中，类加载时注册
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UnBindCarTipActivity::class.java)
        }
    }
}
