package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class ActionButton {
    private String text;
    private java.util.List<Action> actions;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public java.util.List<Action> getActions() {
        return actions;
    }

    public void setActions(java.util.List<Action> actions) {
        this.actions = actions;
    }
}
