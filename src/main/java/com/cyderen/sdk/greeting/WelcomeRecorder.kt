/*
 * Records 16 kHz mono 16-bit audio into memory and saves it as a WAV file at saveDir. isRecording
 * must be true before a WriteThread starts, or its loop ends at once and an empty WAV is written.
 * stopRecording is called directly or by RecordTimer after MAX_SECONDS. It clears the flag, after
 * which the writer stops the AudioRecord and writes the file.
 */
package com.cyderen.sdk.greeting

import android.media.AudioFormat
import android.media.AudioRecord
import android.os.CountDownTimer
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.RandomAccessFile

/**
 * 欢迎音录音器：BMGreetingManager 创建 AudioRecord 并启动 WriteThread 与 RecordTimer，
 * 录到的 PCM 在停止时写成 WAV 文件（saveDir 为完整文件路径）。
 */
class WelcomeRecorder private constructor() {

    interface ProgressListener {
        fun onSecondElapsed(currentRecordSecond: Int)
    }

    var listener: ProgressListener? = null
    lateinit var timer: RecordTimer
    lateinit var audioRecord: AudioRecord
    lateinit var writerThread: WriteThread
    /**
     * Cleared on one thread and polled by the writer thread; volatile makes the change visible to
     * the writer's loop.
     */
    @Volatile
    var isRecording = false
    var elapsedSeconds = 0

    /** 停止录音：计时停止，写线程读完剩余数据后写出 WAV。 */
    fun stopRecording() {
        // Repeat calls, such as onFinish after a manual stop, return at once.
        if (!isRecording) return
        isRecording = false
        if (this::timer.isInitialized) timer.cancel()
        // Blocks the caller for up to 2000 ms while the writer drains and saves. A slower write
        // finishes after this call returns.
        if (this::writerThread.isInitialized) writerThread.join(2000)
    }

    inner class WriteThread(private val path: String) : Thread("welcome-recorder") {
        override fun run() {
            val pcm = ByteArrayOutputStream()
            val buf = ByteArray(bufferSize.coerceAtLeast(1024))
            try {
                while (isRecording) {
                    val n = audioRecord.read(buf, 0, buf.size)
                    // read returns 0 or a negative error code when nothing is read.
                    if (n > 0) pcm.write(buf, 0, n)
                }
            } finally {
                try {
                    audioRecord.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                audioRecord.release()
            }
            // Skipped if read throws: the exception propagates after the finally block and no file
            // is written.
            writeWav(File(path), pcm.toByteArray())
        }
    }

    companion object {
        const val sampleRate = 16000
        const val channelConfig = AudioFormat.CHANNEL_IN_MONO
        const val audioFormat = AudioFormat.ENCODING_PCM_16BIT
        /** 录音上限（秒），与上传时长限制一致 */
        const val MAX_SECONDS = 5
        var bufferSize = 0
        var saveDir = ""

        private val instance = WelcomeRecorder()

        @JvmStatic
        fun getInstance(directory: String, fileName: String): WelcomeRecorder {
            File(directory).mkdirs()
            saveDir = File(directory, fileName).absolutePath
            return instance
        }

        /** 16 位单声道 PCM 加 44 字节 WAV 头 */
        @JvmStatic
        fun writeWav(file: File, pcm: ByteArray) {
            file.parentFile?.mkdirs()
            RandomAccessFile(file, "rw").use { f ->
                f.setLength(0)
                val byteRate = sampleRate * 2
                // Values are byte-reversed because RandomAccessFile writes big-endian and WAV is
                // little-endian. One second of PCM, 32000 bytes, gives a RIFF size of 32036.
                f.writeBytes("RIFF"); f.writeInt(Integer.reverseBytes(36 + pcm.size)); f.writeBytes("WAVEfmt ")
                f.writeInt(Integer.reverseBytes(16)); f.writeShort(java.lang.Short.reverseBytes(1).toInt())
                f.writeShort(java.lang.Short.reverseBytes(1).toInt()); f.writeInt(Integer.reverseBytes(sampleRate))
                f.writeInt(Integer.reverseBytes(byteRate)); f.writeShort(java.lang.Short.reverseBytes(2).toInt())
                f.writeShort(java.lang.Short.reverseBytes(16).toInt()); f.writeBytes("data")
                f.writeInt(Integer.reverseBytes(pcm.size)); f.write(pcm)
            }
        }
    }
}

/** 每秒回调一次已录秒数，满 MAX_SECONDS 秒自动停止录音。 */
class RecordTimer(private val recorder: WelcomeRecorder) :
    CountDownTimer(WelcomeRecorder.MAX_SECONDS * 1000L + 100L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // The extra 100 ms puts the first tick, delivered at start, above MAX_SECONDS * 1000. That
        // tick is skipped, so counting starts after one second.
        if (millisUntilFinished > WelcomeRecorder.MAX_SECONDS * 1000L) return
        recorder.elapsedSeconds += 1
        recorder.listener?.onSecondElapsed(recorder.elapsedSeconds)
    }

    override fun onFinish() {
        recorder.elapsedSeconds = WelcomeRecorder.MAX_SECONDS
        recorder.listener?.onSecondElapsed(recorder.elapsedSeconds)
        recorder.stopRecording()
    }
}
