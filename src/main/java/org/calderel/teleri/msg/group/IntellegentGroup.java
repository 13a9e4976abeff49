/*
 * Holds a fixed list of five message types and answers whether a given type is one of them.
 */
package org.calderel.teleri.msg.group;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.msg.group.base.GroupBase;

public class IntellegentGroup extends GroupBase {
    public final static List<String> msgTypes = new ArrayList<String>() {{
        add("W-001");
        add("W-002");
        add("W-003");
        add("W-004");
        add("W-005");
    }};

    /**
     * A null or empty type returns false before the list is searched.
     */
    public static boolean contains(String msgType) {
        return !TextUtils.isEmpty(msgType) && msgTypes.contains(msgType);
    }
}
