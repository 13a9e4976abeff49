/*
 * Declares fifteen operations. Fourteen return an Int and report through a BMResultCallback typed
 * by their result, while decibelCheck returns nothing and reports through BMDecibelCheckCallback.
 * A taskId ties together checkAudioFile, submitTrainTask, activateVoice, deleteVoice and
 * updateVoiceName. An oemCode scopes the three disclaimer calls, createTrainTask and getVoiceList.
 */
package com.cyderen.sdk.audioclone.service

import com.cyderen.sdk.audioclone.bean.AudioTextType
import com.cyderen.sdk.audioclone.bean.Gender
import com.cyderen.sdk.audioclone.bean.RecordBean
import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.audioclone.bean.UserVoiceStatusBean
import com.cyderen.sdk.audioclone.bean.VinTtsBean
import com.cyderen.sdk.audioclone.bean.VoiceBean
import com.cyderen.sdk.audioclone.callback.BMDecibelCheckCallback
import com.cyderen.sdk.core.listener.BMResultCallback
import java.io.File

/**
 * 声音克隆服务：免责声明、训练任务（创建、逐句录音检测、提交）、音色列表与启用/改名/删除。
 * 请求类方法返回请求 id，可用 BMFramework.cancelHttpDisposable 取消。
 */
interface IAudioClone {
    /**
     * Both the task id and the VIN list may be null here.
     */
    fun activateVoice(taskId: String?, vinList: List<String>?, callback: BMResultCallback<Boolean>): Int
    fun checkAudioFile(taskId: String, audioTextId: String, file: File, callback: BMResultCallback<RecordBean>): Int
    fun checkNewTtsUser(callback: BMResultCallback<Boolean>): Int
    /**
     * Only audioTextType and voiceName may be null.
     */
    fun createTrainTask(oemCode: String, brandCode: String, gender: Gender, audioTextType: AudioTextType?,
                        voiceName: String?, callback: BMResultCallback<TrainBean>): Int
    /**
     * Gives back no request id, unlike the other calls.
     */
    fun decibelCheck(timeInterval: Int, callback: BMDecibelCheckCallback)
    fun deleteVoice(taskId: String, callback: BMResultCallback<Boolean>): Int
    fun disclaimerEdit(oemCode: String, isAgree: Boolean, callback: BMResultCallback<Boolean>): Int
    fun disclaimerQuery(oemCode: String, callback: BMResultCallback<String>): Int
    fun disclaimerStatus(oemCode: String, callback: BMResultCallback<Boolean>): Int
    fun getProbationDays(callback: BMResultCallback<Int>): Int
    fun getVinTtsList(callback: BMResultCallback<List<VinTtsBean>>): Int
    /**
     * Either filter may be null.
     */
    fun getVoiceList(oemCode: String?, brandCode: String?, callback: BMResultCallback<List<VoiceBean>>): Int
    fun queryUserVoiceStatus(callback: BMResultCallback<UserVoiceStatusBean>): Int
    fun submitTrainTask(taskId: String, callback: BMResultCallback<Boolean>): Int
    fun updateVoiceName(taskId: String, voiceName: String, callback: BMResultCallback<Boolean>): Int
}
