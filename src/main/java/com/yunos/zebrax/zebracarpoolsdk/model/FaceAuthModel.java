/*
 * Stores two storage URLs, one for face data and one for voice data, behind plain accessors, with
 * no checks.
 */
package com.yunos.zebrax.zebracarpoolsdk.model;

import com.yunos.zebrax.zebracarpoolsdk.model.base.BaseModel;
import com.yunos.zebrax.zebracarpoolsdk.model.interfaces.IFaceAuthModel;

public class FaceAuthModel extends BaseModel implements IFaceAuthModel {
    public String faceUrl; //人脸信息存储信息
    /**
     * The field and accessor names keep this spelling, so any rename must cover the interface too.
     */
    public String voicepfrintUrl; //语音存储信息

    @Override
    public String getFaceUrl() {
        return faceUrl;
    }

    @Override
    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    @Override
    public String getVoicepfrintUrl() {
        return voicepfrintUrl;
    }

    @Override
    public void setVoicepfrintUrl(String voicepfrintUrl) {
        this.voicepfrintUrl = voicepfrintUrl;
    }
}
