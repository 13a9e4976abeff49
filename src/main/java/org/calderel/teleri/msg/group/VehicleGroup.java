/*
 * Holds sixteen message types, seven vehicle_ entries followed by N-001 through N-009, and tests
 * whether a type is among them; null or empty input is rejected first.
 */
package org.calderel.teleri.msg.group;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.msg.group.base.GroupBase;

public class VehicleGroup extends GroupBase {
    public final static List<String> msgTypes = new ArrayList<String>() {{
        add("vehicle_key_grant");
        add("vehicle_key_disable");
        add("vehicle_key_enable");
        add("vehicle_key_update");
        add("vehicle_key_expire");
        add("vehicle_control");
        add("vehicle_charge");

        // The N-series block follows the vehicle_ strings; order does not matter, since contains
        // only checks membership.
        add("N-001");
        add("N-002");
        add("N-003");
        add("N-004");
        add("N-005");
        add("N-006");
        add("N-007");
        add("N-008");
        add("N-009");
    }};

    public static boolean contains(String msgType) {
        return !TextUtils.isEmpty(msgType) && msgTypes.contains(msgType);
    }

}
