/*
 * Builds the getStolenAlbum call in the vp business type; it takes no arguments and sends only the
 * current token, a timestamp and vin.
 */
package org.calderel.teleri.model.request.vp;

import android.util.ArrayMap;

import com.cyderen.sdk.core.domain.DomainUtil;

import java.util.Map;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.model.request.OemRequest;

/**
 * 被盗车照片
 */
public class GetStolenAlbumRequest extends OemRequest {
    @Override
    public DomainUtil.BizType getBizType() {
        return DomainUtil.BizType.vp;
    }

    @Override
    public String getApiName() {
        return "getStolenAlbum";
    }

    @Override
    public Map getParams() {
        Map params = new ArrayMap();
        params.put("token", getToken());
        // The timestamp goes in as a boxed long rather than the string form used by the vi
        // requests.
        params.put("timestamp", System.currentTimeMillis());
        params.put("vin", Framework.getAccountInject().getVin());
        return params;
    }
}
