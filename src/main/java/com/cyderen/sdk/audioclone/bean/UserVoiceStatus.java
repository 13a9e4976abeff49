/*
 * Five voice states, each mapped to a string from getValue; hyphens replace underscores, so
 * USE_END gives "USE-END".
 */
package com.cyderen.sdk.audioclone.bean;

public enum UserVoiceStatus {
    UN_PROBATION("UN-PROBATION"),
    PROBATION("PROBATION"),
    PROBATION_END("PROBATION-END"),
    USING("USING"),
    USE_END("USE-END");

    public String value;

    UserVoiceStatus(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
