/*
 * Shows a confirm-order screen for one goods item and starts its payment. initData reads order ids
 * and a GoodsSpecBean from the intent and fills the price views from it through initViewData. It
 * then requests the order details, and updateMusicData redraws the views from the response and
 * enables the pay button. Tapping pay calls redirectAlipay, which reads mData from that response,
 * fetches a redirect URL and hands it to a pay provider found through ARouter. The outcome opens a
 * success screen or the order list. onDestroy runs through RestoreAspect, and both back paths
 * return the isSuccess extra.
 */
package org.calderel.teleri.orders.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyderen.sdk.core.domain.DomainUtil;
import com.cyderen.sdk.flow.bean.GoodsSpecBean;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.RedirectPayData;
import org.calderel.teleri.compoentservice.pay.IPayProvider;
import org.calderel.teleri.compoentservice.pay.OnPayResultListener;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.model.request.orders.BaseOrderdetailRequest;
import org.calderel.teleri.model.request.orders.RedirectAlipayRequest;
import org.calderel.teleri.orders.bean.PersonalCenterMusicBean;
import org.calderel.teleri.ui.base.BaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.styleable.BanmaRadioButton;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.windvareweb.BasicWebData;
import org.calderel.teleri.widget.MyRadioGroup;

public class PersonalCenterConfirmOrderActivity extends BaseActivity implements MyRadioGroup.OnCheckedChangeListener {

    /**
     * Cancelled and cleared in onDestroy_aroundBody0 if it has not finished yet.
     */
    public AsyncTask<String, Integer, String> mRequestVehicleInfoTask;

    /**
     * Static description of the onDestroy execution, built once by ajc$preClinit and turned into a
     * join point on every onDestroy call.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public int AILPAY_ID = 11102;
    public BanmaButton mBtnPay;
    public BanmaRadioButton mRbAlipay;
    public Resources mResources;
    public Context mContext;
    public TextView mTvGoodsName;
    public TextView mTvGoodsGpecValue;
    public TextView mTvRMBPrice;
    public TextView mTvPrice;
    public TextView mTvDiscountprice;
    public TextView mTvGoodsPrice;
    public TextView mTvZXQPrice;
    public ImageView mImvBack;
    public ImageView mImvIcon;
    public RelativeLayout mRlDiscountInfo;
    public LinearLayout mLiDiscountInfo;
    public TextView mTvDesc;
    public TextView mTvUsefulLife;
    public String zxqPrice = "";
    /**
     * Price strings after parserPrice has cut any prefix up to the colon. They stay "" until a
     * response sets them, are reused by onCheckedChanged and are passed to the success screen.
     */
    public String rmbPrice = "";
    public String discountPrice = "";
    public String goodsName;
    public String mDescription;
    public String specValue;
    public String payOrderId;
    public String uoId;
    /**
     * Order data parsed from the order-detail response. It is read by onCheckedChanged,
     * updateMusicData and redirectAlipay.
     */
    public PersonalCenterMusicBean.PersonalCenterMusicData mData;
    public String goodsAreaDesc = "";
    public String mGoodsCatId;
    public RedirectAlipayRequest mRedirectAlipayRequest;
    /**
     * Starts as "isFailed". onBackPressed opens MainActivity only when this equals the literal
     * "isSuccess", and both back paths return it as the isSuccess extra.
     */
    public String isSuccess = "isFailed";
    public int mInputPinTimes = -1;

    static {
        // Runs when the class loads, so ajc$tjp_0 is set before any instance can be destroyed.
        ajc$preClinit();
    }

