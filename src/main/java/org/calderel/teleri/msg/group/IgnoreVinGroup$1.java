/*
 * A list of seven message type strings filled in by its constructor; the same seven strings open
 * VehicleGroup's list.
 */
package org.calderel.teleri.msg.group;

import java.util.ArrayList;

public final class IgnoreVinGroup$1 extends ArrayList<String> {
        public IgnoreVinGroup$1() {
            add("vehicle_key_grant");
            add("vehicle_key_disable");
            add("vehicle_key_enable");
            add("vehicle_key_update");
            add("vehicle_key_expire");
            add("vehicle_control");
            add("vehicle_charge");
        }
    }
