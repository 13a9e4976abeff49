/*
 * Handles the two vehicle key enable/disable message types: it runs the inherited MultiHandler
 * handling, then passes a fixed route string to Router for any non-null message.
 */
package org.calderel.teleri.msg.handler;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.msg.message.MessageBase;

public class KeyInvalidHandler extends MultiHandler {
    /**
     * This hides the parent's list of the same name, and getCompatibleList returns it, so
     * isCompatibleWith accepts only these two types.
     */
    public static final List<String> compatibleList = new ArrayList<String>() {
        {
            add("vehicle_key_disable");
            add("vehicle_key_enable");
        }
    };

    @Override
    public String getMsgType() {
        return KeyInvalidHandler.class.getSimpleName();
    }

    @Override
    public void handle(MessageBase messageBase) {
        super.handle(messageBase);
        if (messageBase == null) {
            return;
        }

        Router.route("zxq://main/software");
    }

    @Override
    public List<String> getCompatibleList() {
        return compatibleList;
    }
}
