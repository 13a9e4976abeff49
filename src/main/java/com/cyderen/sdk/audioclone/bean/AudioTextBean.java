/*
 * Holds one text item with an id and its pinyin as a plain Serializable bean with getters and
 * setters.
 */
package com.cyderen.sdk.audioclone.bean;

import java.io.Serializable;

public class AudioTextBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
     * compatible.
     */
    public static final long serialVersionUID = -3716398244599697280L;
    public String id;
    public String pinyin;
    public String text;

    public String getId() {
        return id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getText() {
        return text;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setText(String text) {
        this.text = text;
    }
}
