/*
 * Holds the recorder state used by DecibelRecorder and turns raw 16-bit samples into decibel
 * values: computeDecibel takes the root mean square of one read and emits 20·log10 of it on
 * decibelSubject.
 */
package com.cyderen.sdk.audioclone.decibel;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.cyderen.sdk.core.utils.LogUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.atomic.AtomicBoolean;

public class DecibelSensor {

    public static final String TAG = "b";

    public AudioRecord audioRecord;
    public PublishSubject<Integer> decibelSubject;
    public final AtomicBoolean recording = new AtomicBoolean(false);
    public final int minBufferSize;


    public DecibelSensor() {
        LogUtils.d(TAG, "DecibelSensor() called");
        int sampleRateInHz = 44100;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // The minimum size in bytes for 44.1 kHz mono 16-bit capture, or a negative error code.
        minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz,
                channelConfig, audioFormat);
    }

    public static void computeDecibel(DecibelSensor sensor, short[] buffer, int status) {
        double sum = 0;
        for (int i = 0; i < status; i++) {
            // Example: samples 100 and -100 give a mean square of 10000, an RMS of 100, and 40 dB;
            // products can't overflow int, since 32768² fits.
            sum += buffer[i] * buffer[i];
        }
        double amplitude = sum / status;
        double decibel = 20 * Math.log10(Math.sqrt(amplitude));

        // 过滤掉无效的分贝值（如静音时的负无穷）
        if (decibel > -Double.MAX_VALUE) {
            sensor.decibelSubject.onNext((int) decibel);
        }
    }

    /**
     * decibelSubject must already exist, as created by start().
     */
    public final void onError(Throwable throwable) {
        decibelSubject.onError(throwable);
    }
}
