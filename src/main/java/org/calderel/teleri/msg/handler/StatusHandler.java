/*
 * Reacts to vehicle status messages only by passing a refresh route to Router. shouldNotify,
 * shouldPopup and shouldStore all return false, so nothing is shown or stored.
 */
package org.calderel.teleri.msg.handler;

import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.msg.message.StatusMessage;

public class StatusHandler extends DefaultHandler<StatusMessage> {
    @Override
    public Class getMsgClass() {
        return StatusMessage.class;
    }

    @Override
    public void handle(StatusMessage messageBase) {
        if (messageBase == null) {
            return;
        }
        // The message's contents are never read; its arrival alone triggers the route.
        Router.route("zxq://main/refresh");
    }

    @Override
    public String getMsgType() {
        return "vehicle_status";
    }

    @Override
    public boolean shouldNotify(StatusMessage messageBase) {
        return false;
    }

    @Override
    public boolean shouldPopup(StatusMessage messageBase) {
        return false;
    }

    @Override
    public boolean shouldStore(StatusMessage messageBase) {
        return false;
    }
}
