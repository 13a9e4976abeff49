/*
 * Payment screen for an insurance order. It shows the order amount and remaining pay time from the
 * JSON extra passed by InsuranceMainActivity. Tapping the pay button requests a redirect URL and
 * gives it to the IPayProvider found through ARouter; a paid result opens
 * InsurancePaySuccessActivity with the order id and operateUrl. onCreate takes the same aspect
 * route as the main activity: RestoreAspect, then the closure, then performOnCreate, which runs
 * initView, initData and registerClickListener in order.
 */
package org.calderel.teleri.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.bean.RedirectPayData;
import org.calderel.teleri.compoentservice.pay.IPayProvider;
import org.calderel.teleri.compoentservice.pay.OnPayResultListener;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.insurance.bean.GetPayOrderInfoBean;
import org.calderel.teleri.model.request.vi.InsuranceRedirectPayUrlRequest;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UIUtils;

public class InsuranceOrderToPayActivity extends SimpleBaseActivity {

    /**
     * Null when the "order_info" extra is missing or empty, or when parsing yields null; onClick
     * checks it before paying.
     */
    public GetPayOrderInfoBean getPayOrderInfoData;

    public InsuranceOrderToPayActivity() {
    }

    static {
        initJoinPoints();
    }

    /**
     * Static description of the onCreate execution; it is null until initJoinPoints has run.
     */
    public static JoinPoint.StaticPart joinPointOnCreate;

