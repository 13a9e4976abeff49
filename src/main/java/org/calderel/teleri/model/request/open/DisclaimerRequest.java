/*
 * Fetches a disclaimer for an OEM code and an optional adapter type. The version is fixed at "1.0"
 * unless the public field is changed before getParams runs.
 */
package org.calderel.teleri.model.request.open;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * <pre>
 * DisclaimerRequest： 免责声明
 *
 * </pre>
 */
public class DisclaimerRequest extends RequestA {


    /**
     * The one-argument constructor leaves this null. getParams then fills it in and writes the
     * result back, so later calls reuse the filled value.
     */
    public String oemCode;
    public String adapterType;
    public String version = "1.0";

    public DisclaimerRequest(String adapterType) {
        this.adapterType = adapterType;
    }

    public DisclaimerRequest(String oemCode, String adapterType) {
        this.oemCode = oemCode;
        this.adapterType = adapterType;
    }

    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.setting.disclaimer";
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> args = new ArrayMap();
        // Fallback order is the caller's code, then the account injector's OEM code, then a fixed
        // literal. For example, with no code passed and none on the account, the literal is sent.
        if(TextUtils.isEmpty(oemCode))
            oemCode = Framework.getAccountInject().getOemCode();
        if(TextUtils.isEmpty(oemCode))
            oemCode = "BANMA";
        args.put("oemCode", oemCode);
        // adapterType is left out entirely when null or empty, while oemCode and version are
        // always present.
        if(!TextUtils.isEmpty(adapterType))
            args.put("adapterType", adapterType);
        args.put("version", version);
        return args;
    }
}
