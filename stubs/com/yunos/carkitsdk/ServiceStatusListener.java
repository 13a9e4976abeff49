// Stand-in for YunOS CarKit SDK (not served by any registry): CarKit service state.
package com.yunos.carkitsdk;

public interface ServiceStatusListener {
    void serviceStarted();

    void serviceStoped();

    void onUnregistered();
}
