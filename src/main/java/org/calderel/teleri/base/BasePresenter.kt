package org.calderel.teleri.base

/**
 * des : Presenter 基类
 */
interface BasePresenter {

    /** 开始  */
    fun start()

    /** 销毁 */
    fun destroy()

}
