package com.cyderen.sdk.uikit.base

import io.reactivex.disposables.Disposable

/**
 * MVP contract: a Presenter typed to its View that collects Disposables through addDispose, and a
 * View offering loading, toast and error feedback.
 */
interface BMBaseContract {
    interface Presenter<T: View> {
        fun onDestroy()

        fun getView() : T?

        fun setView(view: T?)

        fun addDispose(disposable: Disposable)
    }

    interface View {
        fun showLoading()
        fun showLoading(msg: String?)
        fun dismissLoading()
        fun showToast(resId: Int)
        fun showToast(msg: String?)

        fun onApiException(throwable: Throwable)

    }
}
