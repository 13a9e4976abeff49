package com.yunos.baseservice.cmns_client.sdk;

import android.os.RemoteException;

/**
 * The app's callback for a message it sent through the service: the broker's ack id, or the error.
 */
public interface MessageResult {
    void sendSuccess(int messageId) throws RemoteException;

    void sendError(String error) throws RemoteException;
}
