package org.calderel.teleri.utils;

import androidx.fragment.app.FragmentActivity;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.core.utils.ThreadUtils;

/**
 * Thread action with an io step and a main step. Neither step takes arguments, so the activity,
 * the start and end points, the plan type and the data-analysis flag must all be captured here at
 * construction.
 */
public class VehiclePositionUtils$6 implements ThreadUtils.ThreadAction {
    public final VehiclePositionUtils this$0;
    public final FragmentActivity val$activity;
    public final LatLonPointBean val$start;
    public final LatLonPointBean val$end;
    public final int val$planType;
    public final boolean val$isNeedDataAnalysis;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils$6.class);
    }

    public VehiclePositionUtils$6(VehiclePositionUtils utils,
                                  FragmentActivity activity,
                                  LatLonPointBean start,
                                  LatLonPointBean end,
                                  int planType,
                                  boolean isNeedDataAnalysis) {
        this$0 = utils;
        val$activity = activity;
        val$start = start;
        val$end = end;
        val$planType = planType;
        val$isNeedDataAnalysis = isNeedDataAnalysis;
    }

    @Override
    public native void ioAction();

    @Override
    public native void mainAction();
}
