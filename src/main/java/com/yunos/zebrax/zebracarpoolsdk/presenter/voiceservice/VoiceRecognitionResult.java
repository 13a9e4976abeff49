/*
 * The JSON is parsed once in the constructor. Each field comes from its nested object when that
 * object exists, otherwise from the top level, and both fields are null when the parse yields
 * null. For {"header":{"task_id":"t1"}}, taskId is "t1" and result is null.
 */
package com.yunos.zebrax.zebracarpoolsdk.presenter.voiceservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** A speech recogniser's answer: {"header":{"task_id":..},"payload":{"result":..}} or plain fields. */
public class VoiceRecognitionResult {
    private final String taskId;
    private final String result;

    public VoiceRecognitionResult(String json) {
        JSONObject o = JSON.parseObject(json);
        JSONObject header = o == null ? null : o.getJSONObject("header");
        JSONObject payload = o == null ? null : o.getJSONObject("payload");
        taskId = header != null ? header.getString("task_id") : o == null ? null : o.getString("task_id");
        result = payload != null ? payload.getString("result") : o == null ? null : o.getString("result");
    }

    public String getTaskId() {
        return taskId;
    }

    public String getResult() {
        return result;
    }
}
