/*
 * Looks up OEM information by the code given to the constructor. It sends only that code, with no
 * token, and delegates getDataField to the inherited findDataField.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.net.request.RequestA;

/****
 *
 * GetAccountTypeRequset: 通过oemcode获取oem信息
 *  ****/
public class GetAccountTypeRequset extends RequestA {
    public String oemCode;

    public GetAccountTypeRequset(String oemCode) {
        this.oemCode = oemCode;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.oeminfo.by.oemcode";
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("oemCode", oemCode);
        return args;
    }

    @Override
    public String getDataField() {
        return findDataField();
    }
}
