/*
 * Shows the current car in the personal center in one of three forms: the user's own car, a car
 * reached through a shared Bluetooth key, or a prompt to become an owner. Each form clears
 * mCurrentCarInfoContainer or mOwnerBecomeCarContainer, inflates a fresh layout into it and stores
 * a new view holder. The own-car and shared-key forms also set mVinBean, and its relation tells
 * updateCarNumber which holder to refresh. Car lists and check counts come from PCHelper caches
 * and the PC fragment. The shared-key form is drawn with a delay: updateOtherCarView(data) stores
 * the data and arms a Handler, which calls the no-argument updateOtherCarView three seconds later.
 */
package org.calderel.teleri.personalcenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.model.style.ImageBase;
import org.calderel.teleri.ui.model.style.ImageView;
import org.calderel.teleri.ui.theme.ThemeManager;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DateUtils;
import org.calderel.teleri.ui.utils.UserRelationManager;

public class PCCurrentCarCard extends BaseCarCard {

    /**
     * Created lazily on the first shared-key update and reused for later ones.
     */
    public UpdateOtherCarViewHandler mUpdateOtherCarViewHandler;
    public FrameLayout mCurrentCarInfoContainer;
    public FrameLayout mOwnerBecomeCarContainer;
    public View pcFliwLl;
    /**
     * Holds the latest shared-key data, so the delayed render shows whatever arrived last.
     */
    public ListBluetoothKeyData bluetoothKeyData;

