/*
 * Finds which of three map apps are installed, then offers them in a navigation dialog. toNavigate
 * passes this object to ThreadUtils.runOnIoThreadWithMainCallBack. ioAction queries the package
 * manager and stores the list in the utils' shared mAppInfoList. mainAction reads that field,
 * builds a NavigateDialogFragment from it and from the start and end beans, and keeps the dialog
 * in mNavigateDialogFragment.
 */
package org.calderel.teleri.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.j2c.enhance.SoLoad295726598;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.AppInfoBean;
import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.dialog.NavigateDialogFragment;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.core.utils.ThreadUtils;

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

    /** Collects the installed map apps the dialog offers: Baidu, Gaode (AMap), Tencent. */
    @Override
    public void ioAction() {
        PackageManager pm = val$activity.getPackageManager();
        List<AppInfoBean> list = new ArrayList<>();
        for (String pkg : new String[]{"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"}) {
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                AppInfoBean bean = new AppInfoBean();
                bean.packName = pkg;
                bean.label = String.valueOf(pm.getApplicationLabel(info));
                list.add(bean);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed: not offered
            }
        }
        // Each run replaces the list rather than adding to it, and mainAction reads it back from
        // this shared field on the other thread.
        this$0.mAppInfoList = list;
    }

    /**
     * No map app: a toast says so. Otherwise the navigation dialog lists the apps; plan type 1 is a
     * walking route, any other a driving one.
     */
    @Override
    public void mainAction() {
        // An empty list means none of the three packages was found.
        if (this$0.mAppInfoList == null || this$0.mAppInfoList.isEmpty()) {
            UIUtils.shortToast(R.string.find_no_map);
            return;
        }
        NavigateDialogFragment dialog = new NavigateDialogFragment();
        dialog.setMapData(this$0.mAppInfoList);
        dialog.setDataAnalysisFlag(val$isNeedDataAnalysis);
        // navType is whatever setNavType last stored on the utils, and 0 if it was never set.
        dialog.setNavType(VehiclePositionUtils.access$000(this$0));
        // The start point is optional, but the end bean is dereferenced without a check, so it
        // must not be null.
        if (val$start != null) {
            dialog.setmStartGpsPoint(val$start.getmPoint(), val$start.getmAddress());
        }
        dialog.setmEndGpsPoint(val$end.getmPoint(), val$end.getmAddress());
        dialog.setmBaiduMode(val$planType == 1 ? "walking" : "driving");
        dialog.setmTencentMode(val$planType == 1 ? "walk" : "drive");
        // The dialog is kept before the finishing check, so toNavigateFromResume can see it even
        // when it was never shown.
        this$0.mNavigateDialogFragment = dialog;
        if (!val$activity.isFinishing()) {
            dialog.show(val$activity.getSupportFragmentManager(), "NavigateDialogFragment");
        }
    }
}
