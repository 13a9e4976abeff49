/*
 * Holds a single contentUrl exposed through a getter, with no setter.
 */
package org.calderel.teleri.bean;

/**
 * 充电免责声明内容（contentUrl 为声明页地址）
 */
public class DisclaimerBean {
    private String contentUrl;

    public String getContentUrl() {
        return contentUrl;
    }
}
