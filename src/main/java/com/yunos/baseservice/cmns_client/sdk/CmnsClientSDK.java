package com.yunos.baseservice.cmns_client.sdk;

import android.os.IInterface;

/**
 * The system's own message service, where the system has one (bound by CmnsService).
 */
public interface CmnsClientSDK extends IInterface {
}
