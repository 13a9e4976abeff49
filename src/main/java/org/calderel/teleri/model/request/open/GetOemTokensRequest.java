/*
 * Requests OEM tokens, sending the app version, device maker, model, OS version and device id
 * along with a token and banmaId. Four constructors set different subsets of token, banmaId,
 * oemCodes and sid. In getParams, an empty token or banmaId is replaced from account "A", while an
 * empty oemCodes or sid is left out of the map.
 */
package org.calderel.teleri.model.request.open;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.secure.openapi.StringUtils;

/**
 * <pre>
 * GetOemTokensRequest： 获取oem token
 *</pre>
 */
public class GetOemTokensRequest extends RequestA {

    public String banmaId;
    public String token;
    //需要获取token的oem公司编码
    public String oemCodes;
    public String sid;

    public GetOemTokensRequest(String oemCodes) {
        this.oemCodes = oemCodes;
    }

    public GetOemTokensRequest() {
    }

    public GetOemTokensRequest(String token, String banmaId, String sid) {
        this.token = token;
        this.banmaId = banmaId;
        this.sid = sid;
    }

    public GetOemTokensRequest(String token, String banmaId, String oemCodes, String sid) {
        this.token = token;
        this.banmaId = banmaId;
        this.oemCodes = oemCodes;
        this.sid = sid;
    }

    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.mobile.user.gettokens";
    }

    @Override
    public Map getParams() {

        Map args = new ArrayMap();
        // Caller-supplied values take priority. An empty one falls back to account "A", whose id
        // is turned into a string, so id 42 becomes "42".
        String tokenStr = TextUtils.isEmpty(token)?Framework.getAccount("A").getToken():token;
        String banmaIdStr = TextUtils.isEmpty(banmaId)?Framework.getAccount("A").getId()+"":banmaId;


        // oemCodes and sid are optional and are sent only when non-empty. The no-argument
        // constructor therefore yields a map with neither key.
        if(!StringUtils.isEmpty(oemCodes))
            args.put("oemCodes",oemCodes);
        args.put("appVersion",PackageUtil.shortVersionName());
        args.put("mobileBrand", Device.getManufacturer());
        args.put("mobileType", Device.getModel());
        // Prefixes the platform release string, so release "13" is sent as "Android_13".
        args.put("osVersion", "Android_" + Build.VERSION.RELEASE);
        if(!TextUtils.isEmpty(sid))
            args.put("sid", sid);
        // The same Device.getId value is sent twice, under uuid and under deviceId.
        args.put("uuid", Device.getId());
        args.put("token", tokenStr);
        args.put("banmaId",banmaIdStr);
        args.put("deviceId", Device.getId());
        return args;
    }
}