    /**
     * initData and registerClickListener dereference the views bound here, so this has to run
     * before them.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_personal_center_confirm_order);
        mResources = getResources();
        mContext = this;
        mImvBack = (ImageView) findViewById(R.id.imv_back);
        mBtnPay = (BanmaButton) findViewById(R.id.confirm_to_pay);
        mRbAlipay = (BanmaRadioButton) findViewById(R.id.rb_alipay);
        mTvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        mTvGoodsGpecValue = (TextView) findViewById(R.id.tv_goods_spec_value);
        mTvRMBPrice = (TextView) findViewById(R.id.tv_rmb_price);
        mTvPrice = (TextView) findViewById(R.id.tv_price);
        mTvDiscountprice = (TextView) findViewById(R.id.tv_discount_price);
        mTvZXQPrice = (TextView) findViewById(R.id.tv_zxq_price);
        mTvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        mImvIcon = (ImageView) findViewById(R.id.imv_icon);
        mTvDesc = (TextView) findViewById(R.id.tv_scope_desc);
        mTvUsefulLife = (TextView) findViewById(R.id.tv_useful_life);
        mRlDiscountInfo = (RelativeLayout) findViewById(R.id.rl_music_discount_info);
        mLiDiscountInfo = (LinearLayout) findViewById(R.id.ll_music_discount_info);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Without an intent nothing is filled in and no order request is sent.
        if (intent != null) {
            payOrderId = intent.getStringExtra(MagicConstant.PAY_ORDER_ID);
            uoId = intent.getStringExtra(MagicConstant.UO_ID);
            mGoodsCatId = intent.getStringExtra(MagicConstant.GOODS_CAT_ID);

            mTvPrice.setText(getResources().getString(R.string.total_price_in_rmb) + "  ");
            // initViewData dereferences this item, so the intent must carry the GOODS_FLOW_ITEM
            // extra.
            GoodsSpecBean flowItem = (GoodsSpecBean) intent
                    .getSerializableExtra(MagicConstant.GOODS_FLOW_ITEM);
            initViewData(flowItem);
            // Category "0101" shows the music icon and "0102" the wifi icon; any other code leaves
            // the icon as the layout sets it.
            if ("0101".equals(mGoodsCatId)) {
                mImvIcon.setImageResource(R.drawable.personal_icon_music);
                mImvIcon.setVisibility(View.VISIBLE);
            } else if ("0102".equals(mGoodsCatId)) {
                mImvIcon.setImageResource(R.drawable.personal_icon_wifi);
                mImvIcon.setVisibility(View.VISIBLE);
            }
            // Kept disabled until updateMusicData accepts a response, so redirectAlipay cannot run
            // before mData is set.
            mBtnPay.setEnabled(false);
            mRbAlipay.setChecked(true);

            Framework.getDataRecord().enterPage("pay_detail");
            requestOrderDetailMusicData(uoId);
        }
    }

    /**
     * Fills the views from the item passed in the intent before the server answers, choosing one
     * of three price layouts. With no discount, or a discount equal to the price, one red price is
     * shown. Otherwise the discount is shown and the original price is greyed and struck through.
     * For example, price "x:30" with discount "x:25" shows "25" and a struck "30", each followed
     * by the yuan unit.
     */
    public final void initViewData(GoodsSpecBean mflowItem) {

        if ("0101".equals(mGoodsCatId)) {
            mTvGoodsName.setText(getString(R.string.music_entertainment));
            mTvGoodsName.setVisibility(View.VISIBLE);
        } else if ("0102".equals(mGoodsCatId)) {
            mTvGoodsName.setText(getString(R.string.wifi_data1));
            mTvGoodsName.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mflowItem.getDiscountprice())) {
            mTvDiscountprice.setVisibility(View.GONE);
            mTvRMBPrice.setTextColor(Color.parseColor("#ff3400"));
            mTvRMBPrice.setText(parserPrice(mflowItem.getPrice())
                    + getResources().getString(R.string.rmb_yuan));
            mTvRMBPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.price_text_size));
        } else if (TextUtils.equals(mflowItem.getDiscountprice(), mflowItem.getPrice())) {
            mTvDiscountprice.setVisibility(View.GONE);
            mTvRMBPrice.setTextColor(Color.parseColor("#ff3400"));
            mTvRMBPrice.setText(parserPrice(mflowItem.getPrice())
                    + getResources().getString(R.string.rmb_yuan));
            mTvRMBPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.price_text_size));
        } else {
            mTvDiscountprice.setVisibility(View.VISIBLE);
            mTvRMBPrice.setTextColor(Color.parseColor("#999999"));
            if (mflowItem.getDiscountprice() != null) {
                if (mflowItem.getDiscountprice().contains(":")) {
                    discountPrice = parserPrice(mflowItem.getDiscountprice());
                } else {
                    discountPrice = mflowItem.getDiscountprice();
                }
            }
            mTvDiscountprice.setText(discountPrice
                    + getResources().getString(R.string.rmb_yuan));
            mTvRMBPrice.setText(parserPrice(mflowItem.getPrice())
                    + getResources().getString(R.string.rmb_yuan));
            // setFlags replaces every paint flag, leaving only strike-through and anti-alias.
            mTvRMBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                    | Paint.ANTI_ALIAS_FLAG);
        }
        // Always shows the undiscounted price, whichever branch ran above.
        mTvGoodsPrice.setText(parserPrice(mflowItem.getPrice())
                + getResources().getString(R.string.rmb_yuan));
        if (mflowItem.getDescription() != null) {
            mDescription = mflowItem.getDescription();
            mTvDesc.setText(mDescription);
            mTvDesc.setVisibility(View.VISIBLE);
        }
        // Only the first specification entry is shown.
        if (mflowItem.getSpecification() != null) {
            specValue = mflowItem.getSpecification().get(0).getSpec_value();
            mTvGoodsGpecValue.setText("  " + specValue);
            mTvGoodsGpecValue.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void registerClickListener() {
        mImvBack.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        // Rewrites the price texts from fields that updateMusicData sets, and reads the order
        // price from mData.
        if (checkedId == R.id.rb_alipay) {
            Framework.getDataRecord().ctrlClicked("pay_detail", "buy");
            mTvRMBPrice.setText(rmbPrice
                    + getResources().getString(R.string.rmb_yuan));
            mTvDiscountprice.setText(discountPrice
                    + getResources().getString(R.string.rmb_yuan));
            mTvGoodsPrice.setText(parserPrice(mData.price)
                    + getResources().getString(R.string.rmb_yuan));
            mBtnPay.setText(R.string.selector_pay_way_zxq);
        }
    }

    @Override
    public void handleClick(View v) {
        int i = v.getId();
        // The pay button only starts the payment request; the back arrow returns result code 102
        // with isSuccess and closes the screen.
        if (i == R.id.confirm_to_pay) {
            redirectAlipay();

        } else if (i == R.id.imv_back) {
            Intent backIntent = new Intent();
            backIntent.putExtra("isSuccess", isSuccess);
            setResult(102, backIntent);
            finish();
        }
    }

    /**
     * Fetches the order by uoId. On success the JSON is parsed into mData and the views are
     * redrawn. A parse or update exception is only logged, so the pay button stays disabled.
     */
    public final void requestOrderDetailMusicData(String uoId) {
        new BaseOrderdetailRequest(uoId,
                DomainUtil.BizType.zmall, "orderDetail", "uoId").subscribe(new Consumer<String>() {
            @Override
            public void accept(String value) throws Exception {
                try {
                    // mData is assigned before updateMusicData checks it, so a response without
                    // goods still replaces mData.
                    mData = Json.from(value, PersonalCenterMusicBean.PersonalCenterMusicData.class);
                    updateMusicData(mData);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.w(e.toString());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Every failure goes to the shared error handler.
                OnErrorResponse.getInstance().accept(throwable);
            }
        });
    }

    /**
     * Returns early when the data or its goods list is null, leaving the pay button disabled.
     * Otherwise it enables pay and redraws from the first goods entry, which overrides what
     * initViewData showed from the intent.
     */
    public void updateMusicData(PersonalCenterMusicBean.PersonalCenterMusicData data) {
        if (data == null || data.goods == null) {
            return;
        }
        mBtnPay.setEnabled(true);
        mBtnPay.setText(R.string.selector_pay_way_zxq);
        // rmbPrice keeps its previous value when the entry has no price.
        if (data.goods.get(0).price != null) {
            if (data.goods.get(0).price.contains(":")) {
                rmbPrice = parserPrice(data.goods.get(0).price);
            } else {
                rmbPrice = data.goods.get(0).price;
            }
        }
        // The discount layout is used only when the discount is non-empty and differs from the raw
        // price string. For example, price "x:30" and discount "x:25" give rmbPrice "30" and
        // discountPrice "25", with "30" struck through.
        if (!TextUtils.isEmpty(data.goods.get(0).discountPrice) && !TextUtils.equals(data.goods.get(0).discountPrice, data.goods.get(0).price)) {
            mTvDiscountprice.setVisibility(View.VISIBLE);
            mTvRMBPrice.setTextColor(Color.parseColor("#999999"));
            if (data.goods.get(0).discountPrice != null) {
                if (data.goods.get(0).discountPrice.contains(":")) {
                    discountPrice = parserPrice(data.goods.get(0).discountPrice);
                } else {
                    discountPrice = data.goods.get(0).discountPrice;
                }
            }
            mTvDiscountprice.setText(discountPrice
                    + getResources().getString(R.string.rmb_yuan));
            mTvRMBPrice.setText(rmbPrice
                    + getResources().getString(R.string.rmb_yuan));
            mTvRMBPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                    | Paint.ANTI_ALIAS_FLAG);
        } else {
            mTvDiscountprice.setVisibility(View.GONE);
            // Clears only the strike-through bit and keeps the other flags, since initViewData may
            // have set it for the intent's item.
            mTvRMBPrice.getPaint().setFlags(mTvRMBPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            mTvRMBPrice.setTextColor(Color.parseColor("#ff3400"));
            mTvRMBPrice.setText(rmbPrice
                    + getResources().getString(R.string.rmb_yuan));
            mTvRMBPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.price_text_size));
        }
        // Uses the order-level price from mData, not the first goods entry's price.
        mTvGoodsPrice.setText(parserPrice(mData.price)
                + getResources().getString(R.string.rmb_yuan));
        if (data.goods.get(0).name != null) {
            goodsName = data.goods.get(0).name;
            mTvGoodsName.setText(goodsName);
            mTvGoodsName.setVisibility(View.VISIBLE);
        }
        if (data.goods.get(0).description != null) {
            mDescription = data.goods.get(0).description;
            mTvDesc.setText(mDescription);
            mTvDesc.setVisibility(View.VISIBLE);
        }
        ArrayList<PersonalCenterMusicBean.PersonalCenterMusicData.DataFlowSpec> specification = data.specification;

        if (specification != null) {
            // Only the first entry of the order's specification list is shown.
            specValue = specification.get(0).spec_value;
            mTvGoodsGpecValue.setText("  " + specValue);
            mTvGoodsGpecValue.setVisibility(View.VISIBLE);
        }
        ArrayList<PersonalCenterMusicBean.PersonalCenterMusicData.CouponDto> couponDtos = data.coupons;
        // Adds one red TextView per coupon, with its couponContext text, to mLiDiscountInfo;
        // without coupons the whole discount block is hidden.
        if (couponDtos != null && couponDtos.size() != 0) {
            mRlDiscountInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < couponDtos.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(couponDtos.get(i).couponContext);
                textView.setTextColor(Color.parseColor("#ff3400"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.price_text_size));
                mLiDiscountInfo.addView(textView);
            }
        } else {
            mRlDiscountInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "" for null or empty input. Otherwise it splits on ':' and returns the second
     * segment, or the input itself if there is no colon: "x:30" gives "30", "30" gives "30", and
     * "a:b:c" gives "b".
     */
    public final String parserPrice(String price) {
        if (price == null || "".equals(price)) {
            return "";
        }
        String[] array = price.split(":");
        return array.length > 1 ? array[1] : price;
    }

    /**
     * Disables the pay button right away so a second tap cannot start another request. Only the
     * failure paths enable it again.
     */
    public final void redirectAlipay() {
        mBtnPay.setEnabled(false);
        // The order's payType picks the business type for the redirect call: "pay_bm" maps to
        // pay_bm and anything else to pay_oem.
        if (mData.payType.equals("pay_bm")) {
            mRedirectAlipayRequest = new RedirectAlipayRequest(payOrderId, "",
                    DomainUtil.BizType.pay_bm);
        } else {
            mRedirectAlipayRequest = new RedirectAlipayRequest(payOrderId, "",
                    DomainUtil.BizType.pay_oem);
        }
        // A null parse result dismisses the dialog and returns with the button still disabled. Any
        // exception from parsing, provider lookup or starting the payment lands in the catch
        // below, which shows a toast and enables the button again.
        mRedirectAlipayRequest.subscribe(new Consumer<String>() {
            @Override
            public void accept(String value) throws Exception {
                try {
                    RedirectPayData data = Json.from(value, RedirectPayData.class);
                    if(data == null){
                        dismissZXQPrgDialog();
                        return;
                    }
                    String redirectUrl = data.getPay_redirect_url();

                    // The pay provider is resolved by its route path each time pay is tapped.
                    IPayProvider service = (IPayProvider) ARouter.getInstance().build("/pay/PayManager").navigation();
                    service.pay(PersonalCenterConfirmOrderActivity.this, payOrderId, redirectUrl, new OnPayResultListener() {
                        @Override
                        public void onPayUnconfirmed() {
                            LogUtils.i("onPayUnconfirmed");
                        }

                        @Override
                        public void onPaySucceed() {
                            LogUtils.i("onPaySucceed");
                            Intent intent = new Intent(PersonalCenterConfirmOrderActivity.this, PayDataflowSuccessActivity.class);
                            intent.putExtra(MagicConstant.UO_ID, uoId);
                            // The dataFlow extra is set only for categories "0101" and "0102".
                            if ("0101".equals(mGoodsCatId)) {
                                intent.putExtra("dataFlow", "music");
                            } else if ("0102".equals(mGoodsCatId)) {
                                intent.putExtra("dataFlow", "wifi");
                            }
                            intent.putExtra("description", mDescription);
                            intent.putExtra("rmbPrice", rmbPrice);
                            intent.putExtra("rmbDiscountPrice", discountPrice);
                            intent.putExtra("specValue", specValue);
                            intent.putExtra("goodsName", goodsName);
                            startActivity(intent);

                            finish();
                        }

                        @Override
                        public void onPayFailed() {
                            LogUtils.i("onPayFailed");
                            toOrderDetailMusic();
                        }

                        @Override
                        public void onPayCancled() {
                            LogUtils.i("onPayCancled");
                            toOrderDetailMusic();
                        }

                        @Override
                        public void onPayUnknow() {
                            LogUtils.i("onPayUnknow");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.w(e.toString());
                    UIUtils.shortToast(R.string.fail_paid_try_again);
                    mBtnPay.setEnabled(true);
                }
                // Reached after both the normal path and the catch, so the progress dialog is
                // dismissed in either case.
                dismissZXQPrgDialog();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissZXQPrgDialog();
                OnErrorResponse.getInstance().accept(throwable);
                mBtnPay.setEnabled(true);
            }
        });
    }

    /**
     * Shows the failure toast and opens the order list with a web URL for this order, built as
     * Constant.WIFI_ORDER followed by "id=" and uoId; for uoId "U1" the suffix is "id=U1". It then
     * sets result code 101 and closes the screen.
     */
    public final void toOrderDetailMusic() {
        UIUtils.shortToast(R.string.fail_paid_try_again);
        String s = Constant.WIFI_ORDER + "id=" + uoId;
        BasicWebData data = new BasicWebData(s);
        ARouter.getInstance().build("/main/orderlist").withParcelable("BASIC_WEB_DATA", data).navigation();
        setResult(101, null);
        finish();
    }

    @Override
    public void onDestroy() {
        try {
            // Wraps the activity and a fresh join point in a closure and hands it to
            // RestoreAspect, which decides when the real destroy body in onDestroy_aroundBody0
            // runs.
            RestoreAspect.aspectOf().doDestroy(
                    new PersonalCenterConfirmOrderActivity$AjcClosure1(new Object[]{this,
                            Factory.makeJP(ajc$tjp_0, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows anything the advice throws, including checked throwables, without wrapping
            // it.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onBackPressed() {
        // On success the same intent both opens MainActivity and becomes the result. Otherwise an
        // empty intent carries the flag. Both use result code 102 before the default back handling
        // runs.
        if ("isSuccess".equals(isSuccess)) {

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("isSuccess", isSuccess);
            startActivity(intent);

            setResult(102, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", isSuccess);
            setResult(102, intent);
        }
        super.onBackPressed();
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets the
        // original throwable escape. The declared return type only lets callers write throw
        // sneakyThrow(...); no value is ever returned.
        throw (T) thrown;
    }

    private void superOnDestroy() {
        // Gives the static onDestroy_aroundBody0 a way to reach super.onDestroy, which a static
        // method cannot call directly.
        super.onDestroy();
    }

    /**
     * Calls super.onDestroy first, then cancels the task if it is still running. The finally block
     * reports the join point to DebugLogAspect even when either step throws.
     */
    public static final void onDestroy_aroundBody0(
            PersonalCenterConfirmOrderActivity activity, JoinPoint joinPoint) {
        try {
            activity.superOnDestroy();
            if (activity.mRequestVehicleInfoTask != null && activity.mRequestVehicleInfoTask.getStatus() != AsyncTask.Status.FINISHED) {
                activity.mRequestVehicleInfoTask.cancel(true);
                activity.mRequestVehicleInfoTask = null;
            }
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }

    /**
     * Describes onDestroy as a method execution that takes no parameters and returns void; every
     * join point made in onDestroy shares this static part.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("PersonalCenterConfirmOrderActivity.java", PersonalCenterConfirmOrderActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.orders.activity.PersonalCenterConfirmOrderActivity", "", "", "", "void"), 507);
    }
}
