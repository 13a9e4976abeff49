/*
 * Carries out the four MainContract voice operations by calling BMAudioClone.service and passing
 * each outcome to the attached view. Every method follows the same order: show loading, make one
 * asynchronous service call, then in either callback dismiss loading and hand the view the result
 * or the ApiException. Each callback looks the view up again through getView() and uses safe
 * calls, so a result that arrives with no view attached is dropped. No state is kept between
 * calls, so overlapping calls each show and dismiss loading on their own.
 */
package org.calderel.teleri.audioclone.presenter

import com.cyderen.sdk.audioclone.BMAudioClone
import com.cyderen.sdk.audioclone.bean.VoiceBean
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.uikit.base.BMBasePresenter

import org.calderel.teleri.audioclone.utils.OemHelper
import org.calderel.teleri.core.utils.LogUtils

class MainPresenter : BMBasePresenter<MainContract.View>(), MainContract.Presenter {

    override fun getVoiceList() {
        getView()?.showLoading()
        // The list is scoped by the OEM and brand codes held in OemHelper.
        BMAudioClone.service
            .getVoiceList(OemHelper.oemCode, OemHelper.brandCode, object : BMResultCallback<List<VoiceBean>> {
                override fun onSuccess(result: List<VoiceBean>) {
                    getView()?.dismissLoading()
                    getView()?.onGetVoiceListSuccess(result)
                }

                override fun onFail(apiException: ApiException) {
                    getView()?.dismissLoading()
                    getView()?.onApiException(apiException)
                }
            })
    }

    /**
     * A false result still goes to onDeleteVoiceSuccess; only onFail reaches onApiException, and
     * the rename and activate methods below work the same way.
     */
    override fun deleteVoice(taskId: String) {
        getView()?.showLoading()
        BMAudioClone.service
            .deleteVoice(taskId, object : BMResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    getView()?.dismissLoading()
                    getView()?.onDeleteVoiceSuccess(result)
                }

                override fun onFail(apiException: ApiException) {
                    getView()?.dismissLoading()
                    getView()?.onApiException(apiException)
                }
            })
    }

    override fun updateVoiceName(taskId: String, name: String) {
        getView()?.showLoading()
        BMAudioClone.service
            .updateVoiceName(taskId, name, object : BMResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    getView()?.dismissLoading()
                    getView()?.onUpdateVoiceNameSuccess(result)
                }

                override fun onFail(apiException: ApiException) {
                    getView()?.dismissLoading()
                    getView()?.onApiException(apiException)
                }
            })
    }

    override fun activateVoice(taskId: String, list: ArrayList<String>) {
        // Logs the list size and its first entry; getOrNull logs null for an empty list instead of
        // throwing.
        LogUtils.i(list.size.toString() + " v:" + list.getOrNull(0));
        getView()?.showLoading()
        BMAudioClone.service
            .activateVoice(taskId, list, object : BMResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    getView()?.dismissLoading()
                    getView()?.onActivateVoiceSuccess(result)
                }

                override fun onFail(apiException: ApiException) {
                    getView()?.dismissLoading()
                    getView()?.onApiException(apiException)
                }
            })
    }

}
