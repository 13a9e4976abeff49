/*
 * Claims the force_logout type and turns off storage, popups and notifications, so the inherited
 * handle does nothing for it.
 */
package org.calderel.teleri.msg.handler;

import org.calderel.teleri.msg.message.MessageBase;

public class ForceLogoutHandler extends DefaultHandler<MessageBase> {
    @Override
    public String getMsgType() {
        return "force_logout";

    }

    @Override
    public boolean shouldStore(MessageBase msg) {
        return false;
    }

    @Override
    public boolean shouldPopup(MessageBase msg) {
        return false;
    }

    @Override
    public boolean shouldNotify(MessageBase msg) {
        return false;
    }

}
