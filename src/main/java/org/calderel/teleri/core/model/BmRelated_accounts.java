/*
 * Serializable record for one related account, holding identity, contact details, type, login
 * status and a third-party id. Each value sits in a public field with a plain getter and setter.
 * No equals or hashCode is defined, so two instances holding the same data are still different
 * objects to collections.
 */
package org.calderel.teleri.core.model;

import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class BmRelated_accounts implements Serializable {


    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 1285224224L;
    public String login_status;
    public String userId;
    public String name;
    public String nick;
    public String mobile;
    public String type;
    public String photoUrl;
    /**
     * Defaults to 0, while every String field starts as null.
     */
    public int status;

    public String getThirdAccountId() {

        return thirdAccountId;

    }

    public void setThirdAccountId(String thirdAccountId) {

        this.thirdAccountId = thirdAccountId;

    }

    public String thirdAccountId;

    public String getLogin_status() {

        return login_status;

    }

    public void setLogin_status(String login_status) {

        this.login_status = login_status;

    }

    public String getUserId() {

        return userId;

    }

    public void setUserId(String userId) {

        this.userId = userId;

    }

    public int getStatus() {

        return status;

    }

    public void setStatus(int mStatus) {

        this.status = mStatus;

    }

    public String getName() {

        return name;

    }

    public void setName(String name) {

        this.name = name;

    }

    public String getNick() {

        return nick;

    }

    public void setNick(String nick) {

        this.nick = nick;

    }

    public String getMobile() {

        return mobile;

    }

    public void setMobile(String mobile) {

        this.mobile = mobile;

    }

    public String getType() {

        return type;

    }

    public void setType(String type) {

        this.type = type;

    }

    public String getPhotoUrl() {

        return photoUrl;

    }

    public void setPhotoUrl(String photoUrl) {

        this.photoUrl = photoUrl;

    }

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BmRelated_accounts.class);
    }

    @Override
    public String toString() {
        // Prints userId, name, nick, type, status, login_status and thirdAccountId, but leaves out
        // mobile and photoUrl. Unset fields print as null.
        return "BmRelated_accounts{userId=" + userId + ", name=" + name + ", nick=" + nick + ", type=" + type
                + ", status=" + status + ", login_status=" + login_status + ", thirdAccountId=" + thirdAccountId + "}";
    }
}
