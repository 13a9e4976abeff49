/*
 * Data holder for one feedback record: its ids, text, contact, type and status codes, creation
 * time, replies and attached file strings. These are exposed both as public fields and through
 * getters and setters.
 */
package org.calderel.teleri.feedback;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class FeedbackDetailResponseBean {
    public long id;
    public long user_id;
    public String content;
    public String contact;
    public long src_type;
    public long fb_type;
    public long fb_status;
    public long create_date;


    /**
     * Stored apart from feedback_replys; nothing here keeps it equal to that list's size.
     */
    public int replys_size;

    public List<FeedbackReplyBean> feedback_replys;
    public ArrayList<String> feedback_files;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public long getSrc_type() {
        return src_type;
    }

    public void setSrc_type(long src_type) {
        this.src_type = src_type;
    }

    public long getFb_type() {
        return fb_type;
    }

    public void setFb_type(long fb_type) {
        this.fb_type = fb_type;
    }

    public long getFb_status() {
        return fb_status;
    }

    public void setFb_status(long fb_status) {
        this.fb_status = fb_status;
    }

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public int getReplys_size() {
        return replys_size;
    }

    public void setReplys_size(int replys_size) {
        this.replys_size = replys_size;
    }

    public List<FeedbackReplyBean> getFeedback_replys() {
        return feedback_replys;
    }

    /**
     * Takes an ArrayList while the getter returns a List, so a caller holding any other List type
     * cannot pass it here.
     */
    public void setFeedback_replys(ArrayList<FeedbackReplyBean> feedback_replys) {
        this.feedback_replys = feedback_replys;
    }

    public ArrayList<String> getFeedback_files() {
        return feedback_files;
    }

    public void setFeedback_files(ArrayList<String> feedback_files) {
        // Stores the given list itself, so later changes the caller makes to it show up here.
        this.feedback_files = feedback_files;
    }

    /**
     * Strings are wrapped in single quotes and lists print through their own toString. With id 7
     * and null content the text begins FeedbackDetailResponseBean{id=7 and contains
     * content='null'.
     */
    @Override
    public String toString() {
        return "FeedbackDetailResponseBean{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", content='" + content + '\'' +
                ", contact='" + contact + '\'' +
                ", src_type=" + src_type +
                ", fb_type=" + fb_type +
                ", fb_status=" + fb_status +
                ", create_date=" + create_date +
                ", replys_size=" + replys_size +
                ", feedback_replys=" + feedback_replys +
                ", feedback_files=" + feedback_files +
                '}';
    }
}
