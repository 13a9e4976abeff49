/*
 * Matches twelve message types and differs from MultiHandler only in reporting popup type 1. It
 * keeps MultiHandler's getMsgType, so its name is reported as "MultiHandler".
 */
package org.calderel.teleri.msg.handler;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.msg.message.MessageBase;

public class ToastHandler<T extends MessageBase> extends MultiHandler<T> {
    public static final List<String> compatibleList = new ArrayList<String>() {
        {
            add("G-001");
            add("I-001");
            add("I-002");
            add("N-001");
            add("N-002");
            add("N-003");
            add("N-007");
            add("N-008");
            add("N-009");
            add("Y-001");
            add("vs_amountwarn");
            add("vs_newrecord");
        }
    };

    @Override
    public List<String> getCompatibleList() {
        return compatibleList;
    }

    @Override
    public int getPopupType() {
        return 1;
    }
}
