/*
 * Binds each authorized-key entry into a row of the other_car_detail layout. It looks up the
 * entry's VIN in the bound-vehicle cache read through PCHelper, and that cached vehicle decides
 * which of two layouts the row gets. A compact layout shows the owner mobile, the vehicle number
 * and an exchange button. A detail layout shows a status badge, model, plate, validity period and
 * privilege type. Clicks in either layout go to the listener passed in the constructor, together
 * with the row position.
 */
package org.calderel.teleri.personalcenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.personalcenter.bean.OtherCarListBean;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.utils.DateUtils;

public class OtherCarListAdapter extends BaseRecyclerAdapter<OtherCarListBean> {

    /**
     * Public and may be null; each click handler checks it before calling, so a null listener just
     * makes clicks do nothing.
     */
    public OnItemClickListener mListener;

    /**
     * The base class receives the row layout, and mContext, an inherited field, is set here
     * because convert resolves every string resource through it.
     */
    public OtherCarListAdapter(Context ctx, List<OtherCarListBean> datas,
                               OnItemClickListener lis) {
        super(ctx, datas, R.layout.other_car_detail);
        mListener = lis;
        this.mContext = ctx;
    }

    /**
     * Views are set only inside a VIN match. With an empty cache or no matching VIN, the holder's
     * texts are cleared and its status views hidden.
     */
    @Override
    public void convert(final RecyclerViewHolder holder, final int position, OtherCarListBean data) {
        ImageView carImg = (ImageView) holder.getView(R.id.my_car_status_img);
        TextView tv_username = (TextView) holder.getView(R.id.tv_username);
        final TextView tv_car_card = (TextView) holder.getView(R.id.tv_car_card);
        TextView tv_authtype = (TextView) holder.getView(R.id.tv_auth_type);
        TextView tv_start_time = (TextView) holder.getView(R.id.tv_start_time);
        final TextView user_exchange = (TextView) holder.getView(R.id.other_car_exchange);
        TextView tv_brand_name = (TextView) holder.getView(R.id.tv_brand_name);
        TextView tv_marketname = (TextView) holder.getView(R.id.tv_market_name);
        TextView auth_status = (TextView) holder.getView(R.id.other_car_auth_status);
        TextView jinyongzhong = (TextView) holder.getView(R.id.jinyongzhong_notice);
        LinearLayout car_detail_ll = (LinearLayout) holder.getView(R.id.car_detail_ll);

        // Holders are recycled, so every text and optional view is reset first; without this, a
        // row whose VIN is missing from the cache would keep a previous row's content.
        tv_username.setText("");
        tv_car_card.setText("");
        tv_authtype.setText("");
        tv_start_time.setText("");
        tv_brand_name.setText("");
        tv_marketname.setText("");
        carImg.setVisibility(View.GONE);
        auth_status.setVisibility(View.GONE);
        jinyongzhong.setVisibility(View.GONE);
        car_detail_ll.setVisibility(View.GONE);
        user_exchange.setVisibility(View.GONE);

        // The cache is read and parsed again for each bound row; getVinListCache returns an empty
        // list rather than null, so the loop needs no null check.
        List<VinInfoBean> vinlist = PCHelper.getVinListCache();
        for(VinInfoBean en : vinlist) {
            // The VIN match is case-sensitive, and the loop does not break, so if the cache held
            // the same VIN twice, the later entry's settings would overwrite the earlier ones.
            if(en.getVin().equals(data.getBluetoothKeyData().getVin())) {
                int vehicleBindStatus = en.getVehicleBindStatus();

                jinyongzhong.setVisibility(View.GONE);
                // The compact branch needs a bind status outside 1 to 3 or a false pin-code flag,
                // and also is_enable true on the key, since isEnableStatus returns the negation of
                // is_enable. Example: status 0 with is_enable true goes compact; status 2 with the
                // pin flag true goes to the detail branch.
                if(((vehicleBindStatus != 3
                        && vehicleBindStatus != 1
                        && vehicleBindStatus != 2)
                        || !en.isVehiclePinCodeFlag())
                        && !PCHelper.isEnableStatus(data.getBluetoothKeyData())) {
                    // The button itself is passed as the view, whereas the detail branch passes
                    // null, so the view argument tells the listener which layout produced the
                    // click.
                    user_exchange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener)
                                mListener.onItemClick(user_exchange, position);
                        }
                    });

                    carImg.setVisibility(View.GONE);
                    auth_status.setVisibility(View.GONE);
                    car_detail_ll.setVisibility(View.GONE);
                    carImg.setVisibility(View.GONE);
                    user_exchange.setVisibility(View.VISIBLE);

                    // 车辆所有者
                    tv_brand_name.setText(data.getBluetoothKeyData().getOwner_mobile());
                    tv_marketname.setText(TextUtils.isEmpty(en.getVehicleNumber()) ? "未设置" : en.getVehicleNumber());

                    user_exchange.setEnabled(true);
                    user_exchange.setText(mContext.getResources().getString(R.string.car_control_text_028));

