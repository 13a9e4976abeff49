/*
 * Carries just a file name, readable directly or through getFile.
 */
package org.calderel.teleri.bean;

/** 车机发来的分享确认消息 */
public class HappyShareCompleteConfim {
    public String file;

    public String getFile() { return file; }
}
