/*
 * HashMap of function flags whose get returns Boolean.FALSE instead of null, for a missing key or
 * a null value.
 */
package org.calderel.teleri.utils;

import java.util.HashMap;

public final class VehicleFunctionUtils$1 extends HashMap<String,Boolean> {
    public static final long serialVersionUID = -5032281968974665927L;
    @Override
    public Boolean get(Object objKey) {
        Boolean v = super.get(objKey);
        if(v == null){
            return Boolean.FALSE;
        }
        return v;
    }
}
