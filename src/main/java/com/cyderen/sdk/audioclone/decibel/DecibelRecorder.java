/*
 * Measures microphone loudness over one timed window and reports it as text. start() opens a 44.1
 * kHz mono AudioRecord on DecibelSensor and reads it on an IO thread that pushes per-read decibel
 * values into the sensor's subject; those are grouped every bufferSize seconds into a
 * "min,max,mean" string on resultSubject. A timer ends the stream after bufferSize + 1 seconds,
 * and both completion and error run stop(), which releases the recorder under the sensor lock
 * shared with the reading loop.
 */
package com.cyderen.sdk.audioclone.decibel;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.cyderen.sdk.audioclone.exception.BMRecoderInitException;
import com.cyderen.sdk.audioclone.exception.BMRecoderStateException;
import com.cyderen.sdk.core.utils.LogUtils;
import com.cyderen.sdk.core.utils.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class DecibelRecorder {

    public static final String TAG = "a";

    /**
     * Guards start() so only one recording runs at a time; stop() clears it.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);

    public DecibelSensor sensor;
    public PublishSubject<String> resultSubject;
    public Disposable subscription;
    /**
     * Static, so every instance shares it and the latest constructor call sets it for all.
     */
    public static int bufferSize = 3;
    public static final TimeUnit timeUnit = TimeUnit.SECONDS;

    public DecibelRecorder(int mBufferSize) {
        bufferSize = mBufferSize;
        sensor = new DecibelSensor();
        resultSubject = PublishSubject.create();
    }

    /**
     * Passes the failure to result subscribers first, then releases the recorder.
     */
    private void showError(Throwable throwable) {
        resultSubject.onError(throwable);
        stop();
        LogUtils.d(TAG, "showError() called with: throwable = [" + throwable.getLocalizedMessage() + "]");
    }

    /**
     * Example: [40, 50, 60] gives "40,60,50"; the mean uses integer division, so [40, 41] gives
     * 40. An empty list makes Collections.min throw NoSuchElementException.
     */
    private void makeAverage(List<Integer> decibelList) {
        LogUtils.d(TAG, "makeAverage() called with: decibelList = [" + decibelList + "]");
        int average = 0;
        for (Integer e : decibelList) {
            average += e;
        }

        int min = Collections.min(decibelList);
        int max = Collections.max(decibelList);
        int mean = average / decibelList.size();
        StringBuilder builder = new StringBuilder();
        builder.append(min);
        builder.append(",");
        builder.append(max);
        builder.append(",");
        builder.append(mean);

        LogUtils.d(TAG, "makeAverage called:" + builder.toString());
        resultSubject.onNext(builder.toString());
    }

    private void showCompleted() {
        stop();
        LogUtils.d(TAG, "showCompleted() called");
    }

    //获取音频分贝均值 开始
    public final PublishSubject<String> start() {
        LogUtils.d(TAG, "start() called");
        // Only the first call while stopped sets things up; a call during a run just returns the
        // same subject.
        if (running.compareAndSet(false, true)) {
            final DecibelSensor sensor = this.sensor;
            LogUtils.d(DecibelSensor.TAG, "startObserving() called");
            // A new subject per run, since stop() completes and drops the previous one.
            sensor.decibelSubject = PublishSubject.create();
            int minBufferSize = sensor.minBufferSize;
            // getMinBufferSize returns a negative error code when the device rejects this rate and
            // format.
            if (minBufferSize < 0) {
                sensor.onError(new BMRecoderInitException());
            } else {
                // 参数依次为：音源（麦克风）、采样率、声道（单声道）、采样格式（16bit）、录音buffer的大小
                sensor.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                        44100,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        minBufferSize);
                if (sensor.audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    sensor.onError(new BMRecoderInitException());
                } else if (sensor.audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                    sensor.onError(new BMRecoderStateException());
                } else {
                    sensor.audioRecord.startRecording();
                    // startRecording can fail without throwing, so the state is checked again
                    // before reading starts.
                    if (sensor.audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        sensor.recording.set(true);
                        LogUtils.d(DecibelSensor.TAG, "readRecord() called");
                        // 在IO线程中持续读取录音数据并计算分贝
                        ThreadUtils.runOnIoThread(() -> {
                            short[] buffer = new short[sensor.minBufferSize];
                            while (sensor.recording.get()) {
                                int audioStatus;
                                // Sharing the lock with stop() keeps the recorder from being
                                // released mid-read, and the recheck inside it ends the loop once
                                // stop() has run.
                                synchronized (sensor) {
                                    if (!sensor.recording.get() || sensor.audioRecord == null) {
                                        break;
                                    }
                                    audioStatus = sensor.audioRecord.read(buffer, 0, sensor.minBufferSize);
                                }
                                // Negative read results are error codes and zero means no data, so
                                // neither is measured.
                                if (audioStatus > 0) {
                                    DecibelSensor.computeDecibel(sensor, buffer, audioStatus);
                                }
                            }
                        });
                    } else {
                        sensor.onError(new BMRecoderStateException());
                    }
                }
            }
            // Errors raised on the sensor before this point still reach showError, because a
            // PublishSubject hands its terminal event to later subscribers.
            subscription = sensor.decibelSubject
                    .buffer(DecibelRecorder.bufferSize, timeUnit) // 每 bufferSize 秒取一次平均
                    .takeUntil(Observable.timer(bufferSize + 1, TimeUnit.SECONDS))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::makeAverage, this::showError, this::showCompleted);
        }
        return resultSubject;
    }

    private void stop() {
        running.set(false);
        LogUtils.d(TAG, "stop() called");
        DecibelSensor sensor = this.sensor;
        LogUtils.d(DecibelSensor.TAG, "stopObserving() called");
        // Stopping and releasing inside the lock waits for any read in progress on the IO thread.
        synchronized (sensor) {
            sensor.recording.set(false);
            AudioRecord audioRecord = sensor.audioRecord;
            if (audioRecord != null) {
                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    sensor.audioRecord.stop();
                }
                sensor.audioRecord.release();
            }
        }
        PublishSubject<Integer> decibelSubject = sensor.decibelSubject;
        if (decibelSubject != null) {
            // Completing and clearing it lets the next start() create a fresh one.
            decibelSubject.onComplete();
            sensor.decibelSubject = null;
        }
        sensor.audioRecord = null;
        resultSubject.onComplete();
        subscription.dispose();
    }
}
