/*
 * Holds a feedback list response: a count in list_size and UserFeedbackBean items in
 * feedback_dtos, each exposed as a public field with a getter and setter. Nothing here keeps
 * list_size equal to the list's length.
 */
package org.calderel.teleri.feedback;

import java.util.List;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class FeedbackListResponseBean {


    public int list_size;

    public int getList_size() {
        return list_size;
    }

    public void setList_size(int list_size) {
        this.list_size = list_size;
    }

    public List<UserFeedbackBean> getFeedback_dtos() {
        return feedback_dtos;
    }

    public void setFeedback_dtos(List<UserFeedbackBean> feedback_dtos) {
        this.feedback_dtos = feedback_dtos;
    }

    public List<UserFeedbackBean> feedback_dtos;



    /**
     * The output is labelled FeedbackListResponseData, not with the class name.
     */
    @Override
    public String toString() {
        return "FeedbackListResponseData{" +
                "list_size=" + list_size +
                ", feedback_dtos=" + feedback_dtos +
                '}';
    }
}
