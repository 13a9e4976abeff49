// Stand-in for Alibaba Security Guard SDK (not served by any registry): read-only data packaged with the app.
package com.alibaba.wireless.security.open.staticdatastore;

import com.alibaba.wireless.security.open.SecException;

public interface IStaticDataStoreComponent {
    String getExtraData(String key, String authCode) throws SecException;
}
