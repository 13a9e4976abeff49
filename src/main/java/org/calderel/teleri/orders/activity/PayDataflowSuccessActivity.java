/*
 * Shows the result screen after a data-flow package purchase, filled from Intent extras, and sends
 * the user onward. initView inflates the layout and looks up the views, initData reads the order
 * id and goods details and writes the price and title, registerClickListener points the three
 * buttons at this activity, and handleClick either returns to the main screen or opens the order
 * list web page before finishing.
 */
package org.calderel.teleri.orders.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.R;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.ui.base.BaseActivity;
import org.calderel.teleri.ui.styleable.BanmaButton;
import org.calderel.teleri.ui.windvareweb.BasicWebData;

public class PayDataflowSuccessActivity extends BaseActivity {


    public Resources mResources;
    public Context mContext;
    public TextView mtvSuccessTips,mtvPrice;
    public BanmaButton mTvBackMain, mbmBtChackScoreSheet;
    public String uoId;//订单ID
    public ImageView mBack;
    public String dataFlow;//购买套餐名称
    public String description;//购买说明
    public String rmbPrice;//购买
    public String specValue;//规格值
    public String discountPrice;//优惠价格
    public String goodsName;//商品名称

    @Override
    public void initView() {
        setContentView(R.layout.activity_pay_success);

        mResources = getResources();
        mContext = this;
        mBack = findViewById(R.id.back);
        mtvSuccessTips = findViewById(R.id.tv_success_tips);
        mtvPrice = findViewById(R.id.tv_goods_price);
        mTvBackMain = findViewById(R.id.tv_back_main);
        mbmBtChackScoreSheet = findViewById(R.id.bmbt_chack_score_sheet);
    }

    @Override
    public void initData() {
        // Writes to views found in initView, so initView must have run first.
        Intent intent = getIntent();
        uoId = intent.getStringExtra(MagicConstant.UO_ID);
        dataFlow = intent.getStringExtra("dataFlow");
        description = intent.getStringExtra("description");
        rmbPrice = intent.getStringExtra("rmbPrice");
        discountPrice = intent.getStringExtra("rmbDiscountPrice");
        specValue = intent.getStringExtra("specValue");
        goodsName = intent.getStringExtra("goodsName");
        // The discount price wins when present; for example rmbPrice "30" with rmbDiscountPrice
        // "25" shows "25元", while an empty discount shows "30元".
        if (TextUtils.isEmpty(discountPrice)) {
            mtvPrice.setText(rmbPrice +"元");
        } else {
            mtvPrice.setText(discountPrice + "元");
        }

        // The title is the goods name followed directly by the spec value when one is given, with
        // no separator between them.
        if (TextUtils.isEmpty(specValue)) {
            mtvSuccessTips.setText(""+goodsName);
        } else {
            mtvSuccessTips.setText(goodsName + specValue);
        }

    }

    @Override
    public void registerClickListener() {
        mBack.setOnClickListener(this);
        mTvBackMain.setOnClickListener(this);
        mbmBtChackScoreSheet.setOnClickListener(this);
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Only the back arrow sets this preference before returning; the back-to-main
                // button leaves it untouched.
                SPHelper.setPreference("person_center_refresh", true);
                toMainActivity();
                // finish runs after startActivity, so this screen leaves the back stack once the
                // main screen is opened.
                finish();
                break;
            case R.id.tv_back_main:
                toMainActivity();
                finish();
                break;
            case R.id.bmbt_chack_score_sheet:
                // The order id is appended as an id= parameter to Constant.WIFI_ORDER, wrapped in
                // BasicWebData and passed to the order-list route under the key BASIC_WEB_DATA.
                String postUrl = Constant.WIFI_ORDER + "id=" + uoId;
                BasicWebData data = new BasicWebData(postUrl);
                ARouter.getInstance().
                        build("/main/orderlist").
                        withParcelable("BASIC_WEB_DATA", data).
                        navigation();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Starts MainActivity with the position extra as the string "2" rather than an int, so the
     * receiver has to read it with getStringExtra.
     */
    public final void toMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("position", "2");
        startActivity(intent);
    }

}
