/*
 * Lists three actions, each carrying the uppercase string that getValue returns.
 */
package com.cyderen.sdk.audioclone.bean;

public enum Action {
    Update("UPDATE"),
    Delete("DELETE"),
    Acvivate("ACTIVATE");

    public String value;

    Action(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
