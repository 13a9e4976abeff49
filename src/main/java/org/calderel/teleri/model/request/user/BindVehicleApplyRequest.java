/*
 * Applies to bind a vehicle by sending its vin, engine number and supporting file ids to version
 * 2.0 of bindVehicleApply on the user business type.
 */
package org.calderel.teleri.model.request.user;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.model.request.OemRequest;

public class BindVehicleApplyRequest extends OemRequest {

    public String vin;
    public String engineNo;
    public String fileIds;

    public BindVehicleApplyRequest(String oemCode, String vin, String engineNo, String fileIds){
        setOemCode(oemCode);
        this.vin = vin;
        this.engineNo = engineNo;
        this.fileIds = fileIds;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.user;
    }

    @Override
    public Map getParams() {
        ArrayMap<String, String> params = new ArrayMap<>();
        // Unlike the certification request, every field is sent unconditionally, so a null engine
        // number reaches the map as a null value under engine_no.
        params.put("token", getToken());
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        params.put("vin", vin);
        params.put("engine_no", engineNo);
        params.put("file_ids", fileIds);
        return params;
    }

    @Override
    public String getApiName() {
        return "bindVehicleApply";
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }
}
