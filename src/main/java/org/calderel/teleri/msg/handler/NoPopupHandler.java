/*
 * Matches five message types and turns off pop-ups for them because shouldPopup always returns
 * false; the rest of its behaviour comes from MultiHandler.
 */
package org.calderel.teleri.msg.handler;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.msg.message.MessageBase;

public class NoPopupHandler<T extends MessageBase> extends MultiHandler<T> {
    public static final List<String> compatibleList = new ArrayList<String>() {
        {
            add("N-004");
            add("N-005");
            add("N-006");
            add("L-003");
            add("red_package_promotion");
        }
    };

    @Override
    public String getMsgType() {
        // The name comes from the runtime class, so a subclass reports its own simple name instead
        // of this one.
        return getClass().getSimpleName();
    }

    @Override
    public List<String> getCompatibleList() {
        return compatibleList;
    }

    @Override
    public boolean shouldPopup(T messageBase) {
        return false;
    }
}
