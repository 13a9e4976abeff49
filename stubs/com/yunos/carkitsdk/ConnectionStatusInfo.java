// Stand-in for YunOS CarKit SDK (not served by any registry): a connection state (1 connected, 2 disconnected).
package com.yunos.carkitsdk;

public class ConnectionStatusInfo {
    public static final int CONNECTED = 1;
    public static final int DISCONNECTED = 2;
    private final int status;
    private final boolean accountSame;

    public ConnectionStatusInfo(int status, boolean accountSame) {
        this.status = status;
        this.accountSame = accountSame;
    }

    public int status() {
        return status;
    }

    public boolean isAccountSame() {
        return accountSame;
    }
}
