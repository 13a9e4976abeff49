/*
 * Serializable bean pairing a task id with its list of AudioTextBean items.
 */
package com.cyderen.sdk.audioclone.bean;

import java.io.Serializable;
import java.util.List;

public class TrainBean implements Serializable {
    public static final long serialVersionUID = 4596070611450648210L;
    /**
     * Serializing needs every element to be Serializable, which AudioTextBean is, and the list
     * object itself must be a Serializable implementation.
     */
    public List<AudioTextBean> audioTextList;
    public String taskId;

    public List<AudioTextBean> getAudioTextList() {
        return audioTextList;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setAudioTextList(List<AudioTextBean> audioTextList) {
        this.audioTextList = audioTextList;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
