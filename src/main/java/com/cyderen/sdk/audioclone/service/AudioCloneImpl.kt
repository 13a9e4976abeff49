/*
 * Implements the audio-clone service as one shared instance that turns each call into a request
 * object, subscribes it and routes the outcome to the caller's BMResultCallback through small
 * consumer classes. Every Int-returning method except checkAudioFile returns whatever its
 * request's subscribe call returns. checkAudioFile instead validates the WAV locally, then builds
 * its own Rx chain that uploads the file and sends the check request with the uploaded path,
 * returning the Disposable's hash code. disclaimerQuery stores the disclaimer version that
 * disclaimerEdit later sends, so a query should come before an edit. decibelCheck streams readings
 * and returns nothing.
 */
package com.cyderen.sdk.audioclone.service

import android.media.MediaExtractor

import com.cyderen.sdk.audioclone.bean.Action
import com.cyderen.sdk.audioclone.bean.AudioTextType
import com.cyderen.sdk.audioclone.bean.Gender
import com.cyderen.sdk.audioclone.bean.RecordBean
import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.audioclone.bean.UserVoiceStatusBean
import com.cyderen.sdk.audioclone.bean.VinTtsBean
import com.cyderen.sdk.audioclone.bean.VoiceBean
import com.cyderen.sdk.audioclone.callback.BMDecibelCheckCallback
import com.cyderen.sdk.audioclone.decibel.DecibelRecorder
import com.cyderen.sdk.audioclone.request.AudioFileUploadRequest
import com.cyderen.sdk.audioclone.request.CheckAudioRequest
import com.cyderen.sdk.audioclone.request.CheckNewTtsUserRequest
import com.cyderen.sdk.audioclone.request.CreateTrainTaskRequest
import com.cyderen.sdk.audioclone.request.GetProbationDaysRequest
import com.cyderen.sdk.audioclone.request.GetVinTtsListRequest
import com.cyderen.sdk.audioclone.request.GetVoiceListRequest
import com.cyderen.sdk.audioclone.request.QueryUserVoiceStatusRequest
import com.cyderen.sdk.audioclone.request.SubmitTrainTaskRequest
import com.cyderen.sdk.audioclone.request.UpdateVoiceRequest
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.beans.DisclaimerBean
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.cyderen.sdk.core.net.request.DisclaimerEditRequest
import com.cyderen.sdk.core.net.request.DisclaimerQueryRequest
import com.cyderen.sdk.core.net.request.DisclaimerStatusRequest
import com.cyderen.sdk.core.net.response.ResponseTransformer
import com.cyderen.sdk.core.net.schedulers.RxSchedulers
import com.cyderen.sdk.core.utils.LogUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File

/**
 * Besides the singleton, version is the only mutable state, and only the two disclaimer methods
 * touch it.
 */
class AudioCloneImpl : IAudioClone {
    companion object {
        @JvmStatic
        fun getInstance() : AudioCloneImpl {
            return instance
        }

        private val instance: AudioCloneImpl = AudioCloneImpl()
    }

    /**
     * Null until a disclaimerQuery succeeds, and overwritten by each later successful query;
     * disclaimerEdit sends whatever it holds at that moment, including null.
     */
    private var version: String? = null

    private val tag: String = "BMAudioClone"

    /**
     * Sent as adapterType by the three disclaimer requests.
     */
    private val adapterType = "MP_SDK_ACLONE"

    /**
     * Builds an update request with the activate action. Each vin becomes its own VinBean, so
     * ["A","B"] yields two entries in list order.
     */
    override fun activateVoice(taskId: String?, vinList: List<String>?, callback: BMResultCallback<Boolean>): Int {
        val updateVoiceRequest = UpdateVoiceRequest()
        updateVoiceRequest.action = Action.Acvivate.getValue()
        val subRequest = UpdateVoiceRequest.UpdateVoiceSubRequest()
        subRequest.taskId = taskId
        val vinStatusList = ArrayList<UpdateVoiceRequest.VinBean>()
        if (vinList != null) {
            for (vin in vinList) {
                val vinBean = UpdateVoiceRequest.VinBean()
                vinBean.vin = vin
                vinStatusList.add(vinBean)
            }
        }
        // A null or empty vinList leaves vinStatusList untouched, so the request carries the
        // field's default rather than an empty list.
        if (!vinStatusList.isEmpty()) {
            subRequest.vinStatusList = vinStatusList
        }
        updateVoiceRequest.voice = subRequest
        return updateVoiceRequest.subscribe(
            ActivateVoiceConsumer(callback), ActivateVoiceErrorConsumer(callback)
        )
    }

