/*
 * Binds vehicle records into the my-cars list, choosing each row's controls from its bind status:
 * binding in progress, awaiting confirmation, failed, bound without a PIN, unbinding, or bound.
 * Rows still in the bind flow make their status area start the car-selection request through
 * bindCar; bound rows show the license row and a switch button that reports the position to a
 * listener; the detail area opens the car detail screen for a result. cusNotifyDataSetChanged
 * merges one returned record into the list before refreshing.
 */
package org.calderel.teleri.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.account.MyCarDetailActivity;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.adapter.BaseRecyclerAdapter;
import org.calderel.teleri.ui.adapter.RecyclerViewHolder;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.styleable.BanmaGhostButton;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.utils.VinRequestHelper;

public class MyCarListAdapter extends BaseRecyclerAdapter<VinInfoBean> {

    /**
     * Notified only from the switch button of bound rows; null disables it.
     */
    public OnItemClickListener mListener;

    public MyCarListAdapter(Context mContext, List<VinInfoBean> mData, OnItemClickListener eListener) {
        super(mContext, mData, R.layout.item_my_car);
        mListener = eListener;
    }


    @Override
    public void convert(RecyclerViewHolder holder, final int position, final VinInfoBean data) {
        TextView tvBrandName = holder.getView(R.id.tv_brand_name);
        TextView tvMarketName = holder.getView(R.id.tv_market_name);
        Button btnSwitch = (BanmaGhostButton) holder.getView(R.id.btn_switch_car);
        RadioButton btnBind = holder.getView(R.id.btn_bind_car);
        TextView tvVin = holder.getView(R.id.vin_tv);
        TextView licensetv = holder.getView(R.id.license_num_tv);
        View detailLl = holder.getView(R.id.detail_ll);
        ImageView arrowNorImg = holder.getView(R.id.arrow_more_nor);
        LinearLayout carNolayout = holder.getView(R.id.car_licese_ll);
        final LinearLayout unbindSheduleLl = holder.getView(R.id.look_unbind_schedule);
        // This logging listener stays only where bindCar does not replace it: statuses 0, -2 and
        // the no-PIN case put a new listener on the same view.
        holder.getView(R.id.holder_place_status).setOnClickListener(view -> {
            LogUtils.i("点击状态item");

        });
        tvVin.setText(data.getVin());
        if (TextUtils.isEmpty(data.getVehicleNumber())) {
            licensetv.setText(R.string.no_settings);
        } else {
            licensetv.setText(data.getVehicleNumber());
        }
        // Set for the four bind-flow branches, not for -100 or bound rows, and passed on to the
        // name formatter at the end.
        boolean isBind = false;
        View bindCarParent = holder.getView(R.id.holder_place_status); //  占位点
        int status = data.getVehicleBindStatus();   //  获取车辆的绑定流程
        // Reset before the branches because rows are recycled; a row reused from a -1 or -100
        // record would otherwise keep a disabled button or a visible unbind entry.
        detailLl.setEnabled(true);
        btnBind.setEnabled(true);
        unbindSheduleLl.setVisibility(View.GONE);
        // Status -1: binding in progress; the bind button shows the in-progress text and is
        // disabled, and the status area keeps only the logging listener.
        if (status == -1)
        {
            btnBind.setVisibility(View.VISIBLE);
            btnSwitch.setVisibility(View.GONE);
            bindCarParent.setVisibility(View.VISIBLE);
            arrowNorImg.setVisibility(View.VISIBLE);
            btnBind.setText(mContext.getResources().getString(R.string.bindcar_real_doing));
            btnBind.setEnabled(false);
            carNolayout.setVisibility(View.GONE);
            isBind = true;
        } else if (status == 0) {
            arrowNorImg.setVisibility(View.VISIBLE);
            btnSwitch.setVisibility(View.GONE);
            bindCarParent.setVisibility(View.VISIBLE);
            btnBind.setVisibility(View.VISIBLE);
            carNolayout.setVisibility(View.GONE);
            btnBind.setText(mContext.getResources().getString(R.string.bindcar_confirm));
            btnBind.setChecked(true);
            bindCar(bindCarParent, data);
            isBind = true;
        } else if (status == -2)
        {
            // Status -2: binding failed; same layout as status 0 but with the failure text and an
            // unchecked button.
            arrowNorImg.setVisibility(View.VISIBLE);
            btnSwitch.setVisibility(View.GONE);
            bindCarParent.setVisibility(View.VISIBLE);
            btnBind.setVisibility(View.VISIBLE);
            carNolayout.setVisibility(View.GONE);
            btnBind.setText(mContext.getResources().getString(R.string.bindcar_real_failed));
            btnBind.setChecked(false);
            bindCar(bindCarParent, data);
            isBind = true;
        } else if ((status == 1 || status == 2 || status == 3) && !data.isVehiclePinCodeFlag()) {
            //  未设置pin码
            arrowNorImg.setVisibility(View.VISIBLE);
            // Statuses 1 to 3 with no vehicle PIN: the row asks for a PIN, and the status area
            // again starts the selection request.
            btnSwitch.setVisibility(View.GONE);
            bindCarParent.setVisibility(View.VISIBLE);
            btnBind.setVisibility(View.VISIBLE);
            carNolayout.setVisibility(View.GONE);
            btnBind.setText(mContext.getResources().getString(R.string.bindcar_pin_set));
            btnBind.setChecked(true);
            btnBind.setEnabled(true);
            bindCar(bindCarParent, data);
            isBind = true;
        } else if (status == -100) {
            btnBind.setVisibility(View.GONE);
            btnSwitch.setVisibility(View.GONE);
            bindCarParent.setVisibility(View.GONE);
            arrowNorImg.setVisibility(View.VISIBLE);
            carNolayout.setVisibility(View.GONE);
            unbindSheduleLl.setVisibility(View.VISIBLE);
            unbindSheduleLl.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, MyCarDetailActivity.class);
                intent.putExtra("vin", data.getVin());
                intent.putExtra("index", position);
                intent.putExtra("carSimpleBean", data);
                ((Activity) mContext).startActivityForResult(intent, 12);
            });
        } else {
            // Any other status, including 1 to 3 once the PIN flag is set, is treated as bound:
            // license row and switch button shown, status area hidden.
            carNolayout.setVisibility(View.VISIBLE);
            btnSwitch.setVisibility(View.VISIBLE);
            bindCarParent.setVisibility(View.GONE);
            arrowNorImg.setVisibility(View.VISIBLE);
            btnBind.setVisibility(View.GONE);
            detailLl.setEnabled(true);
            btnSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onItemClick(null, position);
                    }
                }
            });
        }
        // The two placeholder views follow the license row's visibility, so they appear only for
        // bound rows.
        holder.getView(R.id.carNoHolder1).setVisibility(carNolayout.getVisibility());
        holder.getView(R.id.carNoHolder2).setVisibility(carNolayout.getVisibility());
        detailLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early when AppUtils.isFastDoubleClick reports a repeated tap.
                if (AppUtils.isFastDoubleClick()) return;
                Intent intent = new Intent(mContext, MyCarDetailActivity.class);
                intent.putExtra("vin", data.getVin());
                // show_detail is added for every status except -100, matching the unbind entry's
                // intent, which omits it.
                if (status != -100) {
                    intent.putExtra("show_detail", true);
                }
                intent.putExtra("index", position);
                intent.putExtra("carSimpleBean", data);
                ((Activity) mContext).startActivityForResult(intent, 12);
            }
        });


        // isBind lets the formatter tell rows still in the bind flow from the rest.
        MyCarDetailActivity.setMarketNameTv(tvBrandName, tvMarketName, data.getVehicleMarketName(), isBind, data.getVehicleOemCode());
    }

    //--------------------------------车辆认证--------------------------------------------

    //  绑定车辆
    public final void bindCar(View v, VinInfoBean data) {
        // Replaces any listener already on the view, including the logging one set in convert,
        // with one that starts the selection request for this record.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VinRequestHelper.selectCar(mContext, data, null);
            }
        });
    }


    /**
     * 移除同VIN且状态为-100的项，列表中没有该车辆时加入，然后刷新列表
     */
    public void cusNotifyDataSetChanged(VinInfoBean vinInfoBean) {
        // Example: list [X with status -100, Y] and incoming X: the old X is removed, no other X
        // sets isAdd, so X is appended, giving [Y, X]. If a same-VIN entry with another status
        // exists, nothing is added. A null record only refreshes; a null or empty list is replaced
        // by a new list holding just the record.
        if (null != vinInfoBean) {
            boolean isAdd = false;
            if (null != mData && mData.size() > 0) {
                Iterator<VinInfoBean> iterator = mData.iterator();
                while (iterator.hasNext()) {
                    VinInfoBean bean = iterator.next();
                    if (TextUtils.equals(vinInfoBean.getVin(), bean.getVin())) {
                        if (bean.getStatus() == -100) {
                            iterator.remove();
                            continue;
                        }
                        isAdd = true;
                    }
                }
                if (!isAdd) {
                    mData.add(vinInfoBean);
                }
            } else {
                mData = new ArrayList<VinInfoBean>();
                mData.add(vinInfoBean);
            }

        }
        super.notifyDataSetChanged();
    }
}
