/*
 * Turns broadcasts into calls on the events handler kept in LoginStatus. Screen off and on, the
 * log-out action, connectivity changes, the connect-for-app action and the service's push alarm
 * each map to one handler call. Other actions are ignored.
 */
package com.yunos.baseservice.cmns_client.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.yunos.baseservice.cmns_client.utils.SystemTools;

/**
 * The events CmnsService registers for, handed to its events handler: screen, log-out, network,
 * an app asking to connect, and the push alarm that keeps the connection alive.
 */
public class CmnsReceiver extends BroadcastReceiver {
    final CmnsService service;

    public CmnsReceiver(CmnsService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EventsHandler handler = LoginStatus.eventsHandler;
        String action = intent.getAction();
        // The handler is read once per broadcast. Until it is set, or when an intent has no
        // action, the broadcast is dropped.
        if (handler == null || action == null) {
            return;
        }
        switch (action) {
            case Intent.ACTION_SCREEN_OFF:
                handler.screenLocked();
                break;
            case Intent.ACTION_SCREEN_ON:
                handler.screenUnLocked();
                break;
            case "com.yunos.tvhelp.USER_LOGOUT":
                handler.userLogout();
                break;
            case ConnectivityManager.CONNECTIVITY_ACTION:
                // SystemTools.isNetworkAvailable decides the branch: a usable network starts a
                // connect, and anything else disconnects the client.
                if (SystemTools.isNetworkAvailable(context)) {
                    handler.startToConnect();
                } else {
                    handler.disconnectClient();
                }
                break;
            case "com.yunos.cmns.ConnectForApp":
                handler.userLogin();
                break;
            case CmnsService.pushAlarm:
                handler.sendPingReq();
                break;
            default:
        }
    }
}
