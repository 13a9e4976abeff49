// Stand-in for Alibaba NLS speech SDK (not served by any registry): creates recognizer requests.
package com.alibaba.idst.util;

public class NlsClient {
    public SpeechRecognizer createRecognizerRequest(SpeechRecognizerCallback callback) {
        return new SpeechRecognizer(callback);
    }
}
