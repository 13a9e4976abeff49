/*
 * Declares the callbacks a view gets and the requests its presenter can make. The presenter
 * handles the disclaimer query and edit and the creation of a training task.
 */
package org.calderel.teleri.audioclone.presenter

import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.uikit.base.BMBaseContract

/**
 * des : 录音Contract
 */
interface TipContract {

    interface View : BMBaseContract.View {
        fun onDisclaimerQuerySuccess(url: String)
        fun onCreateTrainTaskSuccess(result: TrainBean)
    }

    interface Presenter : BMBaseContract.Presenter<View> {
        /**
         * Returns the id of the request that was issued, which the presenter keeps so it can
         * cancel the request later.
         */
        fun disclaimerQuery(): Int
        fun disclaimerEdit(isAgree: Boolean): Int
        fun createTrainTask(gender: String, audioTextType: String, voiceName: String)
    }
}
