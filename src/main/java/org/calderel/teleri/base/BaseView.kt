package org.calderel.teleri.base

/**
 * des : View基类
 */
interface BaseView<T> {

    /** 注入Presenter对象  */
    fun setPresenter(presenter: T)
}
