/*
 * Downloads one page of trip details. It sends the token of account "A", the id of account "B" as
 * zxqId, and the page number and size as strings.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

/**
 * DownloadTravelDataRequest：下载行程详情
 *
 */
public class DownloadTravelDataRequest extends RequestA {
    public int pageNo;
    /**
     * The one-argument constructor leaves this at 0, which getParams treats as a request for the
     * default size.
     */
    public int pageSize;

    public DownloadTravelDataRequest(int pageNo) {
        this.pageNo = pageNo;
    }

    public DownloadTravelDataRequest(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public String getApiName() {
        return  "zebra.trip.data.downloadTravelData";
    }

    @Override
    public Map getParams() {
        Map map = new ArrayMap();
        map.put("token", Framework.getAccount("A").getToken());
        map.put("zxqId", Framework.getAccount("B").getId()+"");
        // A pageSize of 0 sends "10", and any other value is sent as is. For example, new
        // DownloadTravelDataRequest(2, 20) sends pageNo "2" and pageSize "20".
        if(pageSize==0)
            map.put("pageSize", "10");
        else
            map.put("pageSize", pageSize+"");
        map.put("pageNo", pageNo+"");
        return map;
    }
}
