/*
 * Holds a result flag and an AudioTextHint read from JSON with Gson.
 */
package com.cyderen.sdk.audioclone.bean;

import com.google.gson.annotations.SerializedName;

public class RecordBean {
    /**
     * Gson maps the JSON key "audioTextHl" onto this field, so the field name can change but the
     * annotation must match the payload key.
     */
    @SerializedName("audioTextHl")
    public AudioTextHint audioTextHint;
    /**
     * Filled from the JSON key "result"; when that key is absent it stays false.
     */
    @SerializedName("result")
    public boolean isSuccess;

    public AudioTextHint getAudioTextHint() {
        return audioTextHint;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAudioTextHint(AudioTextHint audioTextHint) {
        this.audioTextHint = audioTextHint;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
