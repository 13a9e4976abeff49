/*
 * Same defaulting map as VehicleFunctionUtils$1: get gives Boolean.FALSE for missing keys or null
 * values.
 */
package org.calderel.teleri.utils;

import java.util.HashMap;

public final class VehicleFunctionUtils$2 extends HashMap<String,Boolean> {
    @Override
    public Boolean get(Object objKey) {
        Boolean v = super.get(objKey);
        if(v == null){
            return Boolean.FALSE;
        }
        return v;
    }
}
