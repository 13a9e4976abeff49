/*
 * Plain holder that pairs a label id with a label name, both strings stored and returned as set
 * and null until set.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.trip;

public class EvaluationLabel {
    private String labelId;
    private String labelName;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
