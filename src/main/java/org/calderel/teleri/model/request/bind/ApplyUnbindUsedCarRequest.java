/*
 * Sends an unbind application for a used vehicle to the named API. The request carries the VIN, a
 * certificate code and four document URLs, plus the current account's token and id. The class only
 * fills in the parameter map, the API name and the response-format flag that its RequestA parent
 * asks for.
 */
package org.calderel.teleri.model.request.bind;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;

public class ApplyUnbindUsedCarRequest extends RequestA {

    public String vin;

    public String certCode;

    public String invoiceUrl;

    public String drivingLicenceUrl;

    public String idFrontUrl;

    public String idBackUrl;


    /**
     * Stores the arguments as given, with no checks, so any null here goes into the parameter map
     * unchanged.
     */
    public ApplyUnbindUsedCarRequest(String vin, String certCode, String invoiceUrl, String drivingLicenceUrl, String idFrontUrl, String idBackUrl) {
        this.vin = vin;
        this.certCode = certCode;
        this.invoiceUrl = invoiceUrl;
        this.drivingLicenceUrl = drivingLicenceUrl;
        this.idFrontUrl = idFrontUrl;
        this.idBackUrl = idBackUrl;
    }


    @Override
    public Map getParams() {
        // The map is rebuilt on each call, so the token and id come from the account at call time;
        // the id becomes a string by concatenation with "".
        Map params = new ArrayMap();
        params.put("token", Framework.getAccount("A").getToken());
        params.put("banmaId",Framework.getAccount("A").getId()+"");
        params.put("vin",vin);
        params.put("certCode",certCode);
        params.put("invoiceUrl",invoiceUrl);
        params.put("drivingLicenceUrl",drivingLicenceUrl);
        params.put("idFrontUrl",idFrontUrl);
        params.put("idBackUrl",idBackUrl);
        return params;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.mobile.vehicleunbind.applyunbind";
    }

    @Override
    public boolean getRespFormat() {
        return true;
    }
}
