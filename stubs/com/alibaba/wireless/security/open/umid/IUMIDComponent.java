// Stand-in for Alibaba Security Guard SDK (not served by any registry): device token (UMID).
package com.alibaba.wireless.security.open.umid;

import com.alibaba.wireless.security.open.SecException;

public interface IUMIDComponent {
    void initUMID(int env, IUMIDInitListenerEx listener) throws SecException;

    String getSecurityToken() throws SecException;

    String getSecurityToken(int env) throws SecException;
}
