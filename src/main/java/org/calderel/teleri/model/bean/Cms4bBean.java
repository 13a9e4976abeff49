/*
 * Plain holder for one activity entry. Each field has a getter and setter that store and return
 * the value unchanged, with no checks.
 */
package org.calderel.teleri.model.bean;

/**
 * 消息中心“最新活动”的一条活动（活动 id、名称、图片地址、活动页地址、开始日期）
 */
public class Cms4bBean {
    /**
     * The snake_case names carry through to the getters and setters; start_date stays a string, so
     * its format is whatever the source supplied.
     */
    private String activity_id;
    private String activity_name;
    private String url;
    private String activity_web_url;
    private String start_date;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getActivity_web_url() {
        return activity_web_url;
    }

    public void setActivity_web_url(String activity_web_url) {
        this.activity_web_url = activity_web_url;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }
}
