/*
 * Lists PIN actions per vehicle for an OEM account: each row shows the model name and, for
 * relation "1" only, the VIN, plus a set/forget button and a reset button whose taps pass the
 * row's record to an OnPinClickListener.
 */
package org.calderel.teleri.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;

public class OemAccountCarListAdapter extends BaseRecyclerAdapter<VinInfoBean> {

    /**
     * Called without a null check on every button tap, so it must be set before rows can be
     * tapped.
     */
    public OnPinClickListener pinClickListener;

    public OemAccountCarListAdapter(Context context, List<VinInfoBean> data, OnPinClickListener pinClickListener) {
        super(context, data, R.layout.oem_account_carlist_item);
        this.pinClickListener = pinClickListener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, final VinInfoBean bean) {
        if(bean == null) return;
        TextView carType = holder.getView(R.id.tv_car_type);
        TextView carVin = holder.getView(R.id.tv_car_vin);
        Button btnResetPinCode = holder.getView(R.id.tv_reset_pin_code);
        Button btnForgetPinCode = holder.getView(R.id.tv_forget_pin_code);

        carType.setText(bean.getVehicleMarketName());
        carVin.setText("VIN:" + bean.getVin());
        if(bean.getRelation().equals("1")) {
            carVin.setVisibility(View.VISIBLE);
        } else {
            carVin.setVisibility(View.GONE);
        }
        // With a PIN set, the reset button appears and the main button reads forget; without one,
        // reset is hidden and the main button reads set.
        if(bean.isVehiclePinCodeFlag()) {
            btnResetPinCode.setVisibility(View.VISIBLE);
            btnForgetPinCode.setText(mContext.getString(R.string.forget_pin_code));
        } else {
            btnResetPinCode.setVisibility(View.GONE);
            btnForgetPinCode.setText(mContext.getString(R.string.set_pin_code));
        }

        btnForgetPinCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the flag again at tap time, so the action follows the record's current
                // flag rather than the label drawn at bind time.
                if(bean.isVehiclePinCodeFlag()) {
                    pinClickListener.onForgotPin(bean);
                } else {
                    pinClickListener.onSetPin(bean);
                }
            }
        });

        btnResetPinCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pinClickListener.onResetPin(bean);
            }
        });
    }

    /**
     * Receives the tapped row's vehicle record for each of the three PIN actions.
     */
    public interface OnPinClickListener {
        void onSetPin(VinInfoBean vehicleInfoList);

        void onForgotPin(VinInfoBean vehicleInfoList);

        void onResetPin(VinInfoBean vehicleInfoList);
    }
}
