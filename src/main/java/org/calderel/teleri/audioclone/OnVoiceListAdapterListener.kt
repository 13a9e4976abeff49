/*
 * Callbacks for actions on a voice list row; every method receives the row position together with
 * that row's VoiceBean.
 */
package org.calderel.teleri.audioclone

import com.cyderen.sdk.audioclone.bean.VoiceBean

interface OnVoiceListAdapterListener {

    fun onSubmitTrainTask(position: Int, bean: VoiceBean)

    fun onReNameVoice(position: Int, bean: VoiceBean)

    fun onDeleteVoice(position: Int, bean: VoiceBean)

    fun onActivateVoice(position: Int, bean: VoiceBean)

    fun onVoiceAudition(position: Int, bean: VoiceBean)

    fun onVoiceContinue(position: Int, bean: VoiceBean)
}
