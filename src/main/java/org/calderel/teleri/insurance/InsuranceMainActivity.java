/*
 * Web activity hosting the insurance pages. onCreate does not run its body directly: it builds an
 * AspectJ join point and a closure and hands them to RestoreAspect.doCreate, and the closure calls
 * performOnCreate. performOnCreate sets up the title and the JavaScript bridge, then requests
 * channel "2", whose reply either loads a URL in the web view or opens the upgrade screen. Page
 * script drives the title through JsCallback and can start a pay-order fetch that hands off to
 * InsuranceOrderToPayActivity.
 */
package org.calderel.teleri.insurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.annotation.Route;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.insurance.bean.GetChannelByCodeBean;
import org.calderel.teleri.model.request.vi.GetChannelByCodeRequest;
import org.calderel.teleri.model.request.vi.GetPayOrderInfoRequest;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.web.BanmaJsCallBack;
import org.calderel.teleri.ui.web.BaseWebActivity;

@Route(path = "/insurance/index")
public class InsuranceMainActivity extends BaseWebActivity {

    /**
     * Last title applied from the page. It starts empty, so the first non-empty title is always
     * applied, and it is compared against to skip repeats.
     */
    public String mInsuranceTitle = "";
    /**
     * Set only by the two-argument setInsuranceTitle; onBackPressed finishes the activity when it
     * is true.
     */
    public boolean isInsuranceMainTitle;

    public InsuranceMainActivity() {
    }

    static {
        // Must run before any onCreate, which reads joinPointOnCreate to build its join point.
        initJoinPoints();
    }

    /**
     * Static description of the onCreate execution, shared by every instance; it is null until
     * initJoinPoints has run.
     */
    public static JoinPoint.StaticPart joinPointOnCreate;

    public static void initJoinPoints() {
        Factory factory = new Factory("InsuranceMainActivity.java", InsuranceMainActivity.class);
        joinPointOnCreate = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate",
                "org.calderel.teleri.insurance.InsuranceMainActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 42);
    }