    public PCCurrentCarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.pc_current_car_card, this);
        mCurrentCarInfoContainer = (FrameLayout) findViewById(R.id.current_car_info);
        mOwnerBecomeCarContainer = (FrameLayout) findViewById(R.id.owner_become_car_fl);
        pcFliwLl = findViewById(R.id.pc_fliw_ll);
        setHighLight();
    }

    public void setPcFliwLlVisibility(boolean visible) {
        pcFliwLl.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置爱车信息：车牌号、车型
     */
    public void setMyCarInfo(VinInfoBean vinInfo, int carSize) {
        mVinBean = (VinInfoBean) vinInfo.clone();
        mCurrentCarInfoContainer.setVisibility(VISIBLE);
        // Clearing before inflating keeps a single info layout in the container across repeated
        // calls.
        mCurrentCarInfoContainer.removeAllViews();
        mOwnerBecomeCarContainer.setVisibility(GONE);
        pcFliwLl.setVisibility(VISIBLE);
        View view = View.inflate(mContext, R.layout.pc_my_car_info, mCurrentCarInfoContainer);
        mMyCarViewHolder = new MyCarViewHolder(view);
        // If the theme has no "ImageView@pc_car_current" style, or that style names no image, the
        // bundled drawable is set as background. Otherwise the themed bitmap loads through a
        // callback and becomes the image when it is non-null.
        final ImageView imageInfo = (ImageView) ThemeManager.getTheme().getStyle("ImageView@pc_car_current");
        if (imageInfo == null || TextUtils.isEmpty(imageInfo.getImage_normal())) {
            mMyCarViewHolder.my_car_status_img.setBackgroundResource(R.drawable.pc_pic_tips_current);
        } else {
            imageInfo.getBitmap(imageInfo.getImage_normal(), new ImageBase.OnLoadBitmapListener() {
                @Override
                public void OnLoadBitmap(Bitmap bitmap) {
                    if (bitmap != null) {
                        if (mMyCarViewHolder.my_car_status_img != null) {
                            mMyCarViewHolder.my_car_status_img.setImageBitmap(bitmap);
                        }
                    }
                }
            });
        }
        mMyCarViewHolder.my_car_status_img.setVisibility(VISIBLE);

        mMyCarViewHolder.all_car_check_ll.setOnClickListener(this);

        // A carSize above 1 fills my_vehicle2 with the count; for example, 3 cars puts 3 into that
        // string. A carSize of 0 or 1 uses the plain label.
        if (carSize > 1) {
            String carSizeStr = getResources().getString(R.string.my_vehicle2, carSize);
            mMyCarViewHolder.my_car_icon.setText(carSizeStr);
        } else {
            mMyCarViewHolder.my_car_icon.setText(getResources().getString(R.string.my_vehicle));
        }

        setCarTypeText(mMyCarViewHolder.car_type, mMyCarViewHolder.car_lisence, vinInfo);
        int isChecking = PCHelper.isCarChecking();
        // Same style and count rules as the become-owner view, but here the text is set for every
        // isChecking value and no green tint is applied.
        mMyCarViewHolder.all_car_check.getDecorator().setStyleType(isChecking == 1 || isChecking == -100 ? "pc_car_main" : "pc_bindcar_more");
        int size = PCHelper.getCheckStatusSize();
        if (size > 0) {
            mMyCarViewHolder.all_car_check.setText(String.format("%d辆绑车认证未完成", size));
        } else {
            mMyCarViewHolder.all_car_check.setText(R.string.check_all);
        }
    }

    /**
     * 有蓝牙且绑车列表不为空
     * */
    public void setOtherCarInfo(VinInfoBean vinInfo) {
        // Finds the cached shared-key entry whose VIN matches vinInfo and schedules only the first
        // match. Nothing happens if the cache is empty, vinInfo is null, or its VIN is empty or
        // unmatched.
        List<ListBluetoothKeyData> otherCarList = PCHelper.getOtherCarCache();
        if (AppUtils.isEmpty(otherCarList)) {
            return;
        }
        if (vinInfo == null || TextUtils.isEmpty(vinInfo.getVin())) {
            return;
        }
        String vin = vinInfo.getVin();
        for (ListBluetoothKeyData bean : otherCarList) {
            if (vin.equals(bean.getVin())) {
                updateOtherCarView(bean);
                break;
            }
        }
    }

    public void updateCarNumber() {
        if (mVinBean == null) {
            return;
        }
        // mVinBean is replaced by the cached bean for the same VIN, so the plate shown reflects
        // the cache, not the values captured when the view was built.
        mVinBean = PCHelper.getVichelByVinFromCache(mVinBean.getVin());
        String carLisence;
        if (TextUtils.isEmpty(mVinBean.getVehicleNumber())) {
            carLisence = "未设置";
        } else {
            carLisence = mVinBean.getVehicleNumber();
        }
        // Relation "1" selects the own-car holder. Anything else, including the "2" set by the
        // shared-key view, updates the shared-key holder, so that holder must already have been
        // inflated.
        if ("1".equals(mVinBean.getRelation())) {
            mMyCarViewHolder.car_lisence.setText(carLisence);
        } else {
            mOtherCarViewHolder.other_car_license.setText(carLisence);
        }
    }

    public void showBecomeOwnerView(List<VinInfoBean> vinList) {
        mCurrentCarInfoContainer.setVisibility(GONE);
        mOwnerBecomeCarContainer.setVisibility(VISIBLE);
        mOwnerBecomeCarContainer.removeAllViews();
        pcFliwLl.setVisibility(GONE);
        View carOwnerView = View.inflate(mContext, R.layout.pc_become_car_owner, mOwnerBecomeCarContainer);
        mBecomeCarViewHolder = new BecomeCarViewHolder(carOwnerView);
        mBecomeCarViewHolder.become_car_ll.setOnClickListener(this);
        mBecomeCarViewHolder.btn.setOnClickListener(this);
        mBecomeCarViewHolder.become_car_ll.setVisibility(View.VISIBLE);

        // Counts entries whose relation is "1". The vehicle label is replaced only when there is
        // more than one such entry; otherwise the layout's own text stays.
        int relationSize = 0;
        for (VinInfoBean bean : vinList) {
            if (bean.getRelation().equals("1")) {
                relationSize++;
            }
        }

        if (relationSize > 1) {
            String carSizeStr = getResources().getString(R.string.my_vehicle2, relationSize);
            mBecomeCarViewHolder.my_car_icon.setText(carSizeStr);
        }

        // With no cached VIN list the check link is hidden, although its style and text are still
        // set below.
        if (PCHelper.getVinListCache() == null ||
                PCHelper.getVinListCache().size() == 0) {
            mBecomeCarViewHolder.all_car_check.setVisibility(GONE);
        }
        int isChecking = PCHelper.isCarChecking();
        mBecomeCarViewHolder.all_car_check.getDecorator().setStyleType(isChecking == 1 || isChecking == -100 ? "pc_car_main" : "pc_bindcar_more");
        // -100 and 1 show the check-all text without a tint. 0 and 2 apply the tint and show
        // either the pending count or the check-all text. Any other value keeps the layout's text.
        if (isChecking == -100 || isChecking == 1) {
            mBecomeCarViewHolder.all_car_check.setText(mContext.getResources().getString(R.string.check_all));
        } else if (isChecking == 0 || isChecking == 2) {
            int size = PCHelper.getCheckStatusSize();
            setAllCheckColor();
            if (size > 0) {
                mBecomeCarViewHolder.all_car_check.setText(String.format("%d辆绑车认证未完成", size));
            } else {
                mBecomeCarViewHolder.all_car_check.setText(R.string.check_all);
            }
        }

    }


    /**
     * Works on mBecomeCarViewHolder, so it must run only after showBecomeOwnerView has created
     * that holder.
     */
    public final void setAllCheckColor() {
        if (TextUtils.isEmpty(UserRelationManager.getRelation())) {
            mBecomeCarViewHolder.all_car_check.setTextColor(mContext.getResources().getColor(R.color.green_primary));
        }
    }

    /**
     * While a render is pending, further calls only replace bluetoothKeyData, so the render uses
     * the newest data. Example: data A at 0 s arms the handler, data B at 1 s only overwrites the
     * field, and a single render at 3 s shows B. A call after that starts a new three-second
     * delay.
     */
    public void updateOtherCarView(ListBluetoothKeyData bluetoothKeyData) {
        this.bluetoothKeyData = bluetoothKeyData;
        if (mUpdateOtherCarViewHandler == null) {
            mUpdateOtherCarViewHandler = new UpdateOtherCarViewHandler(this);
        }
        if (!mUpdateOtherCarViewHandler.isRunning()) {
            mUpdateOtherCarViewHandler.start();
            mUpdateOtherCarViewHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    /**
     * Draws the shared-key layout from bluetoothKeyData, and returns at once if nothing has been
     * stored.
     */
    public void updateOtherCarView() {
        if (bluetoothKeyData == null) return;
        mCurrentCarInfoContainer.setVisibility(VISIBLE);
        mCurrentCarInfoContainer.removeAllViews();
        mOwnerBecomeCarContainer.setVisibility(GONE);
        pcFliwLl.setVisibility(VISIBLE);
        View view =
                View.inflate(mContext, R.layout.pc_other_car_info, mCurrentCarInfoContainer);
        mOtherCarViewHolder = new OtherCarViewHolder(view);

        mOtherCarViewHolder.other_car_status_img.setVisibility(View.VISIBLE);

        // Status 6 takes precedence over the enable flag. Otherwise an enabled key gets the in-use
        // label, while a disabled key gets one label for status 3 and another for any other
        // status.
        if (bluetoothKeyData.getStatus() == 6) {
            mOtherCarViewHolder.other_car_auth_status.setText(mContext.getResources().getString(R.string.overdue));
            mOtherCarViewHolder.other_car_auth_status.setBackground(mContext.getResources().getDrawable(R.drawable.pc_auth_status_shixiao_shape));
        } else if (bluetoothKeyData.getIs_enable()) {
            mOtherCarViewHolder.other_car_auth_status.setText(mContext.getResources().getString(R.string.auth_use));
            mOtherCarViewHolder.other_car_auth_status.setBackground(mContext.getResources().getDrawable(R.drawable.pc_auth_status_qiyong_shape));
        } else {
            if (bluetoothKeyData.getStatus() == 3) {
                mOtherCarViewHolder.other_car_auth_status.setText(mContext.getResources().getString(R.string.auth_enable));
                mOtherCarViewHolder.other_car_auth_status.setBackground(mContext.getResources().getDrawable(R.drawable.pc_auth_status_jinyong_shape));
            } else {
                mOtherCarViewHolder.other_car_auth_status.setText(mContext.getResources().getString(R.string.bluetooth_disableing));
                mOtherCarViewHolder.other_car_auth_status.setBackground(mContext.getResources().getDrawable(R.drawable.pc_auth_status_jinyongzhong_shape));
            }
        }

        // The car count comes from the PC fragment's list, so PCHelper.getPCFragment must return a
        // fragment for this context.
        ArrayList<ListBluetoothKeyData> otherCarList = PCHelper.getPCFragment(mContext).mOtherCarList;

        // More than one shared car fills bluetooth_other_car2 with the count; zero or one uses the
        // singular label.
        if (!AppUtils.isEmpty(otherCarList) && otherCarList.size() > 1) {
            mOtherCarViewHolder.other_car_icon.setText(getResources().getString(R.string.bluetooth_other_car2, otherCarList.size()));
        } else {
            mOtherCarViewHolder.other_car_icon.setText(getResources().getString(R.string.bluetooth_other_car));
        }

        // When the list is empty, the check link and arrow are hidden and get no click listener.
        // With one or more cars they are shown and their clicks go to this card.
        if (AppUtils.isEmpty(otherCarList) || otherCarList.size() < 1) {
            mOtherCarViewHolder.other_car_check.setVisibility(GONE);
            mOtherCarViewHolder.other_car_check_arrow.setVisibility(GONE);
        } else {
            mOtherCarViewHolder.other_car_check.setVisibility(View.VISIBLE);
            mOtherCarViewHolder.other_car_check_arrow.setVisibility(View.VISIBLE);
            mOtherCarViewHolder.other_car_check_ll.setOnClickListener(this);
        }

        mOtherCarViewHolder.current_phone.setText(bluetoothKeyData.getOwner_mobile());

        if (bluetoothKeyData.getLicense_no() != null && !TextUtils.isEmpty(bluetoothKeyData.getLicense_no())) {
            mOtherCarViewHolder.other_car_license.setText(bluetoothKeyData.getLicense_no());
        } else {
            mOtherCarViewHolder.other_car_license.setText("未设置");
        }

        // Privilege values 0, 1 and 2 map to three labels; any other value leaves the layout's
        // text.
        if (bluetoothKeyData.getKey_privilege() == 0) {
            mOtherCarViewHolder.other_car_auth.setText(R.string.full_auth_type_2);
        } else if (bluetoothKeyData.getKey_privilege() == 1) {
            mOtherCarViewHolder.other_car_auth.setText(R.string.authority_unlock_lock);
        } else if (bluetoothKeyData.getKey_privilege() == 2) {
            mOtherCarViewHolder.other_car_auth.setText(R.string.authority_unlockback);
        }


        StringBuilder authTimeBuilder = new StringBuilder(getResources().getString(R.string.value_time));
        // An end time of 0 appends the "always" string after the label. Otherwise the start and
        // end times are formatted with DateUtils and joined by "-".
        if (bluetoothKeyData.getKey_end_time() == 0L) {
            authTimeBuilder.append(getResources().getString(R.string.always));
        } else {
            authTimeBuilder.append(DateUtils.getYYMMddPointFormat(bluetoothKeyData.getKey_start_time()));
            authTimeBuilder.append("-");
            authTimeBuilder.append(DateUtils.getYYMMddPointFormat(bluetoothKeyData.getKey_end_time()));
        }
        mOtherCarViewHolder.other_car_auth_date.setText(authTimeBuilder);
        // A fresh bean holding only the VIN and relation "2" replaces mVinBean, so updateCarNumber
        // later routes to the shared-key holder.
        mVinBean = new VinInfoBean();
        mVinBean.setVin(bluetoothKeyData.getVin());
        mVinBean.setRelation("2");
    }

    public final void setCarTypeText(TextView carType, TextView carLisence, VinInfoBean vinInfo) {
        String vehicleMarketName = vinInfo.getVehicleMarketName();
        if (TextUtils.isEmpty(vehicleMarketName)) {
            carType.setText(R.string.common_unknow);
        } else {
            // Market names with fewer than three space-separated words are shown whole, and longer
            // ones keep only the first two; for example, "A B C D" shows as "A B". An empty name
            // shows common_unknow.
            if (vehicleMarketName.split(" ").length < 3) {
                carType.setText(vehicleMarketName);
            } else {
                String[] strs = vehicleMarketName.split(" ");
                carType.setText(TextUtils.concat(strs[0], " ", strs[1]));
            }
        }

        if (vinInfo.getVehicleNumber() == null || TextUtils.isEmpty(vinInfo.getVehicleNumber())) {
            carLisence.setText(R.string.unset_car_no);
        } else {
            carLisence.setText(vinInfo.getVehicleNumber());
        }
    }

    /**
     * Handler that delays a shared-key render and records whether one is pending. It reaches the
     * card through a WeakReference, so a queued message does not keep a discarded card alive; if
     * the card is gone, the message only clears the flag. The no-argument Handler constructor ties
     * it to the Looper of the thread that created it.
     */
    static class UpdateOtherCarViewHandler extends Handler {
        public WeakReference<PCCurrentCarCard> instance;

        public UpdateOtherCarViewHandler(PCCurrentCarCard instance) {
            this.instance = new WeakReference<PCCurrentCarCard>(instance);
        }

        public boolean isRunning = false;

        public boolean isRunning() {
            return isRunning;
        }

        /**
         * Only sets the flag; the caller posts the delayed message itself.
         */
        public void start() {
            isRunning = true;
        }

        @Override
        public void handleMessage(Message msg) {
            if (instance.get() != null) {
                instance.get().updateOtherCarView();
            }
            // Cleared after every message, so the next updateOtherCarView call arms a new delay.
            isRunning = false;
        }
    }
}
