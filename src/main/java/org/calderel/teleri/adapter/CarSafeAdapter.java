/*
 * Fills each row of the car-safety list from a vehicle record: the model name, cut to its first
 * two words, goes in the brand field, and the VIN row is hidden when the record's relation is "2"
 * and shown with the VIN otherwise.
 */
package org.calderel.teleri.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;

public class CarSafeAdapter extends BaseRecyclerAdapter<VinInfoBean> {

    public CarSafeAdapter(Context mContext, List<VinInfoBean> data) {
        super(mContext, data, R.layout.car_safe_manager_item);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, VinInfoBean data) {
        TextView tvBrandName = holder.getView(R.id.tv_brand_name);
        TextView tvVin = holder.getView(R.id.tv_vin);
        LinearLayout llVin = holder.getView(R.id.vin_ll);
        setMarketNameTv(tvBrandName, data.getVehicleModelName());
        // Visibility is set in both branches because rows are recycled; a row reused from a
        // relation-"2" record would otherwise keep its VIN row hidden.
        if (data.getRelation().equals("2")) {
            llVin.setVisibility(View.GONE);
        } else {
            llVin.setVisibility(View.VISIBLE);
            tvVin.setText(data.getVin());
        }
    }

    public final void setMarketNameTv(TextView tvMarketName, String marketName) {
        if (TextUtils.isEmpty(marketName)) {
            tvMarketName.setText(R.string.common_unknow);
        } else {
            // With three or more space-separated words only the first two are kept, so "A B C"
            // shows "A B"; one or two words show unchanged.
            if (marketName.split(" ").length < 3) {
                tvMarketName.setText(marketName);
            } else {
                String[] arry = marketName.split(" ");
                tvMarketName.setText(TextUtils.concat(arry[0], " ", arry[1]));
            }
        }
    }
}
