/*
 * Plain holder for one button on an action card: its index, its style and label, and the list of
 * Action steps it carries.
 */
package com.yunos.zebrax.zebracarpoolsdk.model.chat;

public class ActionButton {
    /**
     * Defaults to 0; nothing here keeps indexes unique or ordered among a card's buttons.
     */
    private int index;
    private String style;
    private String text;
    /**
     * The setter stores the list by reference, and it stays null until set.
     */
    private java.util.List<Action> actions;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** "positive" or "negative". */
    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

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
