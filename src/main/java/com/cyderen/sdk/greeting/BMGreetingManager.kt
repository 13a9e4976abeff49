/*
 * Records and plays back one welcome sound file, and passes greeting list, set, delete, upload and
 * download calls on to GreetingImpl. init must run first. It stores the callback, audio manager,
 * directory and file name, and writes the vehicle id into BMGreetingAPIConst. It also builds the
 * play timer and routes the WelcomeRecorder's per-second progress into lastRecordSecond.
 * startRecord and stopRecord drive that recorder, and playAudio uses lastRecordSecond to limit
 * which play ticks it reports.
 */
package com.cyderen.sdk.greeting

import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.CountDownTimer
import android.util.Log
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.greeting.response.GreetingData
import com.cyderen.sdk.greeting.service.BMGreetingAPIConst
import com.cyderen.sdk.greeting.service.GreetingImpl
import java.io.File

/**
 * Welcome语音欢迎词板块
 */
class BMGreetingManager {


    companion object {
        val TAG = "recorder_" + BMGreetingManager::class.java.simpleName

        /**
         * Volatile so that a thread reading a non-null instance outside the lock sees a fully
         * built object.
         */
        @Volatile
        private var instance: BMGreetingManager? = null

        @JvmStatic
        fun getInstance(): BMGreetingManager = instance ?: synchronized(this) {
            instance ?: BMGreetingManager().also { instance = it }
        }
    }


    // 录音
    private var recorder: WelcomeRecorder? = null
    private var mPlayer: MediaPlayer? = null
    /**
     * The latest second count reported by the recorder; playback ticks past this value are not
     * reported.
     */
    private var lastRecordSecond = 0
    private var currentPlaySecond = 0

    // 播放计时
    private var playTimer: CountDownTimer? = null

    // 录音状态回调
    private var mVoiceRecorderCallback: IVoiceRecorderCallback? = null


    fun init(mVoiceRecorderCallback: IVoiceRecorderCallback, audioManager: AudioManager, directory: String, fileName: String, vin: String) {
        this.mVoiceRecorderCallback = mVoiceRecorderCallback
        mAudioManager = audioManager
        mDirectory = directory
        mFileName = fileName
        BMGreetingAPIConst.vin = vin


        // Runs about five seconds in one-second ticks. Each tick raises currentPlaySecond but
        // reports it only while it is at most lastRecordSecond. For example, after a 3-second
        // recording the callback gets 1, 2 and 3, and later ticks stay silent.
        playTimer = object : CountDownTimer(5200L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                currentPlaySecond += 1
                if (currentPlaySecond <= lastRecordSecond) {
                    mVoiceRecorderCallback?.onPlayTimerTick(currentPlaySecond)
                }
            }

            override fun onFinish() {
                // Reached only on a natural finish, because cancel does not call onFinish; this is
                // why playAudio also resets the count before each start.
                currentPlaySecond = 0
            }
        }


