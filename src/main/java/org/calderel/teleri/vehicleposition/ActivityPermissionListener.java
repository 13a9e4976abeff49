package org.calderel.teleri.vehicleposition;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.ui.permission.PermissionBackListener;

/****
 * 获取权限回调
 */
public class ActivityPermissionListener implements PermissionBackListener {

    /**
     * Permission callback bound to one VehiclePositionActivity, which it holds strongly for as
     * long as it lives.
     */
    public final VehiclePositionActivity activity;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ActivityPermissionListener.class);
    }

    public ActivityPermissionListener(VehiclePositionActivity activity){
        this.activity = activity;
    }
    @Override
    public void actionAllSus() {
        // Location granted: fetch again so the phone's own point joins the map.
        activity.getDatasFromServer(activity.TYPE_NULL);
    }

}
