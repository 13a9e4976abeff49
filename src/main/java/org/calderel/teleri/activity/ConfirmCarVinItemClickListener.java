/*
 * On picking a VIN from the popup, stores it as currentVin, shows it and closes the popup. It then
 * writes the VIN into the shared requestParams and runs the sale-info query again.
 */
package org.calderel.teleri.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONException;

/**
 * 选中列表中的一个车架号：显示它，关闭列表，按它重新查销售信息
 */
class ConfirmCarVinItemClickListener implements View.OnClickListener {
    private final ConfirmCarInfoActivity activity;
    private final TextView vinView;
    private final PopupWindow popup;

    ConfirmCarVinItemClickListener(ConfirmCarInfoActivity activity, TextView vinView, PopupWindow popup) {
        this.activity = activity;
        this.vinView = vinView;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.currentVin = vinView.getText().toString();
        activity.vinView.setText(activity.currentVin);
        popup.dismiss();
        try {
            // requestParams belongs to the activity and is changed in place, so the vin key is
            // overwritten and the other fields stay.
            activity.requestParams.put("vin", activity.currentVin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A new task instance is created for each pick.
        activity.new SaleInfoTask("getSaleInfo", activity.requestParams).execute(new String[0]);
    }
}
