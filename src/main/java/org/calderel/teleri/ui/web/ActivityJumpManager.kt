/*
 * A singleton facade that forwards each transferWebData call to the DefaultTransferWebData
 * singleton, which does the URL matching and the permission checks.
 */
package org.calderel.teleri.ui.web

import com.j2c.enhance.SoLoad295726598

import org.calderel.teleri.core.webview.WebData

/**
 *页面跳转管理类，"跳转规则接口定义"
 *
 */
class ActivityJumpManager {

    /**
     * Empty marker interface implemented by DefaultTransferWebData.
     */
    interface OnWebDataTransfer


    @JvmField
    val iWebDataTransfer: DefaultTransferWebData

    init {
        iWebDataTransfer = DefaultTransferWebData.getInstance()
    }

    fun transferWebData(data: WebData, listener: TransferResultListener) {
        iWebDataTransfer.onTransferWebData(data, listener)
    }

    companion object {
        //加载native实现
        init {
            // Runs before the instance below is built, because companion initializers execute in
            // textual order.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ActivityJumpManager::class.java)
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ActivityJumpManager.Companion::class.java)
        }

        private val instance:ActivityJumpManager=ActivityJumpManager()
        @JvmStatic
        fun getInstance(): ActivityJumpManager = instance
    }


}
