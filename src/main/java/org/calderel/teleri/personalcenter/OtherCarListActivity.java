/*
 * Shows the Bluetooth keys the user holds for other owners' cars, read from a serialized list in
 * the intent, and lets the user switch to one. initData builds one bean per key, filling model
 * name and relation from the cached vin list. When the user has a grant, the key for the account's
 * current vin becomes mHeaderData, which initHeaderView draws as a header card instead of a row. A
 * tap either passes the authorization-code check and selects the car, or goes through switchCar's
 * confirm dialog, which records the vin and returns RESULT_OK.
 */
package org.calderel.teleri.personalcenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.bean.VehicleInfoAReqBean;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.executor.inter.ErrorCallBack;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.oemregister.OemRegistHelper;
import org.calderel.teleri.personalcenter.bean.OtherCarListBean;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DateUtils;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.ui.widget.CustomDialog;
import org.calderel.teleri.ui.widget.itemdecoration.DividerItemDecoration;
import org.calderel.teleri.utils.VinRequestHelper;

import ultra.ptr.listener.OnRefreshListener;
import ultra.ptr.widget.PtrRecyclerView;

public class OtherCarListActivity extends SimpleBaseActivity {
    public OtherCarListAdapter mAdapter;
    /**
     * Every key as a bean, in intent order. The exception is the header car, when found, which is
     * moved to index 0; the row-tap handler indexes into this list.
     */
    public ArrayList<OtherCarListBean> mData = new ArrayList<>();
    /**
     * Rows handed to the adapter: a copy of mData without the header car.
     */
    public ArrayList<OtherCarListBean> mAdapterData = new ArrayList<>();
    /**
     * The key whose vin matches the account's current vin. It is null when the user has no grant
     * or no vin matched, and then no header is added.
     */
    public OtherCarListBean mHeaderData;
    public PtrRecyclerView mPtrRecyclerView;
    /**
     * Set only after a successful switch, so that onBackPressed reports RESULT_OK.
     */
    public boolean isRefresh;

