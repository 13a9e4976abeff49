// Stand-in for YunOS CarKit SDK (not served by any registry): car connection state and cars found.
package com.yunos.carkitsdk;

import java.util.List;

public interface ConnectionStatusListener {
    void onConnectionStatusNotify(ConnectionStatusInfo info);

    void onFoundCar(List<String> cars);
}
