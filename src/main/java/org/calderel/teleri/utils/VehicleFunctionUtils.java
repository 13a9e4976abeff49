package org.calderel.teleri.utils;

import com.j2c.enhance.SoLoad295726598;

import java.util.concurrent.atomic.AtomicReference;

import org.calderel.teleri.bean.VehicleFunctionBean;

/**
 * 车辆功能权限工具类
 */
public class VehicleFunctionUtils {
    /**
     * Holds the current VehicleFunctionBean; an AtomicReference starts as null, so reading it
     * before any set returns null.
     */
    public final static AtomicReference<VehicleFunctionBean> INSTANCE;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehicleFunctionUtils.class);
        // Created after the library loads, within the same class initialization.
        INSTANCE = new AtomicReference<>();
    }



    public static VehicleFunctionBean getSingleVehicleFuncationInstance() {
        INSTANCE.compareAndSet(null, new VehicleFunctionBean());
        return INSTANCE.get();
    }

    public static void setVehicleFunctionBean(VehicleFunctionBean vehicleFunctionBean) {
        INSTANCE.set(vehicleFunctionBean);
    }
}
