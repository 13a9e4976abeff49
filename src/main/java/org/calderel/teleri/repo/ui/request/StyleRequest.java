/*
 * Builds a style resource request whose module name is a fixed prefix plus the caller's suffix. It
 * sends that name with the token of account "A", the VIN and a version of -1.
 */
package org.calderel.teleri.repo.ui.request;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.model.request.open.ResourceRequest;

@NotProguard
public class StyleRequest extends ResourceRequest {
    public StyleRequest(String str) {
        // With a null suffix the module field keeps its inherited value, and that value is what
        // goes out as moduleName.
        if (str != null) {
            this.module = "App_UI_Android_22_" + str;
        }
    }

    @Override
    public Map getParams() {
        Map<Object, Object> map = new ArrayMap();
        map.put("token", Framework.getAccount("A").getToken());
        map.put("moduleName", this.module);
        map.put("vin", Framework.getAccountInject().getVin());
        map.put("version", "-1");
        return map;
    }
}
