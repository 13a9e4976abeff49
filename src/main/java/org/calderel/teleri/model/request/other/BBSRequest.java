/*
 * Builds a plain GET to api.php at the configured forum URL, asking for the topic module under the
 * account's oem code.
 */
package org.calderel.teleri.model.request.other;

import android.text.TextUtils;

import com.cyderen.sdk.core.net.request.RequestC;

import java.util.HashMap;
import java.util.Map;

import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.core.Framework;

/**
 * Extends RequestC directly rather than OemRequest, and its getParams adds no token, timestamp or
 * vin.
 */
public class BBSRequest extends RequestC {
    @Override
    public String getUrl() {
        return AppConfig.URL_BANMAHUI;
    }

    @Override
    public String getHttpMethod() {
        return "get";
    }

    @Override
    public String getApiName() {
        return "api.php";
    }

    @Override
    public Map getParams() {
        HashMap<String,String> map = new HashMap<>();
        map.put("mod","topic");
        // TextUtils.isEmpty treats both null and an empty string as unset, so either one triggers
        // the fallback.
        String oemCode = Framework.getAccountInject().getOemCode();
        // fall back to the default oem code when none is set
        oemCode = TextUtils.isEmpty(oemCode) ? "BANMA" : oemCode;
        map.put("oemcode",oemCode);
        return map;
    }


}
