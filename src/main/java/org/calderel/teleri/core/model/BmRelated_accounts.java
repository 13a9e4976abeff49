package org.calderel.teleri.core.model;

import com.j2c.enhance.SoLoad295726598;

import java.io.Serializable;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * Instances are Serializable, so field names and types form part of the serialized form.
 */
@NotProguard
public class BmRelated_accounts implements Serializable {


    /**
     * Keep this value unchanged when editing fields, so that previously serialized objects still
     * deserialize.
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
     * status is the only int field. The String fields default to null until they are set.
     */
    public int status;

    public native String getThirdAccountId();

    public native void setThirdAccountId(String thirdAccountId);

    /**
     * Declared after its accessors, but this is still a serialized field like the others.
     */
    public String thirdAccountId;

    public native String getLogin_status();

    public native void setLogin_status(String login_status);

    public native String getUserId();

    public native void setUserId(String userId);

    public native int getStatus();

    public native void setStatus(int mStatus);

    public native String getName();

    public native void setName(String name);

    public native String getNick();

    public native void setNick(String nick);

    public native String getMobile();

    public native void setMobile(String mobile);

    public native String getType();

    public native void setType(String type);

    public native String getPhotoUrl();

    public native void setPhotoUrl(String photoUrl);

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BmRelated_accounts.class);
    }

    @Override
    public native String toString();
}
