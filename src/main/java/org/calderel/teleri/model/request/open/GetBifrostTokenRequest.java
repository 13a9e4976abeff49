/*
 * Calls the third-party login API with the identity of account "A": its token, its id converted to
 * a string as banmaId, its mobile, and the device id. Each value is read from the framework when
 * getParams runs.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.net.request.RequestA;
import org.calderel.teleri.core.utils.Device;

public class GetBifrostTokenRequest extends RequestA {

    @Override
    public String getDataField() {
        return findDataField();
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.mobile.user.thirdpartylogin";
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("token", Framework.getAccount("A").getToken());
        args.put("banmaId", Framework.getAccount("A").getId()+"");
        args.put("mobile", Framework.getAccount("A").getMobile());
        args.put("deviceId", Device.getId());
        return args;
    }
}
