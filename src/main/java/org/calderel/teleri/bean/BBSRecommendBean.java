/*
 * Five-string record, tid plus recommend title, intro, url and icon, each with a get and set pair
 * named after its field.
 */
package org.calderel.teleri.bean;

public class BBSRecommendBean {

    public String tid;
    public String recommend_title;
    public String recommend_intro;
    public String recommend_url;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getRecommend_title() {
        return recommend_title;
    }

    public void setRecommend_title(String recommend_title) {
        this.recommend_title = recommend_title;
    }

    public String getRecommend_intro() {
        return recommend_intro;
    }

    public void setRecommend_intro(String recommend_intro) {
        this.recommend_intro = recommend_intro;
    }

    public String getRecommend_url() {
        return recommend_url;
    }

    public void setRecommend_url(String recommend_url) {
        this.recommend_url = recommend_url;
    }

    public String getRecommend_icon() {
        return recommend_icon;
    }

    public void setRecommend_icon(String recommend_icon) {
        this.recommend_icon = recommend_icon;
    }

    /**
     * Declared last, yet it is an ordinary public field like the other four.
     */
    public String recommend_icon;
}
