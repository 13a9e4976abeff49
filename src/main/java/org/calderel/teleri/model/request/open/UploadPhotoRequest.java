/*
 * Sends a photo path for the signed-in account to the upload-photo call, with the token read from
 * Framework when getParams runs.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * user photo upload.
 */
@NotProguard
public class UploadPhotoRequest extends RequestA {
    public String path;

    public UploadPhotoRequest(String path) {
        this.path = path;
    }

    @Override
    public String getApiName() {
        return "cyderen.cloud.zid.mp.upload.photo";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        map.put("token", token);
        // A null path leaves out relativePath, but an empty string is still sent, because this
        // check tests only for null, unlike the TextUtils checks in other requests.
        if (path != null) {
            map.put("relativePath", path);
        }
        return map;
    }

    @Override
    public String getDataField() {
        return findDataField();
    }
}
