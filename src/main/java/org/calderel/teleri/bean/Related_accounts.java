/*
 * A serializable holder of a single user_name, so it can be passed whole through Java
 * serialization, such as Intent extras.
 */
package org.calderel.teleri.bean;

import java.io.Serializable;

/**
 * 关联的第三方账号（如淘宝）
 */
public class Related_accounts implements Serializable {

    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
