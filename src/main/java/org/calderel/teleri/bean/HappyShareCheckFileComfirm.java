/*
 * Holds a file name and a status string, readable as public fields or through getters.
 */
package org.calderel.teleri.bean;

/** 车机发来的分享确认消息 */
public class HappyShareCheckFileComfirm {
    public String file;

    public String getFile() { return file; }
    public String status;

    public String getStatus() { return status; }
}
