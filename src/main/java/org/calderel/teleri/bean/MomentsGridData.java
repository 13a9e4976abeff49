/*
 * Pairs a file path with a checked flag; a new cell starts with a null path and unchecked, and
 * nothing here ties the flag to the file.
 */
package org.calderel.teleri.bean;

/** 行程相册里的一格：照片或视频的本地路径，编辑时是否选中 */
public class MomentsGridData {
    private String path;
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
