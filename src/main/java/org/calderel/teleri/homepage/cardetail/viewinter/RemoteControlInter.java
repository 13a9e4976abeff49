/*
 * Base callback that reports a finished remote command for the ViewType it targeted.
 */
package org.calderel.teleri.homepage.cardetail.viewinter;

import org.calderel.teleri.homepage.cardetail.ViewType;

public interface RemoteControlInter {
    void remoteActionResult(ViewType type);
}
