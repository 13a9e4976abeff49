/*
 * Updates profile fields for the signed-in account, sending the token and device id on every call
 * and each of email, nick and photoUrl only when it is non-empty. The one-argument constructor
 * changes only the photo, while the three-argument one can change any of the three.
 */
package org.calderel.teleri.model.request.open;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;

/**
 * update user email, nick and photoUrl.
 */
@NotProguard
public class UpdateUserInfoRequest extends RequestA {

    /**
     * Fields start as empty strings and the constructors replace them only with non-null values,
     * so a null argument ends up as "" and is then dropped from the map.
     */
    public String email = "";
    public String nick = "";
    public String photoUrl = "";

    public UpdateUserInfoRequest(String photoUrl) {
        if (photoUrl != null) {
            this.photoUrl = photoUrl;
        }
    }

    public UpdateUserInfoRequest(String email, String nick, String photoUrl) {
        if (email != null) {
            this.email = email;
        }
        if (nick != null) {
            this.nick = nick;
        }
        if (photoUrl != null) {
            this.photoUrl = photoUrl;
        }
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.info.update";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        map.put("token", token);
        map.put("deviceId", Device.getId());

        if (!TextUtils.isEmpty(email)) {
            map.put("email", email);
        }
        if (!TextUtils.isEmpty(nick)) {
            map.put("nick", nick);
        }
        if (!TextUtils.isEmpty(photoUrl)) {
            map.put("photoUrl", photoUrl);
        }
        return map;
    }

}
