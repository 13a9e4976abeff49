/*
 * Pairs a presenter offering four voice operations with a view that receives each outcome: the
 * voice list for a fetch, and a Boolean for delete, rename and activate, each through its own
 * callback.
 */
package org.calderel.teleri.audioclone.presenter

import com.cyderen.sdk.audioclone.bean.VoiceBean
import com.cyderen.sdk.uikit.base.BMBaseContract

interface MainContract {

    interface View : BMBaseContract.View {
        fun onGetVoiceListSuccess(voices: List<VoiceBean>)
        fun onDeleteVoiceSuccess(isSuccess: Boolean)
        fun onUpdateVoiceNameSuccess(isSuccess: Boolean)
        fun onActivateVoiceSuccess(isSuccess: Boolean)
    }

    interface Presenter : BMBaseContract.Presenter<View> {
        fun getVoiceList()
        fun deleteVoice(taskId: String)
        fun updateVoiceName(taskId: String, name: String)
        fun activateVoice(taskId: String, list: ArrayList<String>)
    }
}