    public static void initJoinPoints() {
        Factory factory = new Factory("InsuranceOrderToPayActivity.java", InsuranceOrderToPayActivity.class);
        joinPointOnCreate = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.insurance.InsuranceOrderToPayActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 51);
    }

    public static final /* synthetic */ void performOnCreate(InsuranceOrderToPayActivity insuranceOrderToPayActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        insuranceOrderToPayActivity.callSuperOnCreate(savedInstanceState);
        // initView must come first: it sets the layout and finds the views that initData writes to
        // and registerClickListener uses.
        insuranceOrderToPayActivity.initView();
        insuranceOrderToPayActivity.initData();
        insuranceOrderToPayActivity.registerClickListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint makeJP = Factory.makeJP(joinPointOnCreate, this, this, savedInstanceState);
            // The state array order (activity, bundle, join point) must match the casts in
            // InsuranceOrderToPayCreateClosure.run.
            InsuranceOrderToPayCreateClosure insuranceOrderToPayCreateClosure = new InsuranceOrderToPayCreateClosure(new Object[]{this, savedInstanceState, makeJP});
            RestoreAspect aspectOf = RestoreAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = insuranceOrderToPayCreateClosure.linkClosureAndJoinPoint(69648);
            aspectOf.doCreate(linkClosureAndJoinPoint, savedInstanceState);
        } catch (Throwable throwable) {
            // Lets any Throwable from the aspect leave onCreate unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable; the return type only allows throw
        // rethrow(...).
        throw (T) thrown;
    }

    /**
     * Read from the intent; passed to the pay provider and to the success screen.
     */
    public String insuranceOrderId;
    public Button mBtnGotoPay;
    public TextView mTvInsuranceTotalMoney;
    public TextView mTvPlsPay;
    /**
     * Copied from operateUrl and sent to the success screen as "url".
     */
    public String paySuccessWebUrl;

    /**
     * <pre>
     *     初始化布局
     * </pre>
     */
    public void initView() {
        // Must precede the findViewById calls, which would otherwise find no views.
        setContentView(R.layout.activity_insurance_order_to_pay);

        initTitleBar();

        mTvInsuranceTotalMoney = (TextView) findViewById(R.id.tv_insurance_total_money);
        mTvPlsPay = (TextView) findViewById(R.id.tv_pls_pay);
        mBtnGotoPay = (Button) findViewById(R.id.btn_goto_pay);
    }

    /**
     * <pre>
     *     初始化数据
     * </pre>
     */
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            // Without an intent every order field stays null and the pay button does nothing.
            return;
        }
        String orderInfo = intent.getStringExtra("order_info");
        insuranceOrderId = intent.getStringExtra("insurance_order_id");
        if (!TextUtils.isEmpty(orderInfo)) {
            getPayOrderInfoData = Json.from(orderInfo, GetPayOrderInfoBean.class);
        }
        if (getPayOrderInfoData != null) {
            float orderAmount = 0.0f;
            try {
                // A null or unparsable amount throws, and the exception is only printed, so 0.0 is
                // shown. Float concatenation adds a decimal: "12" displays as "12.0" and "12.5" as
                // "12.5".
                orderAmount = Float.parseFloat(getPayOrderInfoData.orderAmount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvInsuranceTotalMoney.setText(String.format(getString(R.string.reserves_amount), orderAmount + ""));
            setTvPlsPay(getPayOrderInfoData.remainPeriod);
            paySuccessWebUrl = getPayOrderInfoData.operateUrl;
        }
    }

    /**
     * <pre>
     *     初始化标题栏
     * </pre>
     */
    public final void initTitleBar() {
        ImageView ivBack = (ImageView) findViewById(R.id.back);
        TextView mTitleTv = (TextView) findViewById(R.id.title_tv);

        mTitleTv.setText(getString(R.string.insurance_service_package_order));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void setTvPlsPay(String minutes) {
        if (TextUtils.isEmpty(minutes)) {
            // An empty value becomes "0" followed by the minutes unit string, so the span below
            // still has a length.
            minutes = "0" + getResources().getString(R.string.minutes);
        }
        String pay_time = getResources().getString(R.string.insurance_pay_time);
        pay_time = String.format(pay_time, minutes);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(pay_time);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(UIUtils.sp2px(20f));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xFF00D4BE);
        // The size and colour spans start at index 2 and cover minutes.length() characters. This
        // relies on the formatted insurance_pay_time text placing the value at index 2; for
        // example, "15" styles characters 2 and 3. setSpan throws if the end passes the text
        // length.
        spannableString.setSpan(absoluteSizeSpan, 2, 2 + minutes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 2, 2 + minutes.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPlsPay.setText(spannableString);
    }

    /**
     * <pre>
     *     初始化注册事件
     * </pre>
     */
    public void registerClickListener() {
        // This activity is the listener; onClick filters by view id.
        mBtnGotoPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base handling runs first. Payment starts only for btn_goto_pay and only when the
        // order data was parsed.
        super.onClick(view);
        if (view.getId() == R.id.btn_goto_pay && getPayOrderInfoData != null) {
            redirectAlipay(getPayOrderInfoData.payOrderId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key always finishes the activity and consumes the event.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void redirectAlipay(final String payOrderId) {
        // The button is disabled to block repeat taps. Both the success and error callbacks
        // re-enable it, since no completion action is passed.
        mBtnGotoPay.setEnabled(false);
        showLoadingDialog();

        // The second argument is a fixed code sent with every redirect request.
        InsuranceRedirectPayUrlRequest payOrderRequest = new InsuranceRedirectPayUrlRequest(payOrderId, "11102");
        Disposable disposable = payOrderRequest.subscribe(
                new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        mBtnGotoPay.setEnabled(true);
                        closeLoadingDialog();
                        LogUtils.d("ZXQ", "redirectAlipay_result：" + result);
                        try {
                            final RedirectPayData redirectPayData = Json.from(result, RedirectPayData.class);
                            if (redirectPayData != null) {
                                String pay_redirect_url = redirectPayData.getPay_redirect_url();
                                // The pay provider is looked up by route on each successful reply
                                // and cast to IPayProvider.
                                IPayProvider payProvider = (IPayProvider) ARouter.getInstance()
                                        .build("/pay/PayManager")
                                        .navigation();
                                // Every outcome except success shows the same error_34016 toast
                                // and keeps this screen open, so the user can tap pay again.
                                payProvider.pay(InsuranceOrderToPayActivity.this, insuranceOrderId, pay_redirect_url, new OnPayResultListener() {
                                    @Override
                                    public void onPayUnconfirmed() {
                                        payFailed();
                                    }

                                    @Override
                                    public void onPaySucceed() {
                                        // Hands the order id and the saved operateUrl to the
                                        // success screen, then closes this one.
                                        Intent intent = new Intent(InsuranceOrderToPayActivity.this, InsurancePaySuccessActivity.class);
                                        intent.putExtra("insurance_order_id", insuranceOrderId);
                                        intent.putExtra("url", paySuccessWebUrl);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onPayFailed() {
                                        payFailed();
                                    }

                                    @Override
                                    public void onPayCancled() {
                                        payFailed();
                                    }

                                    @Override
                                    public void onPayUnknow() {
                                        payFailed();
                                    }

                                    public final void payFailed() {
                                        AppUtils.showToast(getResources().getString(R.string.error_34016));
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A parse failure is only printed; the button is already re-enabled
                            // and the dialog closed.
                            e.printStackTrace();
                        }
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtils.d("ZXQ", "redirectAlipay_throwable:" + e.getMessage());
                        mBtnGotoPay.setEnabled(true);
                        closeLoadingDialog();
                        // Re-enables the button, closes the dialog and passes the error to
                        // OnErrorResponse.
                        OnErrorResponse.getInstance().accept(e);
                    }
                }
        );
        // Kept in mCompositeDisposable so it is disposed together with the activity's other
        // subscriptions.
        mCompositeDisposable.add(disposable);
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