    /**
     * The format check runs synchronously on the calling thread before any upload. A bad file
     * makes this method throw IllegalArgumentException to the caller instead of reaching the
     * callback.
     */
    override fun checkAudioFile(
        taskId: String,
        audioTextId: String,
        file: File,
        callback: BMResultCallback<RecordBean>
    ): Int {
        checkAudioFormat(file)
        // The upload response's data supplies the path that becomes the check request's url, with
        // audioTextId as its id. handleResult then unwraps the result, and io2main sets the
        // threads used for the work and for the consumers.
        val disposable: Disposable = AudioFileUploadRequest(file).prepare()
            .flatMap { Observable.just(it.getData()) }
            .flatMap {
                val request = CheckAudioRequest()
                request.taskId = taskId
                val subRequest = CheckAudioRequest.CheckAudioSubRequest()
                subRequest.id = audioTextId
                subRequest.url = it.getPath()
                request.audio = subRequest
                request.prepare()
            }
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.io2main())
            .subscribe(CheckAudioConsumer(callback), CheckAudioErrorConsumer(callback))
        // The chain is assembled here rather than through a request's subscribe, so its Disposable
        // is passed to BMFramework here. The returned id is its hashCode, not a value from the
        // server.
        BMFramework.addHttpDisposable(disposable)
        return disposable.hashCode()
    }

    /**
     * Reads only the first track's format and requires "audio/x-wav", 16000 Hz, 16 bits per sample
     * and one channel. Each key is checked only if present, so a file lacking a key passes that
     * test. A 44100 Hz stereo WAV fails at the sample-rate test before channels are checked. The
     * method returns true or throws.
     */
    private fun checkAudioFormat(audioPath: File?): Boolean {
        val extractor = MediaExtractor()
        try {
            // A null file throws NullPointerException here, which the catch below turns into
            // IllegalArgumentException.
            extractor.setDataSource(audioPath!!.absolutePath)
            // A file with no tracks makes this call throw, and that too ends up rewrapped below.
            val format = extractor.getTrackFormat(0)

            // 文件格式
            if (format.containsKey("file-format")) {
                val fileFormat = format.getString("file-format")
                LogUtils.d(tag, "fileFormat=$fileFormat")
                if ("audio/x-wav" != fileFormat) {
                    throw IllegalArgumentException("文件格式异常：文件格式== $fileFormat")
                }
            }

            // 采样率
            if (format.containsKey("sample-rate")) {
                val sampleRate = format.getInteger("sample-rate")
                LogUtils.d(tag, "sampleRate=$sampleRate")
                if (sampleRate != 16000) {
                    throw java.lang.IllegalArgumentException("文件格式异常：采样率== $sampleRate")
                }
            }

            // 比特率
            if (format.containsKey("bits-per-sample")) {
                val bitrate = format.getInteger("bits-per-sample")
                LogUtils.d(tag, "bitRate=$bitrate")
                if (bitrate != 16) {
                    throw IllegalArgumentException("文件格式异常：比特率== $bitrate")
                }
            }

            // 通道数量
            if (format.containsKey("channel-count")) {
                val channelCount = format.getInteger("channel-count")
                LogUtils.d(tag, "channelCount=$channelCount")
                if (channelCount != 1) {
                    throw IllegalArgumentException("文件格式异常：通道数量== $channelCount")
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // Every failure, including the format exceptions thrown above, is rethrown as a new
            // IllegalArgumentException carrying only the message, so the original type and cause
            // are lost.
            throw IllegalArgumentException(e.message)
        } finally {
            // Runs on both the return and the throw paths, so the extractor is released either
            // way.
            extractor.release()
        }
    }

    override fun checkNewTtsUser(
        callback: BMResultCallback<Boolean>
    ): Int {
        // Delivers the server's Boolean through CheckNewTtsUserConsumer.
        val checkNewTtsUserRequest = CheckNewTtsUserRequest()
        return checkNewTtsUserRequest.subscribe(CheckNewTtsUserConsumer(callback), CheckNewTtsUserErrorConsumer(callback))
    }

    /**
     * The gender is always sent as its value; a null audioTextType sends null. The voiceName is
     * passed through unchanged.
     */
    override fun createTrainTask(
        oemCode: String,
        brandCode: String,
        gender: Gender,
        audioTextType: AudioTextType?,
        voiceName: String?,
        callback: BMResultCallback<TrainBean>
    ): Int {
        val request = CreateTrainTaskRequest()
        request.oemCode = oemCode
        request.brandCode = brandCode
        request.voiceGender = gender.getValue()
        request.audioTextType = audioTextType?.getValue()
        request.voiceName = voiceName
        // This error handler is declared inline and logs the display message before forwarding,
        // unlike the shared error consumers below.
        return request.subscribe(CreateTrainTaskConsumer(callback), object : BMConsumer {
            override fun accept(t: ApiException) {
                LogUtils.w(tag, t.getDisplayMessage())
                callback.onFail(t)
            }
        })
    }

    /**
     * require throws IllegalArgumentException for an interval of zero or less before any recorder
     * is created. The subscription's Disposable is not kept, and no id is returned.
     */
    override fun decibelCheck(timeInterval: Int, callback: BMDecibelCheckCallback) {
        require(timeInterval > 0)
        DecibelRecorder(timeInterval).start().compose(RxSchedulers.io2main())
            .distinctUntilChanged().subscribe(Consumer<Any> {
                val s = it as String
                val sList = s.split(",")
                // Each emission must be three comma-separated integers, so "40,55,62" becomes
                // onSuccess(40, 55, 62). A shorter or non-numeric string throws here, which RxJava
                // routes to the error consumer, ending the stream.
                callback.onSuccess(sList[0].toInt(), sList[1].toInt(), sList[2].toInt())
                LogUtils.d(tag, "onNext: $s")
            }, Consumer<Throwable> {
                // The raw Throwable is converted with ApiException.handleException because this
                // subscriber receives plain errors.
                callback.onFail(ApiException.handleException(it))
                LogUtils.w(tag, "onError {$it.message}")
            })
    }

    /**
     * Uses the delete action and sends only the taskId.
     */
    override fun deleteVoice(taskId: String, callback: BMResultCallback<Boolean>): Int {
        val updateVoiceRequest = UpdateVoiceRequest()
        updateVoiceRequest.action = Action.Delete.getValue()
        val subRequest = UpdateVoiceRequest.UpdateVoiceSubRequest()
        subRequest.taskId = taskId
        updateVoiceRequest.voice = subRequest
        return updateVoiceRequest.subscribe(DeleteVoiceConsumer(callback), DeleteVoiceErrorConsumer(callback))
    }

    /**
     * Sends status 1 for agree and 0 otherwise, together with the version stored by the last
     * successful disclaimerQuery.
     */
    override fun disclaimerEdit(
        oemCode: String,
        isAgree: Boolean,
        callback: BMResultCallback<Boolean>
    ): Int {
        val disclaimerEditRequest = DisclaimerEditRequest()
        disclaimerEditRequest.adapterType = adapterType
        disclaimerEditRequest.oemCode = oemCode
        disclaimerEditRequest.version = version
        disclaimerEditRequest.status = if (isAgree) 1 else 0
        return disclaimerEditRequest.subscribe(DisclaimerEditConsumer(callback), DisclaimerEditErrorConsumer(callback))
    }

    /**
     * The success handler is inline because it must also store the disclaimer version.
     */
    override fun disclaimerQuery(oemCode: String, callback: BMResultCallback<String>): Int {
        val disclaimerQueryRequest = DisclaimerQueryRequest()
        disclaimerQueryRequest.adapterType = adapterType
        disclaimerQueryRequest.oemCode = oemCode
        return disclaimerQueryRequest.subscribe(Consumer<Any> {
            val bean = it as DisclaimerBean
            // Stored before the callback runs, so a disclaimerEdit issued from inside onSuccess
            // already sees the new version.
            version = bean.getVersion()
            // The callback receives the disclaimer's content URL, not its text.
            val bodyText = bean.getContentUrl()
            callback.onSuccess(bodyText)
        }, DisclaimerQueryErrorConsumer(callback))
    }

    /**
     * Delivers a Boolean for the given oemCode, with the same adapterType as the other disclaimer
     * calls.
     */
    override fun disclaimerStatus(oemCode: String, callback: BMResultCallback<Boolean>): Int {
        val disclaimerStatusRequest = DisclaimerStatusRequest()
        disclaimerStatusRequest.adapterType = adapterType
        disclaimerStatusRequest.oemCode = oemCode
        return disclaimerStatusRequest.subscribe(DisclaimerStatusConsumer(callback), DisclaimerStatusErrorConsumer(callback))
    }

    /**
     * Delivers an Int cast from the server result.
     */
    override fun getProbationDays(callback: BMResultCallback<Int>): Int {
        val request = GetProbationDaysRequest()
        return request.subscribe(GetProbationDaysConsumer(callback), GetProbationDaysErrorConsumer(callback))
    }

    /**
     * Delivers a list through GetVinTtsListConsumer; the request takes no parameters.
     */
    override fun getVinTtsList(callback: BMResultCallback<List<VinTtsBean>>): Int {
        val request = GetVinTtsListRequest()
        return request.subscribe(GetVinTtsListConsumer(callback), GetVinTtsListErrorConsumer(callback))
    }

    /**
     * Null oemCode or brandCode is passed to the request unchanged.
     */
    override fun getVoiceList(
        oemCode: String?,
        brandCode: String?,
        callback: BMResultCallback<List<VoiceBean>>
    ): Int {
        val request = GetVoiceListRequest()
        request.oemCode = oemCode
        request.brandCode = brandCode
        return request.subscribe(GetVoiceListConsumer(callback), GetVoiceListErrorConsumer(callback))
    }

    /**
     * Delivers a UserVoiceStatusBean; the request takes no parameters.
     */
    override fun queryUserVoiceStatus(callback: BMResultCallback<UserVoiceStatusBean>): Int {
        val request = QueryUserVoiceStatusRequest()
        return request.subscribe(QueryUserVoiceStatusConsumer(callback), QueryUserVoiceStatusErrorConsumer(callback))
    }

    /**
     * Sends only the taskId and delivers a Boolean result.
     */
    override fun submitTrainTask(taskId: String, callback: BMResultCallback<Boolean>): Int {
        val request = SubmitTrainTaskRequest()
        request.taskId = taskId
        return request.subscribe(SubmitTrainTaskConsumer(callback), SubmitTrainTaskErrorConsumer(callback))
    }

    /**
     * Uses the update action with both taskId and voiceName set, unlike delete, which sends the
     * taskId alone.
     */
    override fun updateVoiceName(taskId: String, voiceName: String, callback: BMResultCallback<Boolean>): Int {
        val updateVoiceRequest = UpdateVoiceRequest()
        updateVoiceRequest.action = Action.Update.getValue()
        val subRequest = UpdateVoiceRequest.UpdateVoiceSubRequest()
        subRequest.taskId = taskId
        subRequest.voiceName = voiceName
        updateVoiceRequest.voice = subRequest
        return updateVoiceRequest.subscribe(UpdateVoiceNameConsumer(callback), UpdateVoiceNameErrorConsumer(callback))
    }

    /**
     * Every success consumer casts the untyped result to its callback's type; a result of another
     * type throws ClassCastException inside accept instead of reaching onSuccess.
     */
    class ActivateVoiceConsumer(val callback: BMResultCallback<Boolean>) : Consumer<Any> {
        override fun accept(t: Any?) {
            val result = t as Boolean
            callback.onSuccess(result)
        }
    }

    /**
     * Every BMConsumer error consumer already receives an ApiException and forwards it unchanged.
     */
    class ActivateVoiceErrorConsumer(val callback: BMResultCallback<Boolean>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }

    class CheckAudioConsumer(val callback: BMResultCallback<RecordBean>) : Consumer<Any> {
        override fun accept(t: Any?) {
            val result = t as RecordBean
            callback.onSuccess(result)
        }
    }

    /**
     * Unlike the other error consumers, this one is a plain Consumer because it subscribes
     * directly to the Rx chain, so it converts the Throwable with ApiException.handleException
     * first.
     */
    class CheckAudioErrorConsumer(val callback: BMResultCallback<RecordBean>) : Consumer<Any> {
        override fun accept(e: Any?) {
            val apiException = ApiException.handleException(e as Throwable)
            callback.onFail(apiException)
        }
    }

    class CheckNewTtsUserConsumer(val callback: BMResultCallback<Boolean>) : Consumer<Any> {
        override fun accept(t: Any?) {
            val result = t as Boolean
            callback.onSuccess(result)
        }
    }

    class CheckNewTtsUserErrorConsumer(val callback: BMResultCallback<Boolean>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }

    /**
     * Used only by createTrainTask, whose error side is the inline handler there.
     */
    class CreateTrainTaskConsumer(val callback: BMResultCallback<TrainBean>) : Consumer<Any> {
        override fun accept(t: Any?) {
            val result = t as TrainBean
            callback.onSuccess(result)
        }
    }

    class DeleteVoiceConsumer (val callback: BMResultCallback<Boolean>) : Consumer<Any> {
        override fun accept(t: Any?) {
            val result = t as Boolean
            callback.onSuccess(result)
        }
    }

    class DeleteVoiceErrorConsumer(val callback: BMResultCallback<Boolean>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }

    /**
     * Declared private, like the other consumers from here through the GetVoiceList pair; the
     * visibility does not change behavior.
     */
    class DisclaimerEditConsumer(private val callback: BMResultCallback<Boolean>) : Consumer<Any> {
        override fun accept(t: Any?) {
            val result = t as Boolean
            callback.onSuccess(result)
        }
    }

    class DisclaimerEditErrorConsumer(private val callback: BMResultCallback<Boolean>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }

    /**
     * Paired with the inline success handler in disclaimerQuery; no separate success consumer
     * exists for it.
     */
    class DisclaimerQueryErrorConsumer(private val callback: BMResultCallback<String>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }

    class DisclaimerStatusConsumer(private val callback: BMResultCallback<Boolean>) : Consumer<Any> {
        override fun accept(t: Any?) {
            val result = t as Boolean
            callback.onSuccess(result)
        }
    }

    class DisclaimerStatusErrorConsumer(private val callback: BMResultCallback<Boolean>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }

    class GetProbationDaysConsumer(private val callback: BMResultCallback<Int>) : Consumer<Any> {
        override fun accept(t: Any?) {
            // A null result fails this non-null cast too, so the callback never receives a null
            // Int.
            val result = t as Int
            callback.onSuccess(result)
        }
    }

    class GetProbationDaysErrorConsumer(private val callback: BMResultCallback<Int>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }

    class GetVinTtsListConsumer(private val callback: BMResultCallback<List<VinTtsBean>>) : Consumer<Any> {
        override fun accept(t: Any?) {
            // The cast is unchecked: type erasure means only the List type is verified, so a
            // wrongly typed element only fails later, when the caller reads it.
            val result = t as List<VinTtsBean>
            callback.onSuccess(result)
        }
    }

    class GetVinTtsListErrorConsumer(private val callback: BMResultCallback<List<VinTtsBean>>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }

    class GetVoiceListConsumer(private val callback: BMResultCallback<List<VoiceBean>>) : Consumer<Any> {
        override fun accept(t: Any?) {
            // Unchecked for the same reason as the VinTtsBean list: the element type is not
            // verified here.
            val result = t as List<VoiceBean>
            callback.onSuccess(result)
        }
    }

    class GetVoiceListErrorConsumer(private val callback: BMResultCallback<List<VoiceBean>>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }

    class QueryUserVoiceStatusConsumer(val callback: BMResultCallback<UserVoiceStatusBean>) : Consumer<Any> {
        override fun accept(t: Any?) {
            // A null result fails this non-null cast before onSuccess is called.
            val result = t as UserVoiceStatusBean
            callback.onSuccess(result)
        }
    }

    class QueryUserVoiceStatusErrorConsumer(val callback: BMResultCallback<UserVoiceStatusBean>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }

    class SubmitTrainTaskConsumer(val callback: BMResultCallback<Boolean>) : Consumer<Any> {
        override fun accept(t: Any?) {
            val result = t as Boolean
            callback.onSuccess(result)
        }
    }

    class SubmitTrainTaskErrorConsumer(val callback: BMResultCallback<Boolean>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }

    /**
     * Serves updateVoiceName; its Boolean result arrives the same way as delete and activate.
     */
    class UpdateVoiceNameConsumer(val callback: BMResultCallback<Boolean>) : Consumer<Any> {
        override fun accept(t: Any?) {
            val result = t as Boolean
            callback.onSuccess(result)
        }
    }

    class UpdateVoiceNameErrorConsumer(val callback: BMResultCallback<Boolean>) : BMConsumer {
        override fun accept(t: ApiException) {
            callback.onFail(t)
        }
    }
}
