/*
 * Keeps one process-wide recording and playback session. startRecord claims mRunning, remembers
 * the target file and subscribes to a new AudioRecorder on io, with results on main. stopRecord
 * clears the flag, stops the recorder, runs WavEncoder against the target and the record_temp.wav
 * path, then deletes that temp file. startPlay plays the remembered target through one
 * MediaPlayer, which stopPlay, also the completion handler, stops and releases.
 */
package com.cyderen.sdk.audiorecord

import android.media.MediaPlayer

import com.cyderen.sdk.audiorecord.callback.BMStartRecordCallback
import com.cyderen.sdk.core.kotlin.extend.trycatch
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.schedulers.RxSchedulers
import com.cyderen.sdk.core.utils.LogUtils

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

object BMAudioRecord {
    private var audioRecorder: AudioRecorder? = null
    private const val tag = "BMAudioRecord"
    /**
     * Only one recording may run at a time; this flag is claimed in startRecord and cleared in
     * stopRecord.
     */
    private val mRunning = AtomicBoolean(false)
    private var recordTargetFile: File? = null
    val recordFile: String
        get() {
            return AudioFileUtil.getWavFileAbsolutePath("record_temp.wav")
        }

    fun startRecord(file: File, callback: BMStartRecordCallback) {
        // Atomic test-and-set, so two concurrent calls cannot both start a recorder.
        if (mRunning.compareAndSet(false, true)) {
            recordTargetFile = file
            audioRecorder = AudioRecorder()
            audioRecorder!!.start()
                .compose(RxSchedulers.io2main())
                .distinctUntilChanged()
                .subscribe({
                    LogUtils.d(tag, "onNext: $it")
                }, {
                    LogUtils.w(tag, "onError {${it}.message}")
                    callback.onFail(ApiException.handleException(it))
                    // A failed recording is stopped and encoded like a normal stop, after the
                    // caller has been told of the failure.
                    stopRecord()
                })
        } else {
            // A second start while recording fails at once with code -1 and leaves the running
            // recorder untouched.
            callback.onFail(ApiException(-1, "正在录音"))
        }
    }

    fun stopRecord() {
        // Nothing has been recorded yet, so there is no target to encode into.
        if (recordTargetFile == null) {
            return
        }
        mRunning.set(false)
        if (audioRecorder != null) {
            audioRecorder!!.stop()
            // The encoder is set up with the target file and given the temp record_temp.wav path;
            // the temp file is removed afterwards.
            WavEncoder().run {
                init(recordTargetFile)
                val file = File(recordFile)
                encode(file.absolutePath)
                file.delete()
            }
        }
    }

    var mPlayer: MediaPlayer? = null

    fun startPlay() {
        // Any earlier player is stopped and released first, so only one MediaPlayer exists.
        stopPlay()
        mPlayer = MediaPlayer()
        trycatch(this) {
            mPlayer?.reset()
            mPlayer?.setDataSource(recordTargetFile?.absolutePath)
            mPlayer?.setOnCompletionListener {
                stopPlay()
            }
            // prepare is synchronous, so it blocks the calling thread until the file is ready.
            mPlayer?.prepare()
            mPlayer?.start()
        } ?: run {
            // A player that failed to start is released at once.
            mPlayer?.release()
            mPlayer = null
        }
    }

    fun stopPlay() {
        trycatch(this) {
            if (mPlayer != null) {
                if (mPlayer!!.isPlaying) {
                    mPlayer!!.stop()
                }
                mPlayer!!.release()
                mPlayer = null
            }
        }
    }
}
