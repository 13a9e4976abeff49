/*
 * Base for payment requests: it fixes the business type and picks one of two payment domains
 * without a version, and subclasses supply the rest.
 */
package org.calderel.teleri.model.request.pay;

import com.cyderen.sdk.core.domain.DomainUtil;

import org.calderel.teleri.core.annotation.NotProguard;
import org.calderel.teleri.model.request.OemRequest;

@NotProguard
public abstract class BasePayRequest extends OemRequest {

    public DomainUtil.BizType mBizType;

    public BasePayRequest(DomainUtil.BizType bizType){
        this.mBizType = bizType;
    }

    @Override
    public DomainUtil.BizType getBizType() {
        return mBizType;
    }

    @Override
    public String getUrl() {
        // Any pay type other than exactly "pay_bm" selects the pay_oem domain. A null mBizType or
        // a null pay type throws here.
        String payType = mBizType.getPayType();
        return payType.equals("pay_bm") ? DomainUtil.BizType.pay_bm.getDomainUrlWithoutVersion() : DomainUtil.BizType.pay_oem.getDomainUrlWithoutVersion();
    }

}
