/*
 * Reports that a map package has finished downloading. It sends the region code given to the
 * constructor and the current vin from the account injector; no token is included.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * 地图包下载完成事件回调
 */
@NotProguard
public class MapDownloadCompleteRequest extends RequestA {
    public String adcode;

    /**
     *@param adcode 下载完成的编码
     */
    public MapDownloadCompleteRequest(String adcode) {
        this.adcode = adcode;
    }

    @Override
    public String getApiName() {
         return "zebra.map.update.mobile.download.complete";
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("vin", Framework.getAccountInject().getVin());
        args.put("adcode",adcode);
        return args;
    }


}
