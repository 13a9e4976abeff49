/*
 * Coupon-code exchange screen. The code field is grouped into fours by BankCardTextWatcher, and
 * MyTextWatcher enables the exchange button only when the text is exactly 19 characters long.
 * Clicking the button turns the spaces into hyphens and sends the code to the SDK's CouponService.
 * On success it toasts the ticket count, returns result code 16 and finishes. Errors 14101 and
 * 14102 go to the shared error handler; any other error message is shown under the field.
 */
package org.calderel.teleri.cardbag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyderen.sdk.cardcoupon.BMCardCouponSDK;
import com.cyderen.sdk.cardcoupon.bean.CouponExchangeBean;
import com.cyderen.sdk.cardcoupon.listener.CouponExchangeListener;
import com.cyderen.sdk.cardcoupon.service.CouponService;
import com.cyderen.sdk.core.net.exception.ApiException;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.ClearEditText;

/**
 * 卡券兑换页面
 */

public class CardBagCouponExchangeActivity extends SimpleBaseActivity {

    public ClearEditText edt_code;
    public TextView tv_error;

    public Button btn_exchange;
    /**
     * Result code that setResult sends, without data, after a successful exchange.
     */
    public static int COUPON_EXCHANGE_SUCCESS_CODE = 16;

    public CouponService couponService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Receives clicks from the back icon (wired in initTitleBar) and the exchange button (wired in
     * initData).
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.btn_exchange) {
            Framework.getDataRecord().ctrlClicked("pcenter_coupon_couponlist_exchangepage","exchangebutton");
            // Converts the spaced display form to hyphens, e.g. "ABCD EFGH IJKL MNOP" becomes
            // "ABCD-EFGH-IJKL-MNOP".
            exchangeCouponTask((edt_code.getText().toString().trim().replaceAll(" ", "-")));

        }
    }

    public final void initView() {
        setContentView(R.layout.activity_card_bag_coupon_exchange);
        initTitleBar();
        edt_code = (ClearEditText) findViewById(R.id.edt_code);
        tv_error = (TextView) findViewById(R.id.tv_error);
        btn_exchange = (Button) findViewById(R.id.btn_exchange);
    }

    public final void initData() {
        couponService = BMCardCouponSDK.getCouponService();
        btn_exchange.setOnClickListener(this);
        // Added before BankCardTextWatcher, so it runs first on each edit and again when that
        // watcher's setText rewrites the field.
        edt_code.addTextChangedListener(new MyTextWatcher(edt_code));
        BankCardTextWatcher.bind(edt_code);
    }

    public final void initTitleBar() {
        ImageView back = (ImageView) findViewById(R.id.back);
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(getString(R.string.card_bag_exchange_coupons));
        back.setOnClickListener(this);
    }

    class MyTextWatcher implements TextWatcher {
        public EditText mEdt;

        public MyTextWatcher(EditText edt) {

            mEdt = edt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Skips edits whose old and new lengths match, such as a same-length replacement.
            if (before == count) {
                return;
            }
            setBtnNextStatus();
            // Any real edit hides the previous error message.
            tv_error.setVisibility(View.GONE);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 19 is 16 characters plus the three spaces BankCardTextWatcher inserts.
     */
    public final boolean checkCode() {
        return edt_code.getText().toString().length() == 19;
    }

    public final void setBtnNextStatus() {
        if (checkCode()) {
            btn_exchange.setEnabled(true);
        } else {
            btn_exchange.setEnabled(false);
        }
    }

    public final void exchangeCouponTask(String coupon) {
        // The result arrives through an asynchronous listener; the button stays enabled, so
        // repeated taps send repeated requests.
        couponService.exchangeCoupon(coupon, new CouponExchangeListener() {
            @Override
            public void onSuccess(CouponExchangeBean couponExchangeBean) {
                // The ticket count is turned into a string and placed into the localized success
                // message.
                toast(String.format(getString(R.string.card_bag_successful_exchange), couponExchangeBean.getTicketNum() + ""));
                setResult(COUPON_EXCHANGE_SUCCESS_CODE);
                finish();
            }

            @Override
            public void onFailed(ApiException e) {
                // These two codes go to the shared OnErrorResponse handler; every other failure
                // shows the server's message under the field.
                if (e.getCode() == 14101 || e.getCode() == 14102) {
                    OnErrorResponse.getInstance().accept(e);
                } else {
                    tv_error.setText(e.getMessage());
                    tv_error.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
