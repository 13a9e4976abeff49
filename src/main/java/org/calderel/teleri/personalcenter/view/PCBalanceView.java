/*
 * Shows coupon and VIP card counts in a personal-center wallet strip and sends taps on either
 * block to its card-bag screen. The constructor inflates the layout into this FrameLayout and
 * keeps three TextViews. It hides the balance block and its divider, then makes this view the
 * click listener for the coupon and VIP containers. Callers push counts in through the setters,
 * and reset writes "0" into every field.
 */
package org.calderel.teleri.personalcenter.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyderen.sdk.cardcoupon.bean.CouponCountBean;

import org.calderel.teleri.R;
import org.calderel.teleri.activity.NoNetworkActivity;
import org.calderel.teleri.cardbag.CardBagCouponActivity;
import org.calderel.teleri.cardbag.CardBagVIPActivity;
import org.calderel.teleri.cardbag.bean.ValidCardCouponsBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.ui.utils.AppUtils;

public class PCBalanceView extends FrameLayout implements View.OnClickListener {

    public TextView balanceTV;
    public TextView couponsTv;
    public TextView vipTv;
    public Context mContext;

    public PCBalanceView(Context context) {
        this(context, null);
    }

    public PCBalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // With this view as the inflate root, the layout is attached directly, so the returned
        // view is this frame and the lookups below search inside it.
        View view = View.inflate(mContext, R.layout.pc_balance_rx5, this);
        balanceTV = (TextView) view.findViewById(R.id.tv_balance);
        couponsTv = (TextView) view.findViewById(R.id.tv_coupons);
        vipTv = (TextView) view.findViewById(R.id.tv_vip);
        // The balance block stays hidden, so text written by setCountBalance is stored but never
        // shown.
        view.findViewById(R.id.balance_container).setVisibility(View.GONE);
        view.findViewById(R.id.spilt).setVisibility(View.GONE);
        view.findViewById(R.id.coupons_container).setOnClickListener(this);
        view.findViewById(R.id.vip_container).setOnClickListener(this);
    }

    public void setCountBalance(String balance) {
        if (balanceTV != null) {
            balanceTV.setText(balance);
        }
    }

    /**
     * Only the VIP count is read from the bean; a null bean leaves the current text unchanged.
     */
    public void setCardAndCoupons(ValidCardCouponsBean validCardBun) {
        if (validCardBun == null) {
            return;
        }
        if (vipTv != null) {
            vipTv.setText(validCardBun.getVipValidCount());
        }
    }

    public void setOnlyCouponsCount(CouponCountBean countBean) {
        if (countBean == null) {
            return;
        }
        if (couponsTv != null) {
            // Concatenating with "" turns the unused count into text before it is displayed.
            couponsTv.setText(countBean.getUnusedNum() + "");
        }
    }

    public void reset() {
        if (balanceTV != null) {
            balanceTV.setText("0");
        }
        if (couponsTv != null) {
            couponsTv.setText("0");
        }
        if (vipTv != null) {
            vipTv.setText("0");
        }
    }

    @Override
    public void onClick(View v) {
        // A tap that comes too soon after the previous one is dropped, so rapid taps open only one
        // screen.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.coupons_container) {
            // Both analytics events are recorded before the connectivity check, so they fire
            // whether or not the coupon screen opens.
            Framework.getDataRecord().ctrlClicked("pcenter", "wallet_coupon");
            Framework.getDataRecord().ctrlClicked("pcenter_wallet_coupon_couponlist", "clickcouponlist");
            if (NetUtil.isNetWorkConnected()) {
                mContext.startActivity(new Intent(mContext, CardBagCouponActivity.class));
            } else {
                // When offline, NoNetworkActivity opens instead. Its intent carries a title and,
                // under "clazz", the class of the screen that would otherwise have opened.
                Intent intent = new Intent(mContext, NoNetworkActivity.class);
                intent.putExtra("title", mContext.getString(R.string.word_coupon));
                intent.putExtra("clazz", CardBagCouponActivity.class);
                mContext.startActivity(intent);
            }
        } else if (id == R.id.vip_container) {
            // Works like the coupon branch, but records one analytics event and targets the VIP
            // screen.
            Framework.getDataRecord().ctrlClicked("pcenter", "wallet_vip");
            if (NetUtil.isNetWorkConnected()) {
                mContext.startActivity(new Intent(mContext, CardBagVIPActivity.class));
            } else {
                Intent intent = new Intent(mContext, NoNetworkActivity.class);
                intent.putExtra("title", mContext.getString(R.string.cardbag_title_vip));
                intent.putExtra("clazz", CardBagVIPActivity.class);
                mContext.startActivity(intent);
            }
        }

    }
}
