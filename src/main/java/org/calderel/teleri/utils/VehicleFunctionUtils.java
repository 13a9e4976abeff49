/*
 * Keeps the current vehicle's function bean in an AtomicReference. The getter installs an empty
 * bean whose flags all read false, and the setter copies incoming flags into a map that defaults
 * to false before publishing.
 */
package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import java.util.concurrent.atomic.AtomicReference;

import org.calderel.teleri.bean.VehicleFunctionBean;

/**
 * 车辆功能权限工具类
 */
public class VehicleFunctionUtils {
    public final static AtomicReference<VehicleFunctionBean> INSTANCE;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehicleFunctionUtils.class);
        INSTANCE = new AtomicReference<>();
    }



    /**
     * compareAndSet keeps only the first empty bean when threads race, and each of them returns
     * the stored one.
     */
    public static VehicleFunctionBean getSingleVehicleFuncationInstance() {
        // before any flags arrive every function reads as unsupported (false), not null
        if (INSTANCE.get() == null) {
            VehicleFunctionBean empty = new VehicleFunctionBean();
            empty.setFunctionMap(new VehicleFunctionUtils$1());
            INSTANCE.compareAndSet(null, empty);
        }
        return INSTANCE.get();
    }

    /**
     * Changes the caller's bean by replacing its map; a null functionMap becomes an empty map. A
     * null bean is stored as it is, and the next getter call swaps in an empty one.
     */
    public static void setVehicleFunctionBean(VehicleFunctionBean vehicleFunctionBean) {
        // a code the car's flags do not name reads as false
        VehicleFunctionUtils$2 flags = new VehicleFunctionUtils$2();
        if (vehicleFunctionBean != null) {
            if (vehicleFunctionBean.functionMap != null) flags.putAll(vehicleFunctionBean.functionMap);
            vehicleFunctionBean.setFunctionMap(flags);
        }
        INSTANCE.set(vehicleFunctionBean);
    }
}
