/*
 * Fragment base that implements the MVP View by forwarding to the inherited loading and toast
 * helpers, creates its presenter in onCreate and releases it on destroy.
 */
package com.cyderen.sdk.uikit.base

import android.os.Bundle

abstract class BMBaseMvpFragment<T : BMBaseContract.Presenter<*>> : BMBaseFragment(), BMBaseContract.View {

    var presenter: T? = null

    abstract fun createPresenter() : T

    /**
     * The presenter is null before onCreate and after onDestroy, so callers must handle both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showLoading(msg: String?) {
        showLoadingDialog(msg)
    }

    override fun dismissLoading() {
        dismissLoadingDialog()
    }

    override fun showToast(resId: Int) {
        toast(resId)
    }

    override fun showToast(msg: String?) {
        toast(msg)
    }

    /**
     * Only the message is shown; a null message yields no toast.
     */
    override fun onApiException(throwable: Throwable) {
        toast(throwable.message)
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        presenter = null
        super.onDestroy()
    }
}
