// Stand-in for Alibaba NLS speech SDK (not served by any registry): recognizer events.
package com.alibaba.idst.util;

public interface SpeechRecognizerCallback {
    void onRecognizedStarted(String msg, int code);

    void onRecognizedResultChanged(String msg, int code);

    void onRecognizedCompleted(String msg, int code);

    void onTaskFailed(String msg, int code);

    void onChannelClosed(String msg, int code);
}
