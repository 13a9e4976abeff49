/*
 * Carries a count, kept as a String rather than a number.
 */
package org.calderel.teleri.bean;

/** 车机发来的分享确认消息 */
public class HappyShareUpdateFinishConfirm {
    public String count;

    public String getCount() { return count; }
}
