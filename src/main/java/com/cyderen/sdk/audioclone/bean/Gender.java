/*
 * Two genders, each mapped to the uppercase string getValue returns.
 */
package com.cyderen.sdk.audioclone.bean;

public enum Gender {
    Male("MALE"),
    Female("FEMALE");

    public String value;

    Gender(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
