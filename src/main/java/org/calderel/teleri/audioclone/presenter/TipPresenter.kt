/*
 * Turns view actions into BMAudioClone service calls and sends each result back to the attached
 * view. Each request passes a BMResultCallback. Both its success and failure branches first
 * dismiss the loading indicator, then either pass the result to a view callback or pass the
 * ApiException to onApiException. Every getView() call is null-checked, so results for a detached
 * view are dropped. Request ids from the disclaimer calls are stored in fields so that onDestroy
 * can cancel them through BMFramework.
 */
package org.calderel.teleri.audioclone.presenter

import com.cyderen.sdk.audioclone.BMAudioClone
import com.cyderen.sdk.audioclone.bean.AudioTextType
import com.cyderen.sdk.audioclone.bean.Gender
import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.uikit.base.BMBasePresenter
import org.calderel.teleri.audioclone.utils.OemHelper

/**
 * des : 录音Presenter
 */
class TipPresenter : BMBasePresenter<TipContract.View>(), TipContract.Presenter {
    /**
     * Read once when the presenter is created, then sent as the OEM code with the disclaimer edit
     * and the training task.
     */
    var mOemCode: String = BMFramework.getOemCode()
    private var disclaimerStatusRequestId = 0
    private var disclaimerEditRequestId = 0
    private var disclaimerQueryRequestId = 0

    override fun disclaimerQuery(): Int {
        // The id the service returns is stored before it is returned, so that cancelHttp can
        // cancel this query later.
        disclaimerQueryRequestId = BMAudioClone.service
            .disclaimerQuery("BANMA", object : BMResultCallback<String> {
                override fun onSuccess(result: String) {
                    getView()?.dismissLoading()
                    getView()?.onDisclaimerQuerySuccess(result)

                }

                override fun onFail(apiException: ApiException) {
                    getView()?.dismissLoading()
                    getView()?.onApiException(apiException)
                }
            })
        return disclaimerQueryRequestId
    }

    override fun disclaimerEdit(isAgree: Boolean): Int {
        // Loading is shown before the call so that whichever callback runs can dismiss it.
        getView()?.showLoading("正在提交")
        disclaimerEditRequestId = BMAudioClone.service
            .disclaimerEdit(mOemCode, isAgree, object : BMResultCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    getView()?.dismissLoading()
                }

                override fun onFail(apiException: ApiException) {
                    getView()?.dismissLoading()
                    getView()?.onApiException(apiException)
                }
            })

        return disclaimerEditRequestId
    }

    override fun createTrainTask(gender: String, audioTextType: String, voiceName: String) {
        // Any gender string other than Gender.Male.value maps to Female; for example "x" gives
        // Gender.Female.
        val newGender = if (Gender.Male.value == gender) {
            Gender.Male
        } else {
            Gender.Female
        }
        // In the same way, any value other than AudioTextType.Adult.value selects Child.
        val newAudioTextType = if (AudioTextType.Adult.value == audioTextType) {
            AudioTextType.Adult
        } else {
            AudioTextType.Child
        }
        getView()?.showLoading("正在创建")
        // Sends whatever OemHelper.brandCode holds when this method is called.
        BMAudioClone.service.createTrainTask(
            mOemCode, OemHelper.brandCode, newGender,
            newAudioTextType, voiceName, object : BMResultCallback<TrainBean> {
                override fun onSuccess(result: TrainBean) {
                    LogUtils.d(result.toString())
                    getView()?.dismissLoading()
                    getView()?.onCreateTrainTaskSuccess(result)

                }

                override fun onFail(apiException: ApiException) {
                    getView()?.dismissLoading()
                    getView()?.onApiException(apiException)
                }
            }
        )
    }


    /**
     * Runs the base teardown first, then cancels the stored requests.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelHttp()
    }

    /**
     * 取消网络请求
     */
    fun cancelHttp() {
        BMFramework.cancelHttpDisposable(disclaimerEditRequestId)
        BMFramework.cancelHttpDisposable(disclaimerQueryRequestId)
        BMFramework.cancelHttpDisposable(disclaimerStatusRequestId)
    }
}