                    ListBluetoothKeyData bluetoothKeyData = data.getBluetoothKeyData();

                    // Status 6 is checked before is_enable, so a key with status 6 leaves the
                    // button disabled even when is_enable is true.
                    if (bluetoothKeyData.getStatus() == 6){
                        user_exchange.setEnabled(false);
                    } else if (bluetoothKeyData.getIs_enable()) {
                        user_exchange.setEnabled(true);
                    } else {
                        user_exchange.setEnabled(false);
                    }
                }else {
                    car_detail_ll.setVisibility(View.VISIBLE);
                    carImg.setVisibility(View.VISIBLE);
                    user_exchange.setVisibility(View.VISIBLE);
                    carImg.setVisibility(View.GONE);
                    auth_status.setVisibility(View.VISIBLE);
                    ListBluetoothKeyData bluetoothKeyData = data.getBluetoothKeyData();
                    // The badge is chosen in order: status 6 first, then is_enable, then status 3
                    // against any other status. The jinyongzhong notice appears only in the last
                    // case.
                    if (bluetoothKeyData.getStatus() == 6){
                        user_exchange.setEnabled(false);
                        auth_status.setText(mContext.getResources().getString(R.string.cardbag_item_linetext));
                        auth_status.setBackgroundResource(R.drawable.pc_auth_status_shixiao_shape);
                    } else if (bluetoothKeyData.getIs_enable()) {
                        user_exchange.setEnabled(true);
                        auth_status.setText(mContext.getResources().getString(R.string.auth_use));
                        auth_status.setBackgroundResource(R.drawable.pc_auth_status_qiyong_shape);
                    }else {
                        user_exchange.setEnabled(false);
                        if (3 == bluetoothKeyData.getStatus()) {
                            auth_status.setText(mContext.getResources().getString(R.string.auth_enable));//车辆已被禁用
                            auth_status.setBackgroundResource(R.drawable.pc_auth_status_jinyong_shape);
                        } else if(3 != bluetoothKeyData.getStatus()) {
                            auth_status.setText(mContext.getResources().getString(R.string.bluetooth_disableing));//禁用中
                            jinyongzhong.setVisibility(View.VISIBLE);
                            auth_status.setBackgroundResource(R.drawable.pc_auth_status_jinyongzhong_shape);
                        }
                    }

                    //设置车的信息
                    VinInfoBean vin = PCHelper.getVinInfoBean(data.getBluetoothKeyData().getVin());
                    String vehicleMarketName = vin != null ? vin.getVehicleMarketName() : "";
                    if (TextUtils.isEmpty(vehicleMarketName)) {
                        tv_brand_name.setText(mContext.getResources().getString(R.string.common_unknow));
                        tv_marketname.setText(mContext.getResources().getString(R.string.common_unknow));
                    } else {
                        // Market names of fewer than three space-separated tokens fill both views
                        // whole. Otherwise the first two tokens form the brand and the third is
                        // the model, so "A B C D" gives "A B" and "C", and "D" is dropped.
                        if (vehicleMarketName.split(" ").length < 3) {
                            tv_brand_name.setText(vehicleMarketName);
                            tv_marketname.setText(vehicleMarketName);
                        } else {
                            String[] arr = vehicleMarketName.split(" ");
                            tv_brand_name.setText(TextUtils.concat(arr[0], " ", arr[1]));
                            tv_marketname.setText(arr[2]);
                        }
                    }

                    tv_username.setText(bluetoothKeyData.getOwner_mobile());// 车辆所有者

                    // 车牌号
                    if (TextUtils.isEmpty(bluetoothKeyData.getLicense_no())) {
                        tv_car_card.setText(mContext.getResources().getString(R.string.card_no_setting));
                    } else {
                        tv_car_card.setText(bluetoothKeyData.getLicense_no());
                    }

                    // 有效期
                    if (bluetoothKeyData.getKey_end_time()==0L) {
                        tv_start_time.setText(mContext.getResources().getString(R.string.always));
                    } else {
                        tv_start_time.setText(new StringBuilder(DateUtils.getYYMMddPointFormat(
                                bluetoothKeyData.getKey_start_time()))
                                .append("-")
                                .append(DateUtils.getYYMMddPointFormat(
                                        bluetoothKeyData.getKey_end_time())));
                    }

                    //设置权限
                    if (bluetoothKeyData.getKey_privilege() == 0) {
                        tv_authtype.setText(R.string.full_auth_type_2);
                    } else if (bluetoothKeyData.getKey_privilege() == 1) {
                        tv_authtype.setText(R.string.half_auth_type);
                    } else if (bluetoothKeyData.getKey_privilege() == 2) {
                        tv_authtype.setText(R.string.min_auth_type_2);
                    }
                    // A null view is passed here, unlike the compact branch, so the listener
                    // receives only the position.
                    user_exchange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != mListener)
                                mListener.onItemClick(null, position);
                        }
                    });
                }
            }
        }
    }
}
