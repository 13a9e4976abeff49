/*
 * One share target: an id, a resource id for its icon, its label and an isInstall flag. isInstall
 * is public with a setter but no getter, so readers use the field, and it stays false until
 * setInstall is called.
 */
package org.calderel.teleri.bean;

/** 分享面板里的一个去处：编号、图标、名字，手机上是否装了对应的应用 */
public class ShareBody {
    public boolean isInstall;
    private int id;
    private int resId;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }
}
