/*
 * Asks for the invalid-certificate whitelist. It identifies the caller by the token of account
 * "A", sent under userToken, and by the device id from Device.getId, sent as uuid.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;

public class CertWhiteListRequest extends RequestA {

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("userToken", Framework.getAccount("A").getToken());
        args.put("uuid", Device.getId());
        return args;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.pkifilter.getInvalidCertWhiteList";
    }
}
