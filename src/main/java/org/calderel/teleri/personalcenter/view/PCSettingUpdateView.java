/*
 * Shows a preferences entry that records a "preference" click and opens the settings activity.
 * isSettingUpdateShow sets the view's visibility from three flags in the vehicle function map.
 */
package org.calderel.teleri.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.mycarsettings.FindMyCarActivitySettings;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.utils.VehicleFunctionUtils;

/**
 * 辅助升级view
 */
public class PCSettingUpdateView extends FrameLayout implements View.OnClickListener {
    public Context mContext;
    /**
     * This is the entry found in the inflated layout. It is the only view given this click
     * handler, and onClick compares against it by identity.
     */
    public View mPreSettingView;

    public PCSettingUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        inflate(context, R.layout.pc_setting_update, this);

        mPreSettingView = findViewById(R.id.preferences_setting);

        mPreSettingView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps within 1500 ms of the last one are ignored.
        if (AppUtils.isFastDoubleClick(1500L)) {
            return;
        }
        // 偏好设置
        if (v == mPreSettingView) {
            IDataRecordManager dataRecord = Framework.getDataRecord();
            IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
            builder.type("preference");
            dataRecord.ctrlClicked("person_account", "my_app", builder.build());
            Intent intent = new Intent(mContext, FindMyCarActivitySettings.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * 是否展示辅助升级
     */
    public boolean isSettingUpdateShow() {
        // The view is shown, and true returned, when any one of the three function-map flags is
        // true. When all are false the view is hidden and false returned. When the function bean
        // or its map is null, visibility is left unchanged and false is returned.
        VehicleFunctionBean vehicleFuntion = VehicleFunctionUtils.getSingleVehicleFuncationInstance();
        if (vehicleFuntion != null && vehicleFuntion.getFunctionMap() != null) {
            boolean preSetting = vehicleFuntion.getFunctionMap().get("3-6-1-2-0");
            boolean preUpdate = vehicleFuntion.getFunctionMap().get("3-6-1-4-0");
            boolean FOTANotification = vehicleFuntion.getFunctionMap().get("3-6-1-3-0");
            // partReserve is fixed at false, is only logged, and does not affect the result.
            boolean partReserve = false;
            LogUtils.d("pc", "偏好设置 code = " + preSetting + "--" + preUpdate + "--" + FOTANotification);
            LogUtils.d("pc", "辅助升级权限 code = " + partReserve);
            if (preSetting || preUpdate || FOTANotification) {
                setVisibility(View.VISIBLE);
                mPreSettingView.setVisibility(View.VISIBLE);
                return true;
            } else {
                setVisibility(View.GONE);
            }
        }
        return false;
    }

}
