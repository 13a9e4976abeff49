/*
 * Serializable bean describing one voice: its task id, name, gender, type, status and training
 * progress as strings, plus lists of text items, audition samples and per-vin statuses. Every list
 * element type is Serializable, and AuditionTextBean is a static nested class, so it serializes
 * without an outer instance.
 */
package com.cyderen.sdk.audioclone.bean;

import java.io.Serializable;
import java.util.List;

public class VoiceBean implements Serializable {
    public static final long serialVersionUID = -7432224252803824186L;
    public List<AudioTextBean> audioTextList;
    public List<AuditionTextBean> auditionTextList;
    public String taskId;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int totalOriginAudioTextNum;
    /**
     * Kept as a string, so any numeric meaning is left to callers.
     */
    public String trainingProgress;
    /**
     * Each entry pairs a vin with its own status, separate from voiceStatus.
     */
    public List<VinStatusBean> vinStatusList;
    /**
     * Stored as a plain string, not a Gender constant; nothing here ties it to Gender's values.
     */
    public String voiceGender;
    public String voiceName;
    /**
     * Plain string; nothing here restricts it to UserVoiceStatus values.
     */
    public String voiceStatus;
    public String voiceType;

    public List<AudioTextBean> getAudioTextList() {
        return audioTextList;
    }

    public List<AuditionTextBean> getAuditionTextList() {
        return auditionTextList;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTotalOriginAudioTextNum() {
        return totalOriginAudioTextNum;
    }

    public String getTrainingProgress() {
        return trainingProgress;
    }

    public List<VinStatusBean> getVinStatusList() {
        return vinStatusList;
    }

    public String getVoiceGender() {
        return voiceGender;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getVoiceStatus() {
        return voiceStatus;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public void setAudioTextList(List<AudioTextBean> audioTextList) {
        this.audioTextList = audioTextList;
    }

    public void setAuditionTextList(List<AuditionTextBean> auditionTextList) {
        this.auditionTextList = auditionTextList;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTotalOriginAudioTextNum(int totalOriginAudioTextNum) {
        this.totalOriginAudioTextNum = totalOriginAudioTextNum;
    }

    public void setTrainingProgress(String trainingProgress) {
        this.trainingProgress = trainingProgress;
    }

    public void setVinStatusList(List<VinStatusBean> vinStatusList) {
        this.vinStatusList = vinStatusList;
    }

    public void setVoiceGender(String voiceGender) {
        this.voiceGender = voiceGender;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceStatus(String voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    /**
     * Pairs an audition text with a URL string; being static, it can be built and serialized on
     * its own.
     */
    public static class AuditionTextBean implements Serializable {
        /**
         * Has its own fixed serialVersionUID, separate from the outer class's.
         */
        public static final long serialVersionUID = -3733519539951458147L;
        public String text;
        public String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
