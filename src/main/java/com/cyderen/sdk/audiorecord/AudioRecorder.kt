/*
 * start returns an Observable whose subscribe body writes raw microphone PCM to
 * BMAudioRecord.recordFile and emits the running byte total until stop clears the volatile running
 * flag. That body blocks its subscribing thread, so stop has to come from another thread. stop
 * then waits on the finished latch for the loop to release the recorder. WavEncoder puts a 44-byte
 * WAV header before such a PCM file.
 */
package com.cyderen.sdk.audiorecord

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.cyderen.sdk.audioclone.exception.BMRecoderInitException
import com.cyderen.sdk.audioclone.exception.BMRecoderStateException
import com.cyderen.sdk.core.BMFramework
import io.reactivex.Observable
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 麦克风录音：16kHz、16 位、单声道 PCM 写入临时文件 BMAudioRecord.recordFile，
 * 每读到一段数据发出已录字节数；stop 等录音循环写完再返回。
 */
class AudioRecorder {
    @Volatile
    private var running = false
    private val finished = CountDownLatch(1)

    fun start(): Observable<Long> = Observable.create { emitter ->
        val minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, FORMAT)
        // getMinBufferSize may be below 2048 or a negative error code; both become 2048, so 1280
        // gives a 2048-byte buffer.
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, FORMAT, minSize.coerceAtLeast(2048))
        try {
            if (record.state != AudioRecord.STATE_INITIALIZED) throw BMRecoderInitException()
            record.startRecording()
            if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) throw BMRecoderStateException()
            running = true
            var total = 0L
            FileOutputStream(BMAudioRecord.recordFile).use { out ->
                val buf = ByteArray(minSize.coerceAtLeast(2048))
                while (running) {
                    // A second of 16000 two-byte samples is 32000 bytes, so an emitted total of
                    // 64000 means two seconds.
                    val n = record.read(buf, 0, buf.size)
                    if (n < 0) throw BMRecoderStateException()
                    if (n > 0) {
                        out.write(buf, 0, n)
                        total += n
                        emitter.onNext(total)
                    }
                }
            }
            // Comes after use has closed the file, so a subscriber sees the whole recording on
            // disk.
            emitter.onComplete()
        } catch (e: Exception) {
            emitter.tryOnError(e)
        } finally {
            // Runs on success and failure alike, so stop's wait ends either way.
            running = false
            record.release()
            finished.countDown()
        }
    }

    fun stop() {
        if (!running) return
        running = false
        // Waits at most two seconds, then returns even if the loop is still running.
        finished.await(2, TimeUnit.SECONDS)
    }

    companion object {
        const val SAMPLE_RATE = 16000
        const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        const val FORMAT = AudioFormat.ENCODING_PCM_16BIT
    }
}

/** 把 16kHz 16 位单声道的 PCM 文件加上 WAV 头写入目标文件 */
class WavEncoder {
    private var target: File? = null

    fun init(file: File?) {
        target = file
    }

    fun encode(pcmPath: String) {
        val out = target ?: return
        val pcm = File(pcmPath).takeIf { it.exists() }?.readBytes() ?: ByteArray(0)
        out.parentFile?.mkdirs()
        RandomAccessFile(out, "rw").use { f ->
            f.setLength(0)
            // Writes n bytes of v, low byte first: le(16000, 4) gives 80 3E 00 00.
            val le = { v: Int, n: Int -> for (i in 0 until n) f.write(v shr (8 * i) and 0xff) }
            // The RIFF size leaves out the first 8 bytes: 64000 bytes of PCM give 36 + 64000 =
            // 64036.
            f.writeBytes("RIFF"); le(36 + pcm.size, 4); f.writeBytes("WAVEfmt ")
            // Format 1 is PCM, one channel, byte rate 16000 × 2 = 32000.
            le(16, 4); le(1, 2); le(1, 2); le(AudioRecorder.SAMPLE_RATE, 4); le(AudioRecorder.SAMPLE_RATE * 2, 4)
            le(2, 2); le(16, 2); f.writeBytes("data"); le(pcm.size, 4); f.write(pcm)
        }
    }
}

object AudioFileUtil {
    /** 录音临时文件放在应用缓存目录下的 audiorecord 中 */
    @JvmStatic
    fun getWavFileAbsolutePath(fileName: String): String {
        val dir = File(BMFramework.getAppContext().cacheDir, "audiorecord")
        dir.mkdirs()
        return File(dir, fileName).absolutePath
    }
}
