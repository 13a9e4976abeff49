/*
 * Runs one speech-recognition session at a time. startRec builds a recognizer from the shared
 * NlsClient, starts it, and launches a background RecordTask. That task reads microphone PCM,
 * streams each frame to the recognizer, and writes it to the file at AuthUtil.VOICE_FOR_REGISTER.
 * The recognizer reports back through the SpeechRecognizerCallback methods, which stop the
 * recording loop where needed and forward each event as a VoiceManager.MSG_ASR_* message to the
 * handler given to setMessageHandler. The speechRecognizer field is shared: the caller's thread
 * sets and clears it, and the task thread reads it on every frame.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.voiceservice;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alibaba.idst.util.NlsClient;
import com.alibaba.idst.util.SpeechRecognizer;
import com.alibaba.idst.util.SpeechRecognizerCallback;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.VoiceTokenManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.AuthUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.BaseHandlerCallback;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.HandlerHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class RecordRecPresenter implements SpeechRecognizerCallback {

    public static final String TAG = "RecordRecPresenter";

    /**
     * Recognizer of the current session; it is null before the first start and after stopRec, and
     * while it is null the recording loop reads audio but sends none.
     */
    public SpeechRecognizer speechRecognizer;
    public NlsClient nlsClient;
    public RecordTask recordTask;

    /**
     * Target of every ASR message posted by the callbacks below; set it before startRec so the
     * first events reach it.
     */
    public BaseHandlerCallback handlerCallback;

    public RecordRecPresenter(NlsClient nlsClient) {
        this.nlsClient = nlsClient;
    }

    public void setMessageHandler(BaseHandlerCallback callback) {
        handlerCallback = callback;
    }

    public void startRec() {
        internalStartRec();
    }

    /**
     * Ends only the recognizer side; the RecordTask keeps looping until onTaskFailed or
     * onRecognizedCompleted calls internalStopRecord.
     */
    public void stopRec() {
        if (speechRecognizer != null) {
            speechRecognizer.stop();
            speechRecognizer = null;
        }
    }

    /**
     * Builds a fresh recognizer and RecordTask for each session, because an AsyncTask can be
     * executed only once. The token and app key are applied only while VoiceTokenManager reports
     * them valid. Inverse text normalization is on, punctuation and intermediate results are off,
     * and voice detection runs with start and end silence limits of 3000 and 600.
     */
    private void prepareRec(){
        speechRecognizer = nlsClient.createRecognizerRequest(this);
        if (VoiceTokenManager.getInstance().isValid()) {
            speechRecognizer.setToken(VoiceTokenManager.getInstance().getAccessToken());
            speechRecognizer.setAppkey(VoiceTokenManager.getInstance().getAppKey());
        }
        speechRecognizer.enableInverseTextNormalization(true);
        speechRecognizer.enablePunctuationPrediction(false);
        speechRecognizer.enableIntermediateResult(false);
        speechRecognizer.enableVoiceDetection(true);
        speechRecognizer.setMaxStartSilence(3000);
        speechRecognizer.setMaxEndSilence(600);

        recordTask = new RecordTask(this);
    }

    /**
     * The recognizer is started before the task executes, so the first captured frame already has
     * a started recognizer to go to.
     */
    private void internalStartRec(){
        prepareRec();
        speechRecognizer.start();
        recordTask.execute();
    }

    /**
     * Only clears the task's volatile flag; the loop sees it at its next frame and then stops the
     * recognizer and the AudioRecord itself.
     */
    private void internalStopRecord() {
        if (recordTask != null) {
            recordTask.stop();
            recordTask = null;
        }
    }

    /**
     * Stops capture and reports failure with no payload; the message text and code are only
     * logged.
     */
    @Override
    public void onTaskFailed(String s, int i) {
        LogUtil.d(TAG, "onTaskFailed msg: " + s + " code: " + i);
        internalStopRecord();
        HandlerHelper.sendMsg(VoiceManager.MSG_ASR_TASK_FAILED, null, null, handlerCallback);
    }

    @Override
    public void onRecognizedStarted(String s, int i) {
        LogUtil.d(TAG, "onRecognizedStarted msg " + s + " code " + i);
        HandlerHelper.sendMsg(VoiceManager.MSG_ASR_RECOGNIZED_STARTED, null, null, handlerCallback);
    }

    /**
     * Capture stops first. An empty message, or one whose parsed VoiceRecognitionResult has an
     * empty result, is reported as a failure; otherwise the parsed object travels as the message
     * payload.
     */
    @Override
    public void onRecognizedCompleted(String s, int i) {
        LogUtil.d(TAG, "onRecognizedCompleted msg " + s + " code " + i);
        internalStopRecord();

        if (TextUtils.isEmpty(s)) {
            HandlerHelper.sendMsg(VoiceManager.MSG_ASR_TASK_FAILED, null, null, handlerCallback);
        } else {
            VoiceRecognitionResult result = new VoiceRecognitionResult(s);
            if (TextUtils.isEmpty(result.getResult())) {
                HandlerHelper.sendMsg(VoiceManager.MSG_ASR_TASK_FAILED, null, null, handlerCallback);
            } else {
                HandlerHelper.sendMsg(VoiceManager.MSG_ASR_RECOGNIZED_COMPLETED, null, result, handlerCallback);
            }
        }
    }

    /**
     * Only the event is forwarded, not the changed text; prepareRec also turns intermediate
     * results off.
     */
    @Override
    public void onRecognizedResultChanged(String s, int i) {
        LogUtil.d(TAG, "onRecognizedResultChanged msg " + s + " code " + i);
        HandlerHelper.sendMsg(VoiceManager.MSG_ASR_RECOGNIZED_RESULT_CHANGED, null, null, handlerCallback);
    }

    @Override
    public void onChannelClosed(String s, int i) {
        LogUtil.d(TAG, "onChannelClosed msg " + s + " code " + i);
        HandlerHelper.sendMsg(VoiceManager.MSG_ASR_CHANNEL_CLOSED, null, null, handlerCallback);
    }

    /**
     * Capture loop for one session. It holds the presenter weakly, and its sending flag is
     * volatile so that stop(), called from another thread, ends the loop.
     */
    private class RecordTask extends AsyncTask<Void, Integer, Void> {
        public static final int SAMPLE_RATE = 16000;
        /**
         * Used as a byte count: 640 bytes of 16-bit mono at 16000 Hz is 320 samples, or 20 ms of
         * audio per frame.
         */
        public static final int SAMPLES_PER_FRAME = 640;
        public volatile boolean sending;
        public WeakReference<RecordRecPresenter> weakPresenter;

        public RecordTask(RecordRecPresenter presenter) {
            weakPresenter = new WeakReference<>(presenter);
            sending = true;
        }

        public void stop() {
            sending = false;
        }

        @Override
        public Void doInBackground(Void... voids) {
            FileOutputStream ops = null;
            AudioRecord audioRecord = null;
            try {
                // Once fetched, this local keeps the presenter reachable for the rest of the run;
                // if the presenter was already collected, nothing is recorded.
                RecordRecPresenter presenter = weakPresenter.get();
                if (presenter == null) {
                    return null;
                }

                File f = new File(AuthUtil.VOICE_FOR_REGISTER);
                // 若文件存在，先删除

                if (f.exists()) {
                    f.delete();
                }
                // A failed open only logs; capture and streaming go on without the file copy.
                try {
                    ops = new FileOutputStream(AuthUtil.VOICE_FOR_REGISTER);
                } catch (FileNotFoundException e) {
                    LogUtil.e(TAG, "打开声音文件失败");
                }

                int audioSource = MediaRecorder.AudioSource.CAMCORDER;
                int channel = AudioFormat.CHANNEL_IN_MONO;
                int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, channel, AudioFormat.ENCODING_PCM_16BIT);
                // Requests twice the minimum buffer size the platform reports for this rate and
                // format.
                audioRecord = new AudioRecord(audioSource, SAMPLE_RATE, channel, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);

                // An uninitialized recorder throws into the outer catch, which logs it, and
                // finally then releases the recorder.
                if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    throw new IllegalStateException("Failed to initialize AudioRecord!");
                } else {
                    audioRecord.startRecording();
                    ByteBuffer buffer = ByteBuffer.allocateDirect(SAMPLES_PER_FRAME);

                    int len;
                    byte[] buff;
                    while(sending) {
                        buffer.clear();
                        // AudioRecord.read(ByteBuffer, int) leaves the buffer position unchanged,
                        // so the get below copies from index 0.
                        len = audioRecord.read(buffer, SAMPLES_PER_FRAME);
                        buff = new byte[SAMPLES_PER_FRAME];
                        buffer.get(buff, 0, SAMPLES_PER_FRAME);
                        // Reads the field once per frame into a local, so a concurrent stopRec
                        // that nulls it cannot land between the check and the send.
                        SpeechRecognizer recognizer = presenter.speechRecognizer;
                        if (len > 0 && sending && recognizer != null) {
                            // A negative return stops the recognizer and leaves the loop. Only
                            // frames the recognizer accepted are written, so the file holds what
                            // was sent.
                            if (recognizer.sendAudio(buff, buff.length) < 0) {
                                LogUtil.e(TAG, "Failed to send audio!");
                                // If sending process failed, application should break immediately.
                                recognizer.stop();
                                break;
                            } else if (ops != null) {
                                try {
                                    ops.write(buff);
                                } catch(IOException e) {
                                    LogUtil.e(TAG,"写入声音文件失败");
                                }
                            }
                        }

                        buffer.position(Math.max(len, 0));
                        buffer.flip();
                    }

                    // When the loop ends through stop(), this ends the recognizer if a session is
                    // still set.
                    if (presenter.speechRecognizer != null) {
                        presenter.speechRecognizer.stop();
                    }
                    audioRecord.stop();
                }
                if (ops != null) {
                    try {
                        ops.close();
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, "RecordTask error " + e.getMessage());
                e.printStackTrace();
            } finally {
                // Runs on every exit path, including the early throw for an uninitialized
                // recorder, so the recorder is released and the stream closed after a failure too.
                if (audioRecord != null) {
                    audioRecord.release();
                }
                if (ops != null) {
                    try {
                        ops.close();
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }

    }
}
