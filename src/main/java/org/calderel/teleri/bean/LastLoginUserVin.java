/*
 * Holds one private mobile string, read and written only through its getter and setter.
 */
package org.calderel.teleri.bean;

/**
 * 车辆最后一次登录用户：mobile 为该用户的手机号
 */
public class LastLoginUserVin {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
