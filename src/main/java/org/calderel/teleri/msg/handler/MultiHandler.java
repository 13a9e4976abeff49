/*
 * Lets one handler accept a set of message type strings rather than a single type.
 * isCompatibleWith checks the incoming type against whatever getCompatibleList returns, and
 * subclasses override getCompatibleList to supply their own list while keeping the check.
 * Everything else comes from DefaultHandler.
 */
package org.calderel.teleri.msg.handler;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.msg.message.MessageBase;

public class MultiHandler<T extends MessageBase> extends DefaultHandler<T> {
    public static final List<String> compatibleList = new ArrayList<String>() {
        {
            add("L-001");
            add("L-002");
            add("P-001");
            add("U-001");
            add("U-002");
            add("U-003");
            add("U-004");
            add("U-005");
            add("U-006");
            add("U-007");
            add("U-008");
            add("U-009");
            add("U-010");
            add("U-011");
            add("U-012");
            add("U-013");
            add("U-014");
            add("happyshare");
            add("vehicle_alarm");
            add("vehicle_key_disable");
            add("vehicle_key_enable");
            add("vehicle_key_expire");
            add("vehicle_key_update");
        }
    };

    @Override
    public String getMsgType() {
        return MultiHandler.class.getSimpleName();
    }

    @Override
    public boolean isCompatibleWith(String msgType) {
        // A null or empty type never matches, even when the list is null.
        if (TextUtils.isEmpty(msgType)) {
            return false;
        }

        List<String> compatibleList = getCompatibleList();
        // A null list acts as a wildcard that accepts any non-empty type. The default list here is
        // never null, so this case only arises from an overriding subclass.
        if (compatibleList == null) {
            return true;
        } else {
            if (compatibleList.contains(msgType)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public List<String> getCompatibleList() {
        return compatibleList;
    }
}
