/*
 * Declares a record-and-check flow: init loads a TrainBean, decibelCheck tests ambient noise,
 * startRecord and stopRecord bound one take, and the view hears back through noise, per-text check
 * and completion callbacks.
 */
package org.calderel.teleri.audioclone.presenter

import com.cyderen.sdk.audioclone.bean.RecordBean
import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.audiorecord.view.PinyinCompat
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.uikit.base.BMBaseContract

interface RecordContract {

    interface View : BMBaseContract.View {
        fun onDecibelCheckSuccess()
        fun onDecibelCheckError(exception: ApiException?)
        /**
         * nextIndex is the index of the text to record next; it equals the current one again when
         * the check failed.
         */
        fun onAudioCheckResult(nextIndex: Int, result: RecordBean)
        fun onRecordCompleted()
        /**
         * Called by the presenter when its recording time limit runs out.
         */
        fun stopRecord()
    }

    interface Presenter : BMBaseContract.Presenter<View> {
        fun init(trainBean: TrainBean)
        fun getBMPinyinText(isShowPinyin: Boolean): List<PinyinCompat>
        fun decibelCheck()
        fun startRecord()
        fun stopRecord()
    }
}
