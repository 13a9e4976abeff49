/*
 * Declares get/set pairs for two URL strings: a face URL and a voicepfrint URL.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.interfaces;

public interface IFaceAuthModel extends IBaseModel {
    String getFaceUrl();

    void setFaceUrl(String faceUrl);

    String getVoicepfrintUrl();

    void setVoicepfrintUrl(String voicepfrintUrl);
}
