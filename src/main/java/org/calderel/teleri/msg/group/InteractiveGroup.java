/*
 * Holds two message types, C-001 and Z-001, and tests membership; C-001 is also the type
 * FeedbackHandler reports.
 */
package org.calderel.teleri.msg.group;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.msg.group.base.GroupBase;

public class InteractiveGroup extends GroupBase {
    public final static List<String> msgTypes = new ArrayList<String>() {{
        add("C-001");
        add("Z-001");
    }};

    /**
     * A null or empty type gives false without a lookup.
     */
    public static boolean contains(String msgType) {
        return !TextUtils.isEmpty(msgType) && msgTypes.contains(msgType);
    }
}
