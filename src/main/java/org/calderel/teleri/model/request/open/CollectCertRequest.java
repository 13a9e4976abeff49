/*
 * Reports a certificate to the server. The constructor stores issuer, subject and certificate
 * data, and getParams sends them under the server's names certBy, certTo and certData. No token or
 * device id is added, so the map holds exactly these three entries.
 */
package org.calderel.teleri.model.request.open;

import android.util.ArrayMap;

import java.util.Map;

import org.calderel.teleri.core.net.request.RequestA;

/***** 
 * 
 * CollectCertRequest: 证书上报
 *  ****/ 
public class CollectCertRequest extends RequestA {
    public String issueBy;//证书颁发机构
    public String issueTo;//证书颁发给单位或个人
    public String cert;//证书数据

    public CollectCertRequest(String issueBy, String issueTo, String cert) {
        this.issueBy = issueBy;
        this.issueTo = issueTo;
        this.cert = cert;
    }

    @Override
    public String getApiName() {
        return "zebra.carcloud.pkifilter.collectInvalidMobileCert";
    }

    @Override
    public Map getParams() {
        Map args = new ArrayMap();
        args.put("certBy", issueBy);
        args.put("certTo", issueTo);
        args.put("certData", cert);
        return args;
    }
}