    /**
     * Starts true and is read by onResume. The local variable of the same name in initHeaderView
     * does not change it.
     */
    public boolean isPinSet = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_car_list);
        // initView must run first because initData sets the adapter on mPtrRecyclerView, which
        // initView looks up.
        initView();
        initData();
    }

    public final void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        setTitle(R.string.bluetooth_other_car);

        mPtrRecyclerView = (PtrRecyclerView) findViewById(R.id.ptrRecyclerView);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this);
        dividerItemDecoration.setDividerSpace(DisplayUtil.dip2px(10));
        // Color 0 is fully transparent, so the divider only adds 10dp of spacing between rows.
        dividerItemDecoration.setDividerColor(0);
        mPtrRecyclerView.getRefreshableView().addItemDecoration(dividerItemDecoration);

        mPtrRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only requests fresh vin data and stops the spinner on either callback; the list
                // itself is not rebuilt here.
                MainPresenter.getInstance().refreshVinFromServer
                        (new ErrorCallBack() {
                            @Override
                            public void onError() {
                                mPtrRecyclerView.onRefreshComplete();
                            }

                            @Override
                            public void directResponse(String resp) {
                                mPtrRecyclerView.onRefreshComplete();
                            }
                        });
            }
        });
    }

    public final void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras or an empty key list there is nothing to show, so the screen closes at
        // once.
        if (bundle == null) {
            finish();
            return;
        }
        ArrayList<ListBluetoothKeyData> listBluetoothKeyData =
                (ArrayList<ListBluetoothKeyData>) bundle.getSerializable(
                        "other_car_blue_data");
        if (AppUtils.isEmpty(listBluetoothKeyData)) {
            finish();
            return;
        }
        mData.clear();

        // With more than one key the title carries the count. For example, three keys format
        // bluetooth_other_car2 with 3.
        if (listBluetoothKeyData.size() > 1) {
            setTitle(getResources().getString(R.string.bluetooth_other_car2, listBluetoothKeyData
                    .size()));
        }
        List<VinInfoBean> vinListCache = PCHelper.getVinListCache();
        VinInfoBean vinInfoBean = null;
        for (ListBluetoothKeyData bluetoothKeyData : listBluetoothKeyData) {
            OtherCarListBean bean = new OtherCarListBean();
            bean.setBluetoothKeyData(bluetoothKeyData);
            // getVinBean returns an empty VinInfoBean when the vin is not cached, so the two
            // getters below are called on a real object.
            vinInfoBean = getVinBean(bluetoothKeyData.getVin(), vinListCache);
            bean.setModel_name(vinInfoBean.getVehicleModelName());
            bean.setRelation("" + vinInfoBean.getRelation());
            mData.add(bean);
        }

        // Looks for the key of the account's current vin. The first match is moved to the front of
        // mData and kept as mHeaderData, and the search stops there.
        if (UserRelationManager.isUserGrant()) {
            String vin = Framework.getAccountInject().getVin();
            for (int i = 0; i < mData.size(); i++) {
                OtherCarListBean data = mData.get(i);
                if ((data == null) || (vin.equals(data.getBluetoothKeyData().getVin()))) {
                    mHeaderData = data;
                    mData.remove(i);
                    mData.add(0, mHeaderData);
                    break;
                }
            }
        }

        mAdapterData.clear();
        mAdapterData.addAll(mData);
        // When granted, index 0 is dropped only if it is the header car. If no vin matched, every
        // car stays in the list and no header is shown.
        if (UserRelationManager.isUserGrant() && !AppUtils.isEmpty(mAdapterData)
                && mAdapterData.get(0) == mHeaderData) {
            mAdapterData.remove(0);
        }

        // switchCar treats pos as counting the header row. mData still holds the header car at
        // index 0, so mData.get(pos) lines up with the rows without an offset, whereas switchCar
        // subtracts one to index mAdapterData.
        mAdapter = new OtherCarListAdapter(this, mAdapterData, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int pos) {
                // A non-null view goes through the authorization-code check and selects the car
                // directly. A null view hands the position to switchCar's confirm dialog instead.
                if (view != null) {//共享车辆点击效果
                    // Taps within 1500 ms of the previous one are ignored.
                    if (AppUtils.isFastDoubleClick(1500)) {
                        return;
                    }
                    final String vin = mData.get(pos).getBluetoothKeyData().getVin();
                    final VinInfoBean vinBean = PCHelper.getVinInfoBean(vin);
                    OemRegistHelper.authCodeCheckNew(OtherCarListActivity.this, vinBean,
                            "oem_regist_selectauthcode", new OemRegistHelper.OemRegistCallBack() {
                                @Override
                                public void onSuccess() {
                                    // The VinInfoBean is looked up again after the check succeeds,
                                    // so selectCar gets whatever the cache holds at that point
                                    // rather than the earlier vinBean.
                                    VinInfoBean vinInfo = PCHelper.getVinInfoBean(vin);
                                    VinRequestHelper.selectCar(OtherCarListActivity.this, vinInfo,
                                            null);
                                    finish();
                                }
                            });
                } else {
                    switchCar(pos);
                }
            }
        });
        // Must come after the adapter is created, since the header is added through mAdapter.
        initHeaderView();

        mPtrRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the screen on return only when isPinSet is false and the activity is not already
        // finishing or destroyed.
        if (!isPinSet && !isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    public final void initHeaderView() {
        if (mHeaderData == null) {
            return;
        }
        View view = View.inflate(this, R.layout.other_car_detail, null);
        View v = view.findViewById(R.id.black_bg);
        v.setVisibility(View.VISIBLE);

        TextView tvUserName = (TextView) view.findViewById(R.id.tv_username);
        TextView tvCardNo = (TextView) view.findViewById(R.id.tv_car_card);
        TextView tvAuthType = (TextView) view.findViewById(R.id.tv_auth_type);
        TextView tvStartTime = (TextView) view.findViewById(R.id.tv_start_time);
        TextView tvBrand = (TextView) view.findViewById(R.id.tv_brand_name);
        TextView tvMarket = (TextView) view.findViewById(R.id.tv_market_name);
        TextView tvAuthStatus = (TextView) view.findViewById(R.id.other_car_auth_status);
        TextView tvJinyongzhong = (TextView) view.findViewById(R.id.jinyongzhong_notice);
        BanmaButton bindCarBtn = (BanmaButton) view.findViewById(R.id.bind_car_btn);
        RelativeLayout bindCarRl = (RelativeLayout) view.findViewById(R.id.bind_car_rl);
        LinearLayout carDetailLl = (LinearLayout) view.findViewById(R.id.car_detail_ll);

        // The disabling notice starts hidden; only the last status branch below shows it.
        tvJinyongzhong.setVisibility(View.GONE);
        VehicleInfoAReqBean vehicleInfoAReqBean = MainPresenter.getInstance().getVehicleInfoBean();
        VinInfoBean vinInfoBean = PCHelper.getVinInfoBean(Framework.getAccountInject().getVin());
        // Read for the account's current vin, which is the same car as mHeaderData. Together with
        // the bind status, it picks between the bind entry and the detail card.
        boolean isPinSet = vinInfoBean.isVehiclePinCodeFlag();
        // 绑定状态为1、2、3且未设置PIN码时显示绑定入口，否则显示车辆详情
        if ((vehicleInfoAReqBean.getVehicleBindStatus() == 3 ||
                vehicleInfoAReqBean.getVehicleBindStatus() == 1 ||
                vehicleInfoAReqBean.getVehicleBindStatus() == 2) && !isPinSet) {
            bindCarRl.setVisibility(View.VISIBLE);
            carDetailLl.setVisibility(View.GONE);
            tvAuthStatus.setVisibility(View.GONE);
            // In the bind view, the brand line shows the owner's mobile and the market line shows
            // the current vehicle's market name.
            tvBrand.setText(mHeaderData.getBluetoothKeyData().getOwner_mobile());
            tvMarket.setText(vehicleInfoAReqBean.getVehicleMarketName());
            bindCarBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.isFastDoubleClick(1500)) {
                        return;
                    }
                    final String vin = mHeaderData.getBluetoothKeyData().getVin();
                    final VinInfoBean vinBean = PCHelper.getVinInfoBean(vin);
                    OemRegistHelper.authCodeCheckNew(OtherCarListActivity.this, vinBean,
                            "oem_regist_selectauthcode", new OemRegistHelper.OemRegistCallBack() {
                                @Override
                                public void onSuccess() {
                                    VinInfoBean vinInfo = PCHelper.getVinInfoBean(vin);
                                    VinRequestHelper.selectCar(OtherCarListActivity.this, vinInfo,
                                            null);
                                    finish();
                                }
                            });
                }
            });
        } else {
            bindCarRl.setVisibility(View.GONE);
            carDetailLl.setVisibility(View.VISIBLE);
            tvAuthStatus.setVisibility(View.VISIBLE);

            String marketName = "";

            // vinInfoBean1 is null-checked, so an uncached vin falls back to the unknown labels.
            VinInfoBean vinInfoBean1 = PCHelper.getVinInfoBean(mHeaderData.getBluetoothKeyData()
                    .getVin());

            if (vinInfoBean1 != null) {
                marketName = vinInfoBean1.getVehicleMarketName();
            }

            if (TextUtils.isEmpty(marketName)) {
                tvBrand.setText(getResources().getString(R.string.common_unknow));
                tvMarket.setText(getResources().getString(R.string.common_unknow));
            } else {
                // Split on single spaces. A name of three or more words, such as "A B C D", shows
                // "A B" as brand and "C" as market, dropping later words; shorter names appear
                // whole in both lines.
                String[] split = marketName.split(" ");
                if (split.length < 3) {
                    tvBrand.setText(marketName);
                    tvMarket.setText(marketName);
                } else {
                    tvBrand.setText(TextUtils.concat(split[0], " ", split[1]));
                    tvMarket.setText(split[2]);
                }
            }

            ListBluetoothKeyData listBluetoothKeyData = mHeaderData.getBluetoothKeyData();
            tvUserName.setText(listBluetoothKeyData.getOwner_mobile());
            if (TextUtils.isEmpty(listBluetoothKeyData.getLicense_no())) {
                tvCardNo.setText(getResources().getString(R.string.card_no_setting));
            } else {
                tvCardNo.setText(listBluetoothKeyData.getLicense_no());
            }
            // An end time of 0 means no expiry. Otherwise both ends are shown as start-end dates.
            if (listBluetoothKeyData.getKey_end_time() == 0) {
                tvStartTime.setText(getResources().getString(R.string.always));
            } else {
                StringBuilder startTimeBuilder = new StringBuilder();
                startTimeBuilder.append(DateUtils.getYYMMddPointFormat(listBluetoothKeyData
                        .getKey_start_time())).append("-").append(
                        DateUtils.getYYMMddPointFormat(listBluetoothKeyData.getKey_end_time()));
                tvStartTime.setText(startTimeBuilder);
            }
            // Privilege values 0, 1 and 2 map to the full, half and minimum labels; any other
            // value leaves the layout's text.
            if (listBluetoothKeyData.getKey_privilege() == 0) {
                tvAuthType.setText(R.string.full_auth_type_2);
            } else if (listBluetoothKeyData.getKey_privilege() == 1) {
                tvAuthType.setText(R.string.half_auth_type);
            } else if (listBluetoothKeyData.getKey_privilege() == 2) {
                tvAuthType.setText(R.string.min_auth_type_2);
            }
            // Checked in order. Status 6 wins over the enabled flag, and an enabled key wins over
            // status 3. Any other key reaches the last branch, the only one that shows the
            // disabling notice.
            if (listBluetoothKeyData.getStatus() == 6) {
                tvAuthStatus.setText(getResources().getString(R.string.cardbag_item_linetext));
                tvAuthStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable
                        .pc_auth_status_shixiao_shape));
            } else if (listBluetoothKeyData.getIs_enable()) {
                tvAuthStatus.setText(getResources().getString(R.string.auth_use));
                tvAuthStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable
                        .pc_auth_status_qiyong_shape));
            } else if (3 == listBluetoothKeyData.getStatus()) {
                tvAuthStatus.setText(getResources().getString(R.string.auth_enable));
                tvAuthStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable
                        .pc_auth_status_jinyong_shape));
            } else if (3 != listBluetoothKeyData.getStatus()) {
                tvAuthStatus.setText(getResources().getString(R.string.bluetooth_disableing));
                tvJinyongzhong.setVisibility(View.VISIBLE);
                tvAuthStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable
                        .pc_auth_status_jinyongzhong_shape));
            }
        }
        mAdapter.addHeaderView(view);
    }

    public final void switchCar(int position) {
        final CustomDialog dialog = new CustomDialog(this);
        dialog.show();
        int positionIdx = position;
        // Adapter positions count the header row, so one is taken off when a header exists. For
        // example, with a header, position 2 maps to mAdapterData index 1.
        if (mAdapter.getHeadersCount() > 0) {
            positionIdx--;
        }
        final OtherCarListBean otherCarListBean = mAdapterData.get(positionIdx);
        final VinInfoBean vinInfoBean = PCHelper.getVinInfoBean(otherCarListBean
                .getBluetoothKeyData().getVin());
        dialog.setMessage(getString(R.string.switch_to_current_car,
                otherCarListBean.getModel_name()));
        dialog.setPositiveButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                VinRequestHelper.selectCar(OtherCarListActivity.this, vinInfoBean,
                        new VinRequestHelper.CarSelectListener() {
                            @Override
                            public void onSuccess(int resultCode) {
                                // Only result code 1 counts as success. Any other code leaves the
                                // dialog closed and the screen open.
                                if (resultCode == 1) {
                                    isRefresh = true;
                                    switchVin(vinInfoBean.getVin());
                                    // Goes through onBackPressed so that RESULT_OK is set before
                                    // finishing.
                                    onBackPressed();
                                }
                            }
                        });
            }
        });
    }

    public final void switchVin(String vin) {
        // Empty or null vins are ignored, leaving the stored vin unchanged.
        if (!TextUtils.isEmpty(vin)) {
            PCHelper.setOtherCarOwnerVin(vin);
        }
    }

    @Override
    public void onBackPressed() {
        // Without a successful switch no result is set, so the caller sees the default
        // RESULT_CANCELED.
        if (isRefresh) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * Linear search by vin; vin must be non-null because equals is called on it. Returns a new
     * empty VinInfoBean instead of null when nothing matches.
     */
    public final VinInfoBean getVinBean(String vin, List<VinInfoBean> vinInfoBeanList) {
        for (VinInfoBean vinInfoBean : vinInfoBeanList) {
            if (vin.equals(vinInfoBean.getVin())) {
                return vinInfoBean;
            }
        }
        return new VinInfoBean();
    }
}
