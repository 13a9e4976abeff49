/*
 * Base presenter holding a nullable view and the Disposables registered through addDispose, all
 * disposed and dropped together in onDestroy.
 */
package com.cyderen.sdk.uikit.base

import io.reactivex.disposables.Disposable

open class BMBasePresenter<T : BMBaseContract.View> : BMBaseContract.Presenter<T> {

    private var view: T? = null
    private var mDisposeList: MutableList<Disposable>? = null

    override fun onDestroy() {
        setView(null)
        mDisposeList?.forEach {
            it.dispose()
        }
        mDisposeList = null
    }

    override fun getView(): T? = view

    override fun setView(view: T?) {
        this.view = view
    }

    override fun addDispose(disposable: Disposable) {
        // The list is created on the first add, so a call after onDestroy starts a new list.
        if (mDisposeList == null) {
            mDisposeList = mutableListOf(disposable)
        } else {
            mDisposeList?.add(disposable)
        }
    }
}
