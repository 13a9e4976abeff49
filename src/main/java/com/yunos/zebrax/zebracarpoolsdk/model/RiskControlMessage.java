/*
 * Carries the content of a risk-control prompt. It has a title, content text, a severity string
 * and a display style id, and up to three buttons (cancel, confirm, middle), each with a text and
 * an Action. Two flags control text-to-speech, and an auto-close setting has its own Action. Each
 * accessor reads or writes one public field with no checks, so a missing button shows up only as a
 * null Action or text.
 */
package com.yunos.zebrax.zebracarpoolsdk.model;

import com.yunos.zebrax.zebracarpoolsdk.model.chat.Action;

public class RiskControlMessage {
    /**
     * Buttons are defined by field pairs, an Action plus its text: cancel, confirm and middle.
     */
    public Action cancelAction;
    public String cancelText;
    public Action confirmAction;
    public String confirmText;
    public Action middleButtonAction;
    public String middleButtonText;
    public String content;
    /**
     * Stored as a plain int; any meaning of the id is left to the code that reads it.
     */
    public int displayStyleId;
    public String severity;
    public String title;
    /**
     * The two speech flags are separate booleans and both default to false; this class does not
     * enforce any link between them.
     */
    public boolean ttsEnable;
    public boolean ttsOnly;
    /**
     * The auto-close settings are the enable flag, a time and an Action, defaulting to false, 0
     * and null; the unit of the time is not defined here.
     */
    public boolean autoCloseEnable;
    public int autoCloseTime;
    public Action autoCloseAction;

    public Action getCancelAction() {
        return cancelAction;
    }

    public void setCancelAction(Action cancelAction) {
        this.cancelAction = cancelAction;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public Action getConfirmAction() {
        return confirmAction;
    }

    public void setConfirmAction(Action confirmAction) {
        this.confirmAction = confirmAction;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public Action getMiddleButtonAction() {
        return middleButtonAction;
    }

    public void setMiddleButtonAction(Action middleButtonAction) {
        this.middleButtonAction = middleButtonAction;
    }

    public String getMiddleButtonText() {
        return middleButtonText;
    }

    public void setMiddleButtonText(String middleButtonText) {
        this.middleButtonText = middleButtonText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDisplayStyleId() {
        return displayStyleId;
    }

    public void setDisplayStyleId(int displayStyleId) {
        this.displayStyleId = displayStyleId;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTtsEnable() {
        return ttsEnable;
    }

    public void setTtsEnable(boolean ttsEnable) {
        this.ttsEnable = ttsEnable;
    }

    public boolean isTtsOnly() {
        return ttsOnly;
    }

    public void setTtsOnly(boolean ttsOnly) {
        this.ttsOnly = ttsOnly;
    }

    public boolean isAutoCloseEnable() {
        return autoCloseEnable;
    }

    public void setAutoCloseEnable(boolean autoCloseEnable) {
        this.autoCloseEnable = autoCloseEnable;
    }

    public int getAutoCloseTime() {
        return autoCloseTime;
    }

    public void setAutoCloseTime(int autoCloseTime) {
        this.autoCloseTime = autoCloseTime;
    }

    public Action getAutoCloseAction() {
        return autoCloseAction;
    }

    /**
     * autoCloseAction is stored apart from the three button actions, even if it holds the same
     * object as one of them.
     */
    public void setAutoCloseAction(Action autoCloseAction) {
        this.autoCloseAction = autoCloseAction;
    }
}