    /**
     * The actual onCreate body, reached only through InsuranceMainCreateClosure.run. The debug log
     * aspect fires first, then the base onCreate, then title setup, bridge registration and the
     * channel request, in that order.
     */
    public static final /* synthetic */ void performOnCreate(InsuranceMainActivity insuranceMainActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        insuranceMainActivity.callSuperOnCreate(savedInstanceState);
        insuranceMainActivity.isFixedTitle = true;
        insuranceMainActivity.shareIcon.setVisibility(View.GONE);
        insuranceMainActivity.setTitle(insuranceMainActivity.getString(R.string.insurance));
        insuranceMainActivity.initRegister();
        // The channel code is fixed; the reply decides between loading the page and showing the
        // upgrade screen.
        insuranceMainActivity.getChannelByCode("2");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Builds the runtime join point with this activity as both this and target and the
            // bundle as its only argument.
            JoinPoint makeJP = Factory.makeJP(joinPointOnCreate, this, this, savedInstanceState);
            // The state array order (activity, bundle, join point) must match the casts in
            // InsuranceMainCreateClosure.run.
            InsuranceMainCreateClosure insuranceMainCreateClosure = new InsuranceMainCreateClosure(new Object[]{this, savedInstanceState, makeJP});
            RestoreAspect aspectOf = RestoreAspect.aspectOf();
            ProceedingJoinPoint linkClosureAndJoinPoint = insuranceMainCreateClosure.linkClosureAndJoinPoint(69648);
            // performOnCreate runs only if and when RestoreAspect proceeds with this join point.
            aspectOf.doCreate(linkClosureAndJoinPoint, savedInstanceState);
        } catch (Throwable throwable) {
            // Lets any Throwable from the aspect leave onCreate unchanged and unwrapped, even
            // though onCreate declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }

    public class JsCallback extends BanmaJsCallBack {
        public JsCallback() {
        }

        @JavascriptInterface
        public void setInsuranceTitle(final String title) {
            LogUtils.d("insuranceTitle:" + title);
            // Skips empty and unchanged titles. For example, if the page sends "A" twice, the
            // second call changes nothing.
            if (!TextUtils.isEmpty(title) && !title.equals(mInsuranceTitle)){
                mInsuranceTitle = title;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        InsuranceMainActivity.this.setTitle2(title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setInsuranceTitle(final String insuranceTitle, final boolean isMainTitle) {
            LogUtils.d("insuranceTitle:" + insuranceTitle + ",isMainTitle:" + isMainTitle);
            // The main-title flag is updated before the title check, so it changes even when the
            // title is empty or repeated.
            isInsuranceMainTitle = isMainTitle;
            if (!TextUtils.isEmpty(insuranceTitle) && !insuranceTitle.equals(mInsuranceTitle)) {
                mInsuranceTitle = insuranceTitle;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.d("insuranceTitle_runOnUiThread:" + insuranceTitle + ",isMainTitle:" + isMainTitle);
                        InsuranceMainActivity.this.setTitle2(insuranceTitle);
                    }
                });
            }
        }

        @JavascriptInterface
        public void createInsuranceOrderToPay(final String insuranceOrderId) {
            LogUtils.d("insuranceOrderId:" + insuranceOrderId);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because getPayOrderInfo shows a loading dialog.
                    getPayOrderInfo(insuranceOrderId);
                }
            });
        }

        @JavascriptInterface
        public void messageToastAction(String message) {
            LogUtils.d("message:" + message);
            AppUtils.showToast(message);
        }

        @JavascriptInterface
        public boolean isNetWorkConnected() {
            LogUtils.d("isNetWorkConnected:");
            // Returns NetUtil's connectivity status straight back to the page script.
            return NetUtil.isNetWorkConnected();
        }
    }

    public final void initRegister() {
        hideCloseTv();
        setProgressViewVisible(false);
        this.findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Page script reaches the JsCallback methods through this name, so it must match what the
        // pages call.
        mWebView.addJavascriptInterface(new JsCallback(), "xfghujergh");
    }

    @Override
    public void onBackPressed() {
        // When the page has marked its title as main, the activity finishes; super.onBackPressed
        // still runs afterwards in both cases.
        if(isInsuranceMainTitle){
            finish();
        }
        super.onBackPressed();
    }

    public final void getPayOrderInfo(final String insuranceOrderId) {
        // The dialog shown here is closed by the error callback or the completion action.
        showLoadingDialog();
        GetPayOrderInfoRequest getPayOrderInfoRequest = new GetPayOrderInfoRequest(insuranceOrderId);
        Disposable disposable = getPayOrderInfoRequest.subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                LoggerUtils.d("ZXQ", "GetPayOrderInfoTask_result：" + result);
                try {
                    // On success the raw result JSON goes as "order_info" and the id as
                    // "insurance_order_id". These are the two extras
                    // InsuranceOrderToPayActivity.initData reads; this activity then finishes.
                    Intent intent = new Intent(InsuranceMainActivity.this, InsuranceOrderToPayActivity.class);
                    intent.putExtra("order_info", result);
                    intent.putExtra("insurance_order_id", insuranceOrderId);

                    startActivity(intent);

                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                LoggerUtils.d("ZXQ", "getChannelByCode_throwable:" + e.getMessage());
                closeLoadingDialog();
                OnErrorResponse.getInstance().accept(e);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                closeLoadingDialog();
            }
        });
        // Kept in mCompositeDisposable so it is disposed together with the activity's other
        // subscriptions.
        mCompositeDisposable.add(disposable);
    }

    public final void getChannelByCode(String channelCode) {
        showLoadingDialog();
        GetChannelByCodeRequest getChannelByCodeRequest = new GetChannelByCodeRequest(channelCode);
        Disposable disposable = getChannelByCodeRequest
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        LoggerUtils.d("ZXQ", "GetChannelByCodeTask_result：" + result);
                        try {
                            GetChannelByCodeBean getChannelByCodeBean = Json.from(result, GetChannelByCodeBean.class);
                            // Only a channel status of "1" loads redirectUrl in the web view. A
                            // null bean or any other status opens the service upgrade screen and
                            // finishes. A parse exception is only printed, so neither branch runs.
                            if (getChannelByCodeBean != null && "1".equals(getChannelByCodeBean.getChannelStatus())) {
                                mWebView.loadUrl(getChannelByCodeBean.getRedirectUrl());
                            } else {
                                UIUtils.startActivity(InsuranceMainActivity.this, InsuranceServiceUpgradeActivity.class);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LoggerUtils.d("ZXQ", "getChannelByCode_throwable:" + e.getMessage());
                        closeLoadingDialog();
                        OnErrorResponse.getInstance().accept(e);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoadingDialog();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
