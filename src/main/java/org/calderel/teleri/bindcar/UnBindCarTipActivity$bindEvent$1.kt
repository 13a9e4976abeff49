/*
 * Click listener for the unbind button. Each click calls unbind on the activity it was built with,
 * which checks the SMS code before the request starts.
 */
package org.calderel.teleri.bindcar

import android.view.View

import com.j2c.enhance.SoLoad295726598

/**
 * description : 解绑按钮点击监听；类名和字段名由 native 实现按名查找，不可更改
 */
class `UnBindCarTipActivity$bindEvent$1`(
  activity: UnBindCarTipActivity
) : View.OnClickListener {
    @JvmField
    val `this$0`: UnBindCarTipActivity = activity

    override fun onClick(view: View) {
        `this$0`.unbind()
    }

    companion object {
        // 方法实现位于 native 库中，类加载时注册
        init {
            SoLoad295726598.loadJ2CSo(
                "org.calderel.teleri_alijtca_plus",
                `UnBindCarTipActivity$bindEvent$1`::class.java
            )
        }
    }
}
