/*
 * Singleton key listener that consumes only the back key. A dialog using it cannot be closed with
 * back, while other keys keep their default handling.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.content.DialogInterface
import android.view.KeyEvent
import com.j2c.enhance.SoLoad295726598

object DialogKeyListener : DialogInterface.OnKeyListener {

    init {
        // 加载 onKey 所在的 native 库
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DialogKeyListener::class.java)
    }

    /** 屏蔽返回键，必须选择一个按钮 */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean = keyCode == KeyEvent.KEYCODE_BACK

}
