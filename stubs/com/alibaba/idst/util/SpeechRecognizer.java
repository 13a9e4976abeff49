// Stand-in for Alibaba NLS speech SDK (not served by any registry): no speech service is reachable: start() reports onTaskFailed and audio is refused.
package com.alibaba.idst.util;

/**
 * Setters only store public fields; start always reports onTaskFailed with code 503 and returns
 * -1, and sendAudio returns -1, unlike the real SDK, which streams audio for recognition.
 */
public class SpeechRecognizer {
    public static final int CODE_SERVICE_UNAVAILABLE = 503;
    private final SpeechRecognizerCallback callback;
    public String appKey;
    public String token;
    public boolean intermediateResult;
    public boolean inverseTextNormalization;
    public boolean punctuationPrediction;
    public boolean voiceDetection;
    public int maxStartSilence;
    public int maxEndSilence;

    SpeechRecognizer(SpeechRecognizerCallback callback) {
        this.callback = callback;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void enableIntermediateResult(boolean enable) {
        intermediateResult = enable;
    }

    public void enableInverseTextNormalization(boolean enable) {
        inverseTextNormalization = enable;
    }

    public void enablePunctuationPrediction(boolean enable) {
        punctuationPrediction = enable;
    }

    public void enableVoiceDetection(boolean enable) {
        voiceDetection = enable;
    }

    public void setMaxStartSilence(int ms) {
        maxStartSilence = ms;
    }

    public void setMaxEndSilence(int ms) {
        maxEndSilence = ms;
    }

    public int start() {
        if (callback != null) {
            callback.onTaskFailed("speech service not available", CODE_SERVICE_UNAVAILABLE);
        }
        return -1;
    }

    public int sendAudio(byte[] data, int length) {
        return -1;
    }

    public int stop() {
        return 0;
    }
}