        recorder = WelcomeRecorder.getInstance(directory, fileName)
        recorder?.let {
            it.listener = object : WelcomeRecorder.ProgressListener {
                override fun onSecondElapsed(currentRecordSecond: Int) {
                    Log.d(TAG, "lastRecordSecond = $currentRecordSecond")
                    lastRecordSecond = currentRecordSecond
                    mVoiceRecorderCallback?.onRecordTimerTick(currentRecordSecond)
                }
            }

            it.timer = RecordTimer(it)
        }
    }

    /**
     * If init has not run, recorder is null and this call does nothing.
     */
    fun startRecord() {
        recorder?.run {
            elapsedSeconds = 0
            Log.w("recorder_BMRecorder", "startRecording")
            // The buffer size is recomputed from the recorder's sample rate, channel and format
            // before each new AudioRecord is built.
            WelcomeRecorder.bufferSize = AudioRecord.getMinBufferSize(WelcomeRecorder.sampleRate, WelcomeRecorder.channelConfig, WelcomeRecorder.audioFormat)
            audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, WelcomeRecorder.sampleRate, WelcomeRecorder.channelConfig, WelcomeRecorder.audioFormat, WelcomeRecorder.bufferSize)
            Log.w("recorder_BMRecorder", "createAudioRecord")
            try {
                audioRecord.startRecording()
            } catch (e: Exception) {
                e.printStackTrace()
                audioRecord.release()
                return@run
            }
            // isRecording is set before the writer thread starts, and the record timer starts
            // last, once audio is flowing.
            isRecording = true
            writerThread = WriteThread(WelcomeRecorder.saveDir)
            writerThread.start()

            timer.start()
        }
    }

    fun stopRecord() {
        recorder?.stopRecording()
    }


    fun playAudio() {
        // If the file is missing, nothing plays and no callback fires.
        val welcomeSoundFile = File(mDirectory, mFileName)
        if (welcomeSoundFile.exists()) {
            // Frees any earlier player and its audio focus, and cancels the play timer, before a
            // new player is built.
            stopPlay()
            mPlayer = MediaPlayer()
            try {
                mPlayer?.setDataSource(welcomeSoundFile.absolutePath)
                mPlayer?.setOnCompletionListener(completionListener)
                // Focus is requested before prepare and given back in stopPlay.
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                mPlayer?.prepare()
                mPlayer?.start()
            } catch (e: Exception) {
                e.printStackTrace()
                stopPlay()
                mVoiceRecorderCallback?.onPlayCompletion()
                return
            }
            currentPlaySecond = 0
            playTimer?.start()
        }
    }

    /**
     * On a natural end of playback, this frees the player and focus and then notifies the
     * callback.
     */
    private val completionListener =
        MediaPlayer.OnCompletionListener {
            stopPlay()
            mVoiceRecorderCallback?.onPlayCompletion()
        }

    /**
     * Set only by init; reading these before init throws.
     */
    private lateinit var mDirectory: String
    private lateinit var mFileName: String
    private lateinit var mAudioManager: AudioManager

    fun stopPlay() {
        if (mPlayer != null) {
            // stop is called only while the player is playing, but release and abandoning focus
            // happen in every case.
            if (mPlayer?.isPlaying == true) {
                mPlayer?.stop()
            }
            mPlayer?.release()
            mAudioManager.abandonAudioFocus(null)
            mPlayer = null
        }
        // The timer is cancelled even when no player exists.
        playTimer?.cancel()
    }

    fun release() {
        stopPlay()
        stopRecord()
        playTimer?.cancel()
        recorder?.timer?.cancel()
    }

    interface IVoiceRecorderCallback {
        fun onRecordTimerTick(currentRecordSecond: Int)
        fun onPlayTimerTick(currentPlaySecond: Int)
        fun onPlayCompletion()
    }

    /**
     * 获取欢迎音列表
     */
    fun getGreetingList(listener: BMResultCallback<List<GreetingData>>): Int {
        // Returns whatever Int GreetingImpl gives back; the list itself arrives through the
        // listener.
        return GreetingImpl.getGreetingList(listener)
    }

    /**
     * 更新欢迎音
     * @param id 欢迎音唯一标识
     * @param status 启用状态
     * @param title 欢迎音名称
     */
    fun setGreeting(id: String, title: String, status: Int, listener: BMResultCallback<GreetingData>): Int {
        return GreetingImpl.setGreeting(id, title, status, listener)
    }

    /**
     * 删除欢迎音
     * @param fileId 欢迎音唯一标识
     */
    fun deleteGreeting(fileId: String, listener: BMResultCallback<String>): Int {
        return GreetingImpl.deleteGreeting(fileId, listener)
    }

    /**
     * 上传欢迎音文件数据
     * @param uploadFile 设置的欢迎音文件
     * @param title 欢迎音文件标题
     * @param costTime 欢迎音文件时长
     * @param listener 欢迎音上传回调
     */
    fun uploadGreetingData(
        uploadFile: File,
        title: String,
        costTime: Int,
        listener: BMResultCallback<GreetingData>
    ): Int {
        return GreetingImpl.uploadGreetingData(uploadFile, title, costTime, listener)
    }

    /**
     * 下载欢迎音文件
     * @param path 下载路径
     * @param fileId 欢迎音下载唯一标识
     * @param listener 下载回调
     */
    fun downloadGreeting(path: String, fileId: String, listener: IDownloadGreetingCallback): Int {
        return GreetingImpl.downloadGreeting(path, fileId, listener)
    }

    interface IDownloadGreetingCallback {
        fun onSuccess(downloadFilePath: String)

        fun onFail(apiException: ApiException?)

        fun onProgress(progress: Int, currentSize: Long, totalSize: Long)
    }


}
