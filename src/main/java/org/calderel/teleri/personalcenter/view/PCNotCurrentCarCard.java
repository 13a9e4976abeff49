/*
 * Shows one of four car panels in a single container when the chosen car is not the current one:
 * the user's own car, a car shared through a Bluetooth key, other bound cars still waiting for
 * pin-code check, or a prompt to become an owner. Each show or update method empties the
 * container, inflates its own layout and builds a fresh view holder, so only the last call's panel
 * is visible. Clicks are routed through this card's onClick, and any listener passed in is stored
 * and told which switch was asked for. Lists come from PCHelper caches read at call time.
 */
package org.calderel.teleri.personalcenter.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.oemregister.OemRegistHelper;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DateUtils;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.utils.VinRequestHelper;

/**
 * The view holders, mVinBean and mContext used here are inherited from BaseCarCard and are
 * replaced on every panel rebuild.
 */
public class PCNotCurrentCarCard extends BaseCarCard {
    public FrameLayout mNotCurrentCarInfoContainer;
    /**
     * Set by setMyCarInfo and updateOtherCarView. It stays null until one of them runs, and clicks
     * are then ignored.
     */
    public SwitchCarListener mSwitchCarListener;

    public PCNotCurrentCarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.pc_not_current_car_card, this);
        mNotCurrentCarInfoContainer = (FrameLayout) findViewById(R.id.not_current_car_info);
        setHighLight();
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the ids below map to the listener's flag
        // pairs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.auth_car_bind:
                if (mSwitchCarListener != null) {
                    // Own car gives (true, false), authorized binding gives (false, true) and
                    // other-car exchange gives (false, false).
                    mSwitchCarListener.onSwitch(false, true);
                }
                break;
            case R.id.my_car_exchanges:
                if (mSwitchCarListener != null) {
                    mSwitchCarListener.onSwitch(true, false);
                }
                break;
            case R.id.other_car_exchange:
                if (mSwitchCarListener != null) {
                    mSwitchCarListener.onSwitch(false, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null bean returns before anything is touched, so the earlier panel and listener stay as
     * they were.
     */
    public void setMyCarInfo(VinInfoBean bean, int vinSum , SwitchCarListener listener) {
        if (bean == null) {
            return;
        }
        // A clone is kept, so later changes to the caller's bean do not reach this card.
        mVinBean = (VinInfoBean) bean.clone();
        mSwitchCarListener = listener;
        mNotCurrentCarInfoContainer.removeAllViews();
        View mMyCarInfoView = View.inflate(mContext, R.layout.pc_my_car_info, mNotCurrentCarInfoContainer);
        mMyCarViewHolder = new MyCarViewHolder(mMyCarInfoView);
        mMyCarViewHolder.my_car_status_img.setVisibility(View.GONE);
        mMyCarViewHolder.my_car_icon.setVisibility(View.VISIBLE);
        mMyCarViewHolder.my_car_exchanges.setVisibility(View.VISIBLE);
        mMyCarViewHolder.my_car_exchanges.setOnClickListener(this);
        mMyCarViewHolder.all_car_check_ll.setOnClickListener(this);
        String carType = bean.getVehicleMarketName();
        if (TextUtils.isEmpty(carType)) {
            mMyCarViewHolder.car_type.setText(R.string.common_unknow);
        } else {
            // Only the first two space-separated words are kept when there are three or more. For
            // example, "A B C" shows "A B", while "A B" is shown whole.
            String temp[] = carType.split(" ");
            if (temp.length < 3) {
                mMyCarViewHolder.car_type.setText(carType);
            } else {
                mMyCarViewHolder.car_type.setText(TextUtils.concat(temp[0], " ", temp[1]));
            }
        }
        // A null or empty plate number shows the "not set" text.
        if (bean.getVehicleNumber() != null && !TextUtils.isEmpty(bean.getVehicleNumber())) {
            mMyCarViewHolder.car_lisence.setText(bean.getVehicleNumber());
        } else {
            mMyCarViewHolder.car_lisence.setText("未设置");
        }
        // The count goes into the plural string only above one. With vinSum 3 the my_vehicle2
        // format gets 3, while 0 or 1 use the plain label.
        if (vinSum > 1) {
            mMyCarViewHolder.my_car_icon.setText(getResources().getString(R.string.my_vehicle2, vinSum));
        } else{
            mMyCarViewHolder.my_car_icon.setText(getResources().getString(R.string.my_vehicle));
        }
        int status = PCHelper.isCarChecking();
        // Checking status 1 or -100 picks the main style, and any other value picks the bind-more
        // style.
        if(status==1||status==-100){
            mMyCarViewHolder.all_car_check.getDecorator().setStyleType("pc_car_main");
        } else{
            mMyCarViewHolder.all_car_check.getDecorator().setStyleType("pc_bindcar_more");
        }
        int unCheckVinNum = PCHelper.getCheckStatusSize();
        // A positive count shows "N car binding checks unfinished", for example 2 gives
        // "2辆绑车认证未完成". Zero or less falls back to the check-all text.
        if (unCheckVinNum > 0) {
            mMyCarViewHolder.all_car_check.setText(String.format("%d辆绑车认证未完成", unCheckVinNum));
        } else {
            mMyCarViewHolder.all_car_check.setText(R.string.check_all);
        }
    }

    /**
     * Does nothing, and does not touch visibility, when the other-car cache is empty, the bean is
     * null, the VIN is empty, or no cached key has this VIN.
     */
    public void setOtherCarInfo(VinInfoBean bean, SwitchCarListener listener) {
        List<ListBluetoothKeyData> saveCarList = PCHelper.getOtherCarCache();
        if (!AppUtils.isEmpty(saveCarList) && bean != null && !TextUtils.isEmpty(bean.getVin())) {
            setVisibility(View.VISIBLE);
            mVinBean = (VinInfoBean) bean.clone();
            ListBluetoothKeyData currentKeyData = null;
            String vin = bean.getVin();
            // The first cached key whose VIN equals the bean's VIN is used.
            for (ListBluetoothKeyData data : saveCarList) {
                if (vin.equals(data.getVin())) {
                    currentKeyData = data;
                    break;
                }
            }
            if (currentKeyData == null) {
                return;
            }
            updateOtherCarView(currentKeyData, saveCarList, listener);
        }
    }

    /**
     * Builds the shared-car panel from one key record. Nothing happens when the key is null or the
     * list is empty.
     */
    public void updateOtherCarView(ListBluetoothKeyData currentKeyData, List<ListBluetoothKeyData> otherKeyList, SwitchCarListener listener) {
        if (currentKeyData != null && !AppUtils.isEmpty(otherKeyList)) {
            setVisibility(View.VISIBLE);
            mSwitchCarListener = listener;
            mNotCurrentCarInfoContainer.removeAllViews();
            View mOtherCarInfoView = View.inflate(mContext, R.layout.pc_other_car_info, mNotCurrentCarInfoContainer);
            mOtherCarViewHolder = new OtherCarViewHolder(mOtherCarInfoView);

            // When an authorized binding exists, the auth details are shown and the bind row is
            // hidden; otherwise the reverse.
            boolean bindCar = PCHelper.isAuthCarBinding(currentKeyData.getVin());
            mOtherCarViewHolder.auth_detail_ll.setVisibility(bindCar ? View.VISIBLE : View.GONE);
            mOtherCarViewHolder.bind_authcar_ll.setVisibility(bindCar ? View.GONE : View.VISIBLE);
            // Only an enabled bind button gets the click handler, so a disabled one never reaches
            // onClick.
            if (PCHelper.isEnableStatus(currentKeyData)) {
                mOtherCarViewHolder.auth_car_bind.setEnabled(false);
            } else {
                mOtherCarViewHolder.auth_car_bind.setEnabled(true);
                mOtherCarViewHolder.auth_car_bind.setOnClickListener(this);
            }

            int otherVinsSum = otherKeyList.size();
            // The size check comes after the empty guard, so for any list that reaches here it
            // holds and the check row is shown.
            if (otherVinsSum >= 1) {
                mOtherCarViewHolder.other_car_check.setVisibility(View.VISIBLE);
                mOtherCarViewHolder.other_car_check_ll.setOnClickListener(this);
                mOtherCarViewHolder.other_car_check_arrow.setVisibility(View.VISIBLE);
            } else {
                mOtherCarViewHolder.other_car_check.setVisibility(View.GONE);
                mOtherCarViewHolder.other_car_check_arrow.setVisibility(View.GONE);
            }

            // The label gets a count only above one, for example 4 keys gives the
            // bluetooth_other_car2 text with 4. A single key keeps the layout's label.
            if (otherVinsSum > 1) {
                mOtherCarViewHolder.other_car_icon.setText(getResources().getString(R.string.bluetooth_other_car2, otherKeyList.size()));
            }
            mOtherCarViewHolder.other_car_icon.setVisibility(View.VISIBLE);
            mOtherCarViewHolder.other_car_exchange.setVisibility(View.VISIBLE);
            mOtherCarViewHolder.other_car_exchange.setOnClickListener(this);
            mOtherCarViewHolder.other_car_auth_status.setVisibility(View.VISIBLE);

            if (UserRelationManager.isUserNormal()) {
                mOtherCarViewHolder.other_car_icon.setVisibility(View.VISIBLE);
                mOtherCarViewHolder.other_car_exchange.setVisibility(View.VISIBLE);
                mOtherCarViewHolder.other_car_exchange.setEnabled(false);
            }
            mOtherCarViewHolder.current_phone.setText(currentKeyData.getOwner_mobile());
            // A null or empty licence shows the "not set" text.
            if (currentKeyData.getLicense_no() != null && !TextUtils.isEmpty(currentKeyData.getLicense_no())) {
                mOtherCarViewHolder.other_car_license.setText(currentKeyData.getLicense_no());
            } else {
                mOtherCarViewHolder.other_car_license.setText("未设置");
            }

            setCarStatus(currentKeyData, mOtherCarViewHolder.other_car_auth_status);

            // Privilege 0, 1 and 2 each pick an authority string. Any other value leaves the
            // layout's text.
            if (currentKeyData.getKey_privilege() == 0) {
                mOtherCarViewHolder.other_car_auth.setText(R.string.full_auth_type_2);
            } else if (currentKeyData.getKey_privilege() == 1) {
                mOtherCarViewHolder.other_car_auth.setText(R.string.authority_unlock_lock);
            } else if (currentKeyData.getKey_privilege() == 2) {
                mOtherCarViewHolder.other_car_auth.setText(R.string.authority_unlockback);
            }
            StringBuilder stringBuilder=new StringBuilder(getResources().getString(R.string.value_time));
            // An end time of 0 gives the "always" text. Otherwise both times are formatted and
            // joined by "-".
            if (currentKeyData.getKey_end_time() == 0) {
                stringBuilder.append(getResources().getString(R.string.always));
            } else {
                stringBuilder.append(DateUtils.getYYMMddPointFormat(currentKeyData.getKey_start_time()));
                stringBuilder.append("-");
                stringBuilder.append(DateUtils.getYYMMddPointFormat(currentKeyData.getKey_end_time()));
            }
            mOtherCarViewHolder.other_car_auth_date.setText(stringBuilder);

            // This sets the final enabled state of the exchange button: it needs the key to be
            // enabled and the user not to be a normal user. It overrides the earlier
            // setEnabled(false) for normal users with the same result.
            mOtherCarViewHolder.other_car_exchange.setEnabled(currentKeyData.getIs_enable() && !UserRelationManager.isUserNormal());

            // The cache lookup runs only when no bean is held. setOtherCarInfo clones one before
            // calling, so it skips this.
            if (mVinBean == null) {
                List<VinInfoBean> vinList = PCHelper.getVinListCache();
                String vin = currentKeyData.getVin();
                // There is no break, so when several cached beans share the VIN the last one is
                // cloned. With no match an empty bean is made, so the setters below always have a
                // target.
                for (VinInfoBean vinInfoBean : vinList) {
                    if (vin.equals(vinInfoBean.getVin())) {
                        VinInfoBean tempBean = vinInfoBean;
                        mVinBean = (VinInfoBean) tempBean.clone();
                    }
                }
                if (mVinBean == null) {
                    mVinBean = new VinInfoBean();
                }
            }
            mVinBean.setVin(currentKeyData.getVin());
            // The held bean is marked with relation "2" and the key's VIN, whatever it held
            // before.
            mVinBean.setRelation("2");
        }
    }

    /**
     * Shows bound cars that still lack a pin-code check. A null list returns early and leaves the
     * old panel.
     */
    public void updateOtherBindCarView(List<ListBluetoothKeyData> keyList) {
        if (keyList == null) {
            return;
        }
        mNotCurrentCarInfoContainer.removeAllViews();
        View bindCarInfoView = View.inflate(mContext, R.layout.pc_other_bind_car_info, mNotCurrentCarInfoContainer);
        mBindCarViewHolder = new BindCarViewHolder(bindCarInfoView);
        // The count label is filled only for more than one key.
        if(keyList.size()>1){
            mBindCarViewHolder.other_car_icon.setText(getResources().getString(R.string.bluetooth_other_car2, keyList.size()));
        }
        int unBindCarSum = 0;
        List<VinInfoBean> vinList = PCHelper.getVinListCache();
        // Each cached VIN bean is paired with its first matching key, and the break below stops
        // after that key. Every match rewrites the one shared row and its click listener, so the
        // row ends up showing the last match. For example, 3 keys and 2 matching beans give a
        // count of 2 and a row for the second bean.
        for (VinInfoBean vinBean : vinList) {
            for (final ListBluetoothKeyData keyData : keyList) {
                // A VIN counts only when it has a key here and its pin-code flag is false.
                if (keyData.getVin().equals(vinBean.getVin()) && !vinBean.isVehiclePinCodeFlag()) {
                    if (PCHelper.isEnableStatus(keyData)) {
                        mBindCarViewHolder.bind_car_btn.setEnabled(false);
                    } else {
                        mBindCarViewHolder.bind_car_btn.setEnabled(true);
                    }
                    mBindCarViewHolder.current_phone.setText(keyData.getOwner_mobile());

                    if (vinBean.getVehicleNumber() != null && !TextUtils.isEmpty(vinBean.getVehicleNumber())) {
                        mBindCarViewHolder.other_car_license.setText(vinBean.getVehicleNumber());
                    } else {
                        mBindCarViewHolder.other_car_license.setText("未设置");
                    }
                    setCarStatus(keyData, mBindCarViewHolder.bind_car_auth_status);
                    // The bean is copied into a final local so the click listener captures this
                    // loop's bean.
                    final VinInfoBean bean = vinBean;
                    mBindCarViewHolder.bind_car_btn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Taps within 1500 ms of the previous one are dropped.
                            if (AppUtils.isFastDoubleClick(1500L)) {
                                return;
                            }
                            // The auth-code check runs first. Only on success is the bean fetched
                            // fresh by VIN and the car selected, so the selection uses the cached
                            // data rather than the captured copy.
                            OemRegistHelper.authCodeCheckNew((Activity) mContext, bean, "oem_regist_selectauthcode", new OemRegistHelper.OemRegistCallBack() {
                                @Override
                                public void onSuccess() {
                                    VinInfoBean selectBean = PCHelper.getVinInfoBean(bean.getVin());
                                    VinRequestHelper.selectCar(mContext, selectBean, null);
                                }
                            });
                        }
                    });
                    unBindCarSum += 1;
                    break;
                }
            }
        }
        // The check row and arrow show, and the row becomes clickable, only when at least one VIN
        // matched.
        if (unBindCarSum > 0) {
            mBindCarViewHolder.other_car_check.setVisibility(View.VISIBLE);
            mBindCarViewHolder.other_car_check_arrow.setVisibility(View.VISIBLE);
            mBindCarViewHolder.bind_car_check_ll.setOnClickListener(this);
        } else {
            mBindCarViewHolder.other_car_check.setVisibility(View.GONE);
            mBindCarViewHolder.other_car_check_arrow.setVisibility(View.GONE);
        }
    }

    /* 设置车辆状态样式 */
    public final void setCarStatus(ListBluetoothKeyData keyData, TextView statusTextView) {
        // Checks run in order, so status 6 wins even for an enabled key. Next comes the enable
        // flag, then status 3, and every other disabled status falls through to the last branch.
        if (keyData != null && statusTextView != null) {
            if (keyData.getStatus() == 6) {
                statusTextView.setText(mContext.getResources().getString(R.string.overdue));
                statusTextView.setBackground(mContext.getResources().getDrawable(R.drawable.pc_auth_status_shixiao_shape));
            } else if (keyData.getIs_enable()) {
                statusTextView.setText(mContext.getResources().getString(R.string.auth_use));
                statusTextView.setBackground(mContext.getResources().getDrawable(R.drawable.pc_auth_status_qiyong_shape));
            } else {
                if (keyData.getStatus() == 3) {
                    statusTextView.setText(mContext.getResources().getString(R.string.auth_enable));
                    statusTextView.setBackground(mContext.getResources().getDrawable(R.drawable.pc_auth_status_jinyong_shape));
                } else {
                    statusTextView.setText(mContext.getResources().getString(R.string.bluetooth_disableing));
                    statusTextView.setBackground(mContext.getResources().getDrawable(R.drawable.pc_auth_status_jinyongzhong_shape));
                }
            }
        }
    }

    /**
     * Shows the become-owner panel and counts the given beans whose relation is "1" for the count
     * label.
     */
    public void showBecomeOwnerView(List<VinInfoBean> vinInfoBeen) {
        mNotCurrentCarInfoContainer.removeAllViews();
        View mBecomeCarInfoView = View.inflate(mContext, R.layout.pc_become_car_owner, mNotCurrentCarInfoContainer);
        mBecomeCarViewHolder = new BecomeCarViewHolder(mBecomeCarInfoView);
        mBecomeCarViewHolder.all_car_check.setOnClickListener(this);
        mBecomeCarViewHolder.all_car_check_arrow.setOnClickListener(this);
        mBecomeCarViewHolder.btn.setOnClickListener(this);
        mBecomeCarViewHolder.become_car_ll.setVisibility(View.VISIBLE);
        int carSum=0;
        for (VinInfoBean bean: vinInfoBeen) {
            // getRelation() is dereferenced directly, so each bean in the list needs a non-null
            // relation.
            if(bean.getRelation().equals("1")){
                carSum++;
            }
        }
        if(carSum>1){
            mBecomeCarViewHolder.my_car_icon.setText(getResources().getString(R.string.my_vehicle2, carSum));
        }
        // The check-all entry is hidden when the cached VIN list is null or empty. The style and
        // text below are still set on the hidden view.
        if (PCHelper.getVinListCache() == null || PCHelper.getVinListCache().size() == 0) {
            mBecomeCarViewHolder.all_car_check.setVisibility(View.GONE);
        }

        int status = PCHelper.isCarChecking();
        if(status==1||status==-100){
            mBecomeCarViewHolder.all_car_check.getDecorator().setStyleType("pc_car_main");
        } else{
            mBecomeCarViewHolder.all_car_check.getDecorator().setStyleType("pc_bindcar_more");
        }
        // The text is set only for status 1, -100, 0 or 2. Any other value keeps the text from the
        // layout.
        if (status == 1 || status == -100) {
            mBecomeCarViewHolder.all_car_check.setText(mContext.getResources().getString(R.string.check_all));
        } else if (status == 0 || status == 2) {
            // The 0 and 2 branch also recolors the entry before choosing between the unfinished
            // count and the check-all text.
            setAllCheckColor();
            int unCheckVinNum = PCHelper.getCheckStatusSize();
            if (unCheckVinNum > 0) {
                mBecomeCarViewHolder.all_car_check.setText(String.format("%d辆绑车认证未完成", unCheckVinNum));
            } else {
                mBecomeCarViewHolder.all_car_check.setText(R.string.check_all);
            }
        }
    }

    /**
     * Works only on the become-owner holder, so it must run after showBecomeOwnerView builds that
     * holder. It colors the text green only when the user's relation is empty.
     */
    public final void setAllCheckColor() {
        if (TextUtils.isEmpty(UserRelationManager.getRelation())) {
            mBecomeCarViewHolder.all_car_check.setTextColor(mContext.getResources().getColor(R.color.green_primary));
        }
    }

    public interface SwitchCarListener {
        /**
         * The flags are true,false for the own car, false,true for authorized binding, and
         * false,false for exchanging to another car.
         */
        void onSwitch(boolean isMyCar, boolean isAuthBind);
    }
}
