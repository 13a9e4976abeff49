/*
 * Two text types, child and adult, each mapped to the uppercase string getValue returns.
 */
package com.cyderen.sdk.audioclone.bean;

public enum AudioTextType {
    Child("CHILD"),
    Adult("ADULT");

    public String value;

    AudioTextType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
