package org.calderel.teleri.feedback;

/**
 * One picked photo: its local path, upload state (0 uploading, 1 uploaded, -1 failed) and the
 * file id the server gave it.
 */
public class FeedbackAddPhotoBean {

    private String path;
    private int state;
    private String file_id;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }
}
