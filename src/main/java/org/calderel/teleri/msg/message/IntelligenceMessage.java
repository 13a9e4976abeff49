/*
 * Adds a button name, an immediate-open flag, a user id and a web address to MessageBase, with a
 * toString that prints them together with most inherited fields.
 */
package org.calderel.teleri.msg.message;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * 智驾相关信息
 * <p>
 * 智驾相关字段
 */
@NotProguard
public class IntelligenceMessage extends MessageBase {

    /**
     * These fields have no setters here and start as null or false, so they are read and written
     * directly.
     */
    public String button_name;
    public boolean is_open_immediately;
    public String user_id;
    public String activity_web_url;

    public static final String COLD = "cold";
    public static final String HEAT = "heat";

    @Override
    public String toString() {
        return "IntelligenceMessage{" +
                "button_name='" + button_name + '\'' +
                ", is_open_immediately=" + is_open_immediately +
                ", user_id='" + user_id + '\'' +
                ", activity_web_url='" + activity_web_url + '\'' +
                ", msg_type='" + msg_type + '\'' +
                ", msg_title='" + msg_title + '\'' +
                ", msg_content='" + msg_content + '\'' +
                ", vin='" + vin + '\'' +
                ", oemCode='" + oemCode + '\'' +
                ", bmUser_id=" + bmUser_id +
                ", push_time=" + push_time +
                ", is_saic=" + is_saic +
                '}';
    }
}
