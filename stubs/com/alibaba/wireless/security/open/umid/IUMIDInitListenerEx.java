// Stand-in for Alibaba Security Guard SDK (not served by any registry): UMID initialisation result; code 200 means success.
package com.alibaba.wireless.security.open.umid;

public interface IUMIDInitListenerEx {
    void onUMIDInitFinishedEx(String token, int resultCode);
}
