/*
 * Requests a common setting by key, sending the current account token together with the key and,
 * when one is given, an OEM code.
 */
package org.calderel.teleri.model.request.open;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

@NotProguard
public class SetCommonRequest extends RequestA {
    public String oemCode;
    public String key;


    public SetCommonRequest(String oemCode, String key) {
        this.oemCode = oemCode;
        this.key = key;
    }

    @Override
    public String getApiName() {
        return "zebra.setting.common";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        String token = Framework.getAccount("A").getToken();
        map.put("token", token);
        // An empty or null oemCode leaves the oemCode key out of the map, while key is put
        // unconditionally, even when it is null.
        if(!TextUtils.isEmpty(oemCode)) {
            map.put("oemCode", oemCode);
        }
        map.put("key", key);

        return map;
    }

    @Override
    public String getDataField() {
        return findDataField();
    }


}
