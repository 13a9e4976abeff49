// Stand-in for Alibaba Security Guard SDK (not served by any registry): request signing.
package com.alibaba.wireless.security.open.securesignature;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardParamContext;

public interface ISecureSignatureComponent {
    String signRequest(SecurityGuardParamContext context, String authCode) throws SecException;
}
