/*
 * Binds a list of coupon beans to rows of an Android list, using two row layouts: a bare separator
 * row for entries whose use status is -100 and a detailed coupon row for every other entry.
 * getView picks the layout through getItemViewType. It either inflates the layout and caches its
 * child views in a holder kept as the view's tag, or takes the holder back from a recycled view,
 * then calls setData to fill detailed rows. setData sets the text, visibility and colour of each
 * field on every bind, because a recycled row still shows whatever the previous coupon left in it.
 * The inflater context and all resources come from UIUtils rather than from the parent view.
 */
package org.calderel.teleri.cardbag.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyderen.sdk.cardcoupon.bean.CouponInfoBean;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ui.utils.DateUtils;
import org.calderel.teleri.ui.utils.UIUtils;

public class CouponAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Stored as passed in, not copied; getCount, getItem and setData all read this same list, so
     * it must not hold null entries at any position the list view asks for.
     */
    public List<CouponInfoBean> couponList;
    public final String BUSINESS_TYPE_PARKING = "05";
    public final String BUSINESS_TYPE_REFUELING = "11";
    public final String BUSINESS_TYPE_CHARGE = "13";
    /**
     * setData tests these as prefixes in a fixed order, with this one first: a type such as
     * "111102" also starts with the refuelling prefix "11", so testing "11" first would give it
     * the refuelling icon instead.
     */
    public final String BUSINESS_TYPE_FEIYOU = "1111";
    /**
     * Row view types; their values must stay within 0 to getViewTypeCount() minus one, which is
     * what the list view uses to keep separate pools of recycled rows.
     */
    public final int TYPE_LINE = 0;
    public final int TYPE_NOTLINE = 1;

    public CouponAdapter(List<CouponInfoBean> couponList) {
        this.couponList = couponList;
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    @Override
    public Object getItem(int position) {
        return couponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so nothing can tell rows apart by id.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // One pool per layout, so the convertView handed to getView for a position always has the
        // same layout as that position's view type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A use status of -100 marks a separator entry; 0, 1, 2 and any other value all get the
        // full coupon layout.
        if(-100 == couponList.get(position).getUseStatus()){
            return TYPE_LINE;
        }else{
            return TYPE_NOTLINE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponNothingHolder nHolder = null;
        CouponHolder holder = null;

        int type = getItemViewType(position);
        // Fetched again on each call from the context UIUtils supplies, so the adapter does not
        // need a context when it is built.
        inflater = LayoutInflater.from(UIUtils.getContext());
        // A null convertView means no row of this type can be reused, so the layout is inflated
        // and its holder is built once and stored as the view's tag.
        if (null == convertView) {

            switch (type) {
                case TYPE_LINE:
                    convertView = inflater.inflate(R.layout.item_cqb_couponlist_line, null);
                    nHolder = new CouponNothingHolder();
                    convertView.setTag(nHolder);
                    break;
                case TYPE_NOTLINE:
                    convertView = inflater.inflate(R.layout.item_cqb_couponlist, null);
                    holder = new CouponHolder();
                    // The findViewById lookups run only here, when the row is first inflated;
                    // later binds reach the views through the cached holder.
                    holder.ll_show_money_info = (LinearLayout) convertView.findViewById(R.id.ll_show_money_info);
                    holder.ll_not_third_party = (LinearLayout) convertView.findViewById(R.id.ll_not_third_party);
                    holder.imv_coupon_icon = (ImageView) convertView.findViewById(R.id.imv_coupon_icon);
                    holder.imv_isused = (ImageView) convertView.findViewById(R.id.imv_isused);
                    holder.imv_new = (ImageView) convertView.findViewById(R.id.imv_new);
                    holder.iv_cqb_couponlist_line = (ImageView) convertView.findViewById(R.id.iv_cqb_couponlist_line);
                    holder.rl_item_coupon = (RelativeLayout) convertView.findViewById(R.id.rl_item_coupon);
                    holder.tv_coupon_msg1 = (TextView) convertView.findViewById(R.id.tv_coupon_msg1);
                    holder.tv_coupon_msg2 = (TextView) convertView.findViewById(R.id.tv_coupon_msg2);
                    holder.tv_coupon_msg3 = (TextView) convertView.findViewById(R.id.tv_coupon_msg3);
                    holder.tv_coupon_msg4 = (TextView) convertView.findViewById(R.id.tv_coupon_msg4);
                    holder.tv_coupon_msg5 = (TextView) convertView.findViewById(R.id.tv_coupon_msg5);
                    holder.tv_coupon_msg6 = (TextView) convertView.findViewById(R.id.tv_coupon_msg6);
                    holder.tv_coupon_msg7 = (TextView) convertView.findViewById(R.id.tv_coupon_msg7);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_LINE:
                    // The recycled view came from the pool of the same type, so its tag is the
                    // holder that was built for this layout.
                    nHolder = (CouponNothingHolder) convertView.getTag();
                    break;
                case TYPE_NOTLINE:
                    holder = (CouponHolder) convertView.getTag();
                    break;
            }
        }
        //set data
        if (type == TYPE_NOTLINE)
            setData(position, holder);
        return convertView;
    }

    /**
     * Needs the CouponHolder of a row inflated from the coupon layout. It sets every field it
     * touches on each call, hiding or clearing the fields a coupon does not use, so no state
     * carries over from the recycled row.
     */
    public final void setData(int position, CouponHolder holder) {
        CouponInfoBean cib = couponList.get(position);
        // An empty or null description hides its line. The text is also cleared so a later bind
        // that only makes the line visible cannot show the old text.
        if (!TextUtils.isEmpty(cib.getCouponContext())) {
            holder.tv_coupon_msg2.setText(cib.getCouponContext());
            holder.tv_coupon_msg2.setVisibility(View.VISIBLE);
        } else {
            holder.tv_coupon_msg2.setText("");
            holder.tv_coupon_msg2.setVisibility(View.GONE);
        }

        holder.tv_coupon_msg1.setText(cib.getTicketName());

        // Validity period shown as "start-end", each date formatted by DateUtils from the bean's
        // start and end times.
        String timerFroatDate = new StringBuilder().append(DateUtils.getYYMMddPointFormat(cib.getEnableStartTime())).append("-").append(DateUtils.getYYMMddPointFormat(cib.getEnableEndTime())).toString();
        holder.tv_coupon_msg3.setText(timerFroatDate);

        // packageTicketType 0 返回TicketAmount 1.返回DiscountShow
        holder.ll_show_money_info.setVisibility(View.VISIBLE);
        holder.tv_coupon_msg7.setVisibility(View.VISIBLE);
        holder.iv_cqb_couponlist_line.setVisibility(View.VISIBLE);
        // The money block, separator image and msg7 were just made visible again, because the
        // default branch below hides them and the row may be a recycled one. Ticket type 0 shows
        // an amount with the currency label, type 1 shows the discount text with its label, and
        // any other type hides the money block.
        switch (cib.getPackageTicketType()) {
            case 0:
                // A zero amount leaves the money block INVISIBLE rather than GONE, so the row
                // keeps its layout space.
                if (cib.getTicketAmount() == 0) {
                    holder.ll_show_money_info.setVisibility(View.INVISIBLE);
                } else {
                    // The amount goes through formatDouble, so 20.0 shows as "20" and 12.5 as
                    // "12.50".
                    holder.tv_coupon_msg6.setText(new StringBuilder().append(formatDouble(cib.getTicketAmount())).toString());
                    holder.tv_coupon_msg5.setText(getResources().getString(R.string.rmb_yuan));
                }
                break;
            case 1:
                if (TextUtils.isEmpty(cib.getDiscountShow())) {
                    holder.ll_show_money_info.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_coupon_msg6.setText(cib.getDiscountShow());
                    holder.tv_coupon_msg5.setText(getResources().getString(R.string.fracture));
                }
                break;
            default:
                holder.ll_show_money_info.setVisibility(View.INVISIBLE);
                holder.iv_cqb_couponlist_line.setVisibility(View.GONE);
                holder.tv_coupon_msg7.setVisibility(View.GONE);
                break;
        }
        // full reduction
        if (cib.getFullReductionAmount() != 0.0) {
            holder.tv_coupon_msg7.setVisibility(View.VISIBLE);
            holder.tv_coupon_msg7.setText(getResources().getString(R.string.cardbag_item_usefull, formatDouble(cib.getFullReductionAmount())));

        } else {
            holder.tv_coupon_msg7.setVisibility(View.GONE);
        }

        String businessType = cib.getBusinessType();
        // Status 0 gets the active background, colours and icons. Statuses 1 and 2 share the used
        // stamp, and any other status gets the expired stamp. Both of those branches grey out all
        // seven text views and use the _dis icon set.
        switch (cib.getUseStatus()) {
            case 0:
                // The due-flag line can only appear on active coupons; both inactive branches set
                // it to GONE.
                if (cib.getDueFlag()) {
                    holder.tv_coupon_msg4.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_coupon_msg4.setVisibility(View.GONE);
                }
                holder.rl_item_coupon.setBackground(getResources().getDrawable(R.drawable.shape_coupon_item_bg));
                // INVISIBLE rather than GONE, so the stamp keeps its space and active and inactive
                // rows keep the same layout.
                holder.imv_isused.setVisibility(View.INVISIBLE);
                holder.tv_coupon_msg1.setTextColor(getResources().getColor(R.color.coupon_tv1));
                holder.tv_coupon_msg2.setTextColor(getResources().getColor(R.color.coupon_tv2));
                holder.tv_coupon_msg3.setTextColor(getResources().getColor(R.color.coupon_tv3));
                holder.tv_coupon_msg4.setTextColor(getResources().getColor(R.color.coupon_tv4));
                holder.tv_coupon_msg5.setTextColor(getResources().getColor(R.color.coupon_tv456));
                holder.tv_coupon_msg6.setTextColor(getResources().getColor(R.color.coupon_tv456));
                holder.tv_coupon_msg7.setTextColor(getResources().getColor(R.color.coupon_tv7));
                // businessType  1111 飞友，05 停车，11 加油，13 充电，其他：通用
                if (businessType.startsWith(BUSINESS_TYPE_FEIYOU)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_feiyou));
                } else if (businessType.startsWith(BUSINESS_TYPE_PARKING)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_tingche));
                } else if (businessType.startsWith(BUSINESS_TYPE_REFUELING)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_jiayou));
                } else if (businessType.startsWith(BUSINESS_TYPE_CHARGE)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_chongdian));
                } else {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_tongyong));
                }
                break;
            case 1:
            // Status 1 falls through to the same handling as status 2.
            case 2:
                holder.tv_coupon_msg4.setVisibility(View.GONE);
                holder.imv_isused.setVisibility(View.VISIBLE);
                holder.imv_isused.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_tab_shiyong));
                holder.rl_item_coupon.setBackground(getResources().getDrawable(R.drawable.shape_coupon_item_invalid_bg));
                holder.tv_coupon_msg1.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg2.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg3.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg4.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg5.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg6.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg7.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                // businessType  1111 飞友，05 停车，11 加油，13 充电，其他：通用
                if (businessType.startsWith(BUSINESS_TYPE_FEIYOU)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_feiyou_dis));
                } else if (businessType.startsWith(BUSINESS_TYPE_PARKING)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_tingche_dis));
                } else if (businessType.startsWith(BUSINESS_TYPE_REFUELING)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_jiayou_dis));
                } else if (businessType.startsWith(BUSINESS_TYPE_CHARGE)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_chongdian_dis));
                } else {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_tongyong_dis));
                }
                break;
            // Any status other than 0, 1 or 2 lands here, including negative values other than the
            // -100 separator.
            default:
                // 如果已经过期,也显示为失效的
                holder.tv_coupon_msg4.setVisibility(View.GONE);
                holder.imv_isused.setVisibility(View.VISIBLE);
                holder.imv_isused.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_tab_guoqi));
                holder.rl_item_coupon.setBackground(getResources().getDrawable(R.drawable.shape_coupon_item_invalid_bg));

                holder.tv_coupon_msg1.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg2.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg3.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg4.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg5.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg6.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                holder.tv_coupon_msg7.setTextColor(getResources().getColor(R.color.coupon_tv3_dis));
                // businessType  1111 飞友，05 停车，11 加油，13 充电，其他：通用
                if (businessType.startsWith(BUSINESS_TYPE_FEIYOU)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_feiyou_dis));
                } else if (businessType.startsWith(BUSINESS_TYPE_PARKING)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_tingche_dis));
                } else if (businessType.startsWith(BUSINESS_TYPE_REFUELING)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_jiayou_dis));
                } else if (businessType.startsWith(BUSINESS_TYPE_CHARGE)) {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_chongdian_dis));
                } else {
                    holder.imv_coupon_icon.setImageDrawable(getResources().getDrawable(R.drawable.car_wallet_icon_tongyong_dis));
                }
                break;
        }

        // 判断是否是新卡券 0：未读，1：已读
        if (cib.isRead() == 0) {
            // The new marker needs both an unread flag of 0 and an active status of 0. An unread
            // coupon that is used or expired shows no marker.
            if (cib.getUseStatus() != 0) {
                holder.imv_new.setVisibility(View.INVISIBLE);
            } else {
                holder.imv_new.setVisibility(View.VISIBLE);
            }
        } else {
            holder.imv_new.setVisibility(View.INVISIBLE);
        }

        // The font size follows the length of the text msg6 now holds: "20" (2 chars) gets 32,
        // "12.50" (5 chars) gets 22, and "1000.50" (7 chars) gets 15. setTextSize(float) takes
        // scaled-pixel units.
        try {
            if (holder.tv_coupon_msg6.getText().toString().length() < 4) {
                holder.tv_coupon_msg6.setTextSize(32);
            } else if (holder.tv_coupon_msg6.getText().toString().length() < 7) {
                holder.tv_coupon_msg6.setTextSize(22);
            } else {
                holder.tv_coupon_msg6.setTextSize(15);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All drawables, colours and strings used in binding come through here, from UIUtils rather
     * than from the row's own context.
     */
    public final Resources getResources(){
        return UIUtils.getResources();
    }
    /**
     * Caches the child views of a coupon row so that each bind after the first does no
     * findViewById lookups. It is created in getView and stored as the row view's tag.
     */
    public class CouponHolder {
        public LinearLayout ll_show_money_info;
        public LinearLayout ll_not_third_party;
        public ImageView imv_isused;
        public ImageView imv_coupon_icon;
        public ImageView imv_new;
        public ImageView iv_cqb_couponlist_line;
        public RelativeLayout rl_item_coupon;
        public TextView tv_coupon_msg1;
        public TextView tv_coupon_msg2;
        public TextView tv_coupon_msg3;
        public TextView tv_coupon_msg4;
        public TextView tv_coupon_msg5;
        public TextView tv_coupon_msg6;
        public TextView tv_coupon_msg7;
    }

    /**
     * Has no fields. It only serves as the tag that marks a recycled view as a separator row.
     */
    public class CouponNothingHolder {
    }

    /**
     * Turns an amount into display text: whole numbers lose the decimal part, and every other
     * value gets exactly two decimals.
     */
    public String formatDouble(double input){
        // Math.round returns a long, and the difference is zero only when input already has no
        // fractional part. So 5.0 returns "5", while 3.1 falls through and returns "3.10".
        if(Math.round(input) - input == 0){
            return String.valueOf((long)input);
        }
        // String.format uses the default locale, so the decimal separator follows the device
        // settings.
        return String.format("%.2f",input);
    }
}
