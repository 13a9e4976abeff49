/*
 * Process-wide entry point for voice recognition. The single instance owns one NlsClient and one
 * RecordRecPresenter built on it. initManager prepares the token manager and routes the
 * presenter's messages to the given callback, and startRecord and stopRecord hand off to the
 * presenter, so call initManager before startRecord.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.voiceservice;

import com.alibaba.idst.util.NlsClient;
import com.yunos.zebrax.zebracarpoolsdk.presenter.manager.VoiceTokenManager;
import com.yunos.zebrax.zebracarpoolsdk.utils.handler.BaseHandlerCallback;

public class VoiceManager {

    public static final String TAG = "VoiceManager";



    /**
     * Message ids 1 to 5 that RecordRecPresenter sends to the handler callback; the base value 0
     * is not used as a message.
     */
    public static final int MSG_ASR_BASE = 0;

    public static final int MSG_ASR_TASK_FAILED = MSG_ASR_BASE + 1;

    public static final int MSG_ASR_RECOGNIZED_STARTED = MSG_ASR_BASE + 2;

    public static final int MSG_ASR_RECOGNIZED_COMPLETED = MSG_ASR_BASE + 3;

    public static final int MSG_ASR_RECOGNIZED_RESULT_CHANGED = MSG_ASR_BASE + 4;

    public static final int MSG_ASR_CHANNEL_CLOSED = MSG_ASR_BASE + 5;


    public NlsClient nlsClient;


    public RecordRecPresenter recPresenter;

    private VoiceManager() {
        nlsClient = new NlsClient();
        recPresenter = new RecordRecPresenter(nlsClient);
    }

    public void initManager(BaseHandlerCallback callback) {
        VoiceTokenManager.getInstance().init();
        recPresenter.setMessageHandler(callback);
    }

    /**
     * Starts only with a valid token; otherwise it calls getAccessToken, ignores the returned
     * value, and returns false without recording.
     */
    public boolean startRecord() {
        if (VoiceTokenManager.getInstance().isValid()) {
            recPresenter.startRec();
            return true;
        } else {
            VoiceTokenManager.getInstance().getAccessToken();
            return false;
        }
    }

    public void stopRecord() {
        recPresenter.stopRec();
    }

    /**
     * The instance is created when this holder class is first initialized, on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        public static final VoiceManager INSTANCE = new VoiceManager();
    }

    public static VoiceManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

}
