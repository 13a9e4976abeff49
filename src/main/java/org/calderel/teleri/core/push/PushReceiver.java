/*
 * Callback contract for objects that react to a pushed Intent passed to onReceive.
 */
package org.calderel.teleri.core.push;

import android.content.Intent;

public interface PushReceiver {
    void onReceive(Intent intent);
}
