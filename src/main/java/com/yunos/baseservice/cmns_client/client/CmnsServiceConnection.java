/*
 * ServiceConnection for binding to a message service. Connecting only logs, while a disconnect
 * clears the service's mCmnsService reference.
 */
package com.yunos.baseservice.cmns_client.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.yunos.baseservice.cmns_client.utils.SystemTools;

/**
 * The link to the system's message service, where the system has one.
 */
public class CmnsServiceConnection implements ServiceConnection {
    final CmnsService service;

    public CmnsServiceConnection(CmnsService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        SystemTools.DebugLog("system cmns service connected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Afterwards, code that reads mCmnsService sees null in place of the lost connection.
        service.mCmnsService = null;
    }
}
