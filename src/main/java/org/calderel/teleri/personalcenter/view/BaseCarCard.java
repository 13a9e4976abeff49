/*
 * Base for the personal-center car cards: a FrameLayout that can overlay a highlight mask, defines
 * four view-holder types that look up a card's child views by id, and acts as the click listener
 * that routes taps to the car list, other-car list or car binding screens. onClick reads shared
 * state from PCHelper, namely the personal-center fragment's other-car list and the cached VIN
 * list. Neither mVinBean nor any holder field is assigned in this class.
 */
package org.calderel.teleri.personalcenter.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.account.MyCarListActivity;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.bindcar.BindCarMainActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.personalcenter.OtherCarListActivity;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.styleable.BanmaMask;
import org.calderel.teleri.ui.styleable.BanmaTextView;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.utils.VinRequestHelper;

public abstract class BaseCarCard extends FrameLayout implements View.OnClickListener {
    public Context mContext;

    public VinInfoBean mVinBean;

    public BecomeCarViewHolder mBecomeCarViewHolder;
    public BindCarViewHolder mBindCarViewHolder;
    public OtherCarViewHolder mOtherCarViewHolder;
    public MyCarViewHolder mMyCarViewHolder;

    /**
     * Only stores the context; no layout is inflated here.
     */
    public BaseCarCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

    }

    /**
     * Adds the mask only when UserRelationManager.isUserNormal() is false. It spans the full width
     * and 80 dp of height, converted by DisplayUtil.dip2px, and FIT_START keeps its image at the
     * top-left; added last, it draws above earlier children. Each call adds another mask.
     */
    public void setHighLight() {
        if (!UserRelationManager.isUserNormal()) {
            ImageView mask = new BanmaMask(getContext());
            mask.setScaleType(ImageView.ScaleType.FIT_START);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(80));
            addView(mask, params);
            mask.setClickable(false);
        }

    }

    public VinInfoBean getVinBean() {
        return mVinBean;
    }

    @Override
    public void onClick(View v) {
        // Returns early with no context, and when AppUtils.isFastDoubleClick(2000) reports a
        // repeated tap, before any event is recorded or screen opened.
        if (mContext == null) {
            return;
        }
        if (AppUtils.isFastDoubleClick(2000)) {
            return;
        }
        // Ids not listed fall out of the switch with no effect.
        switch (v.getId()) {
            // The become-car row and all three all-car-check views share one action: record the
            // list_my_car event and open MyCarListActivity for result with request code 260.
            case R.id.become_car_ll:
            case R.id.all_car_check:
            case R.id.all_car_check_arrow:
            case R.id.all_car_check_ll:
                Framework.getDataRecord().commitEvent("", "list_my_car");
                Intent myCar = new Intent(mContext,
                        MyCarListActivity.class);
                PCHelper.startActivityForResult(mContext, myCar, 260);
                break;
            // Both check rows open the other-car list. The list_other_car click is recorded before
            // the emptiness check, so an empty list still logs the tap but opens nothing;
            // otherwise the list goes into the bundle as a Serializable under other_car_blue_data
            // with request code 261.
            case R.id.bind_car_check_ll:
            case R.id.other_car_check_ll:
                Framework.getDataRecord().ctrlClicked("", "list_other_car");
                ArrayList<ListBluetoothKeyData> otherCarList = PCHelper.getPCFragment(mContext).mOtherCarList;
                if (AppUtils.isEmpty(otherCarList)) {
                    return;
                }
                Intent intent = new Intent(mContext, OtherCarListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("other_car_blue_data", otherCarList);
                intent.putExtras(bundle);
                PCHelper.startActivityForResult(mContext, intent, 261);
                break;
            // The btn flow either goes straight to BindCarMainActivity or calls VinRequestHelper
            // first, depending on the cached VIN list.
            case R.id.btn:
                List<VinInfoBean> cacheList = PCHelper.getVinListCache();
                if (null == cacheList) {
                    //缓存为空，直接跳到绑定主页
                    Intent binIntent = new Intent(mContext, BindCarMainActivity.class);
                    mContext.startActivity(binIntent);
                    return;
                }
                // hasDeviceId turns true only for a cached vehicle with relation "1" whose PIN
                // code flag is set, and an empty cache leaves it false; a cache holding one
                // relation-"1" car without the flag and one relation-"2" car with it still leads
                // to BindCarMainActivity.
                boolean hasDeviceId = false;
                for (VinInfoBean bean : cacheList) {//查找已设置车辆PIN码的车主车辆，没有则跳到绑定主页
                    if ("1".equals(bean.getRelation()) && bean.isVehiclePinCodeFlag()) {
                        hasDeviceId = true;
                        break;
                    }
                }
                if (!hasDeviceId) {

                    Intent mainCarIntent = new Intent(mContext, BindCarMainActivity.class);
                    mContext.startActivity(mainCarIntent);
                    return;
                }

                // UIUtils.getContext() is cast to Activity, so it must return an Activity here or
                // the cast throws ClassCastException. On success only relations "5" and "7" open
                // BindCarMainActivity and any other relation starts nothing; a failure only shows
                // the network_disconnected toast.
                VinRequestHelper helper = new VinRequestHelper();
                helper.requestVinList((Activity) UIUtils.getContext(), true, false, new VinRequestHelper.VinRequestListener() {
                    @Override
                    public void onSuccess(String relation) {
                        if (relation.equals("5") || relation.equals("7")) {
                            Intent intent2 = new Intent(mContext, BindCarMainActivity.class);
                            mContext.startActivity(intent2);
                        }
                    }

                    @Override
                    public void onFailed() {
                        UIUtils.shortToast(R.string.network_disconnected);
                    }
                });
                break;
        }
    }

    /**
     * Holds the become-car card's icon text, all-car check text and arrow, the become_car_ll row
     * and btn found in the given view; as an inner class it needs an enclosing BaseCarCard.
     * findViewById yields null for an id the view lacks, and a view of another type makes the cast
     * throw.
     */
    public class BecomeCarViewHolder {
        public TextView my_car_icon;
        public BanmaTextView all_car_check;
        public LinearLayout become_car_ll;
        public View all_car_check_arrow;
        public View btn;

        public BecomeCarViewHolder(View view) {
            my_car_icon = (TextView) view.findViewById(R.id.my_car_icon);
            all_car_check = (BanmaTextView) view.findViewById(R.id.all_car_check);
            become_car_ll = (LinearLayout) view.findViewById(R.id.become_car_ll);
            all_car_check_arrow = view.findViewById(R.id.all_car_check_arrow);
            btn = view.findViewById(R.id.btn);
        }
    }

    /**
     * Holder for the bound-car card: the same phone and other_car_* ids as OtherCarViewHolder's
     * status, icon, check and licence views, plus bind_car_auth_status, the bind_car_btn button
     * and the bind_car_check_ll row that onClick routes to the other-car list.
     */
    public class BindCarViewHolder {
        public TextView current_phone;
        public TextView bind_car_auth_status;
        public ImageView other_car_status_img;
        public TextView other_car_icon;
        public TextView other_car_check;
        public View other_car_check_arrow;
        public TextView other_car_license;
        public BanmaButton bind_car_btn;
        public LinearLayout bind_car_check_ll;
        public BindCarViewHolder(View convertView) {
            current_phone = (TextView) convertView.findViewById(R.id.current_phone);
            other_car_status_img = (ImageView) convertView.findViewById(R.id.other_car_status_img);
            other_car_check = (TextView) convertView.findViewById(R.id.other_car_check);
            other_car_check_arrow = convertView.findViewById(R.id.other_car_check_arrow);
            other_car_license = (TextView) convertView.findViewById(R.id.other_car_license);
            bind_car_auth_status = (TextView) convertView.findViewById(R.id.bind_car_auth_status);
            other_car_icon = (TextView) convertView.findViewById(R.id.other_car_icon);
            bind_car_btn = (BanmaButton) convertView.findViewById(R.id.bind_car_btn);
            bind_car_check_ll=(LinearLayout)convertView.findViewById(R.id.bind_car_check_ll);
        }
    }

    /**
     * Holder for the other-car card, adding the authorization status, scope and date text, the
     * exchange view, the auth detail and bind rows, the auth_car_bind button and the
     * other_car_check_ll row that onClick routes to the other-car list.
     */
    public class OtherCarViewHolder {
        public TextView current_phone;
        public TextView other_car_icon;
        public ImageView other_car_status_img;
        public TextView other_car_auth_status;
        public TextView other_car_check;
        public View other_car_check_arrow;
        public TextView other_car_license;
        public TextView other_car_auth;
        public TextView other_car_auth_date;
        public View other_car_exchange;
        public LinearLayout auth_detail_ll;
        public LinearLayout bind_authcar_ll;
        public BanmaButton auth_car_bind;
        public LinearLayout other_car_check_ll;
        
        /**
         * WrongViewCast is lint's warning for a cast that disagrees with the view type declared in
         * the layout; with it silenced, a mismatch shows up only as a ClassCastException at
         * runtime.
         */
        @SuppressLint("WrongViewCast")
        public OtherCarViewHolder(View convertView) {
            current_phone = (TextView) convertView.findViewById(R.id.current_phone);
            other_car_icon = (TextView) convertView.findViewById(R.id.other_car_icon);
            other_car_status_img = (ImageView) convertView.findViewById(R.id.other_car_status_img);
            other_car_auth_status = (TextView) convertView.findViewById(R.id.other_car_auth_status);
            other_car_check = (TextView) convertView.findViewById(R.id.other_car_check);
            other_car_check_arrow = convertView.findViewById(R.id.other_car_check_arrow);
            other_car_license = (TextView) convertView.findViewById(R.id.other_car_license);
            other_car_auth = (TextView) convertView.findViewById(R.id.other_car_auth);
            other_car_auth_date = (TextView) convertView.findViewById(R.id.other_car_auth_date);
            other_car_exchange = convertView.findViewById(R.id.other_car_exchange);
            auth_detail_ll = (LinearLayout) convertView.findViewById(R.id.auth_detail_ll);
            bind_authcar_ll = (LinearLayout) convertView.findViewById(R.id.bind_authcar_ll);
            auth_car_bind = (BanmaButton) convertView.findViewById(R.id.auth_car_bind);
            other_car_check_ll=(LinearLayout)convertView.findViewById(R.id.other_car_check_ll);
        }
    }

    /**
     * Holder for the user's own car card: type, icon, status image, licence text, the all-car
     * check text, the my_car_exchanges view and the all_car_check_ll row whose tap opens
     * MyCarListActivity.
     */
    public class MyCarViewHolder {
        public TextView car_type;
        public TextView my_car_icon;
        public ImageView my_car_status_img;
        public TextView car_lisence;
        public BanmaTextView all_car_check;
        public View my_car_exchanges;
        public LinearLayout all_car_check_ll;

        public MyCarViewHolder(View convertView) {
            car_type = (TextView) convertView.findViewById(R.id.car_type);
            my_car_icon = (TextView) convertView.findViewById(R.id.my_car_icon);
            my_car_status_img = (ImageView) convertView.findViewById(R.id.my_car_status_img);
            car_lisence = (TextView) convertView.findViewById(R.id.car_lisence);
            all_car_check = (BanmaTextView) convertView.findViewById(R.id.all_car_check);
            my_car_exchanges = convertView.findViewById(R.id.my_car_exchanges);
            all_car_check_ll=(LinearLayout)convertView.findViewById(R.id.all_car_check_ll);
        }
    }
}
