/*
 * Shows the result screen after an insurance payment. The screen loads the web page from the
 * launching intent's url into a WebView, and fills native labels from an order-info request keyed
 * by the intent's order id. Script on the page calls back through a JavaScript interface that sets
 * the title, hides the native block and reports connectivity. The title call also decides how back
 * behaves. The see-order button stays disabled until the request returns a bean, because it needs
 * the uomId that bean supplies. onDestroy is routed through RestoreAspect with a closure, and the
 * real body disposes the composite disposable that holds the request's subscription.
 */
package org.calderel.teleri.insurance;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.insurance.bean.InsuranceOrderInfoBean;
import org.calderel.teleri.model.request.vi.GetInsuranceOrderInfoRequest;
import org.calderel.teleri.ui.base.BaseActivity;
import org.calderel.teleri.ui.utils.UI;
import org.calderel.teleri.ui.windvareweb.BasicWebData;

public class InsurancePaySuccessActivity extends BaseActivity {

    /**
     * Static join-point part for onDestroy's execution. The static initializer builds it once, and
     * onDestroy uses it to make a fresh join point on each call.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    public ImageView mImvBack;
    public TextView mTvInsuranceProductName;
    public TextView mTvInsuranceTotalMoney;
    public TextView mTvSeeOrder;
    public WebView mWebView;
    public String url;
    public TextView mTvTitle;
    public RelativeLayout mRlNative;
    /**
     * Set only by the page script's setInsuranceTitle. When true, back (the button or the key)
     * finishes the activity instead of stepping back through WebView history.
     */
    public boolean isPaySuccessMainTitle;
    /**
     * Comes from the order-info response and stays null until then, which is why the see-order
     * button starts disabled.
     */
    public String uomId;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        // The static part must exist before any onDestroy call, which is why the static block
        // calls this method.
        Factory factory = new Factory("InsurancePaySuccessActivity.java", InsurancePaySuccessActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.insurance.InsurancePaySuccessActivity", "", "",
                        "", "void"), 150);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_insurance_pay_success);
        mImvBack = findViewById(R.id.imv_back);
        mTvInsuranceProductName = findViewById(R.id.tv_insurance_product_name);
        mTvInsuranceTotalMoney = findViewById(R.id.tv_insurance_total_money);
        mTvSeeOrder = findViewById(R.id.tv_see_order);
        mWebView = findViewById(R.id.web_content);
        mTvTitle = findViewById(R.id.tv_title);
        mRlNative = findViewById(R.id.rl_native);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            // Without an intent, no page loads and no order request is sent.
            return;
        }
        String insuranceOrderId = intent.getStringExtra("insurance_order_id");
        url = intent.getStringExtra("url");
        // Stays disabled until getInsuranceOrderInfo receives a non-null bean and stores its
        // uomId.
        mTvSeeOrder.setEnabled(false);
        mWebView.loadUrl(url);
        setWebView();
        getInsuranceOrderInfo(insuranceOrderId);
    }

    @Override
    public void registerClickListener() {
        mImvBack.setOnClickListener(this);
        mTvSeeOrder.setOnClickListener(this);
        mWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtils.d("onPageStarted:"+url+"bitmap:"+favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d("onPageFinished:"+url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (handler != null) {
                    // Cancelling the handler stops the load instead of continuing on a page with a
                    // certificate error.
                    handler.cancel();
                }
                if(error != null){
                    LogUtils.w("onReceivedSslError error="+error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer with the number filled in instead of loading in the
                // WebView. Returning true marks the URL as handled even when no dialer activity
                // exists and the exception is swallowed.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
                // Any other URL loads in the WebView itself.
                return false;
            }
        });
    }

    @Override
    public void handleClick(View view) {
        int id = view.getId();
        if (id == R.id.imv_back) {
            // When the page has flagged a main title, back closes the screen. Otherwise back first
            // walks back through the WebView history.
            if (isPaySuccessMainTitle) {
                finish();
                return;
            }
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.tv_see_order) {
            // Builds the order-detail URL from the stored uomId: for example, a uomId of "123"
            // gives Constant.DETAIL_ORDER followed by "id=123". The URL is passed to the
            // order-list route as a parcelable, and then this screen closes.
            String orderInfoUrl = Constant.DETAIL_ORDER + "id=" + uomId;
            BasicWebData data = new BasicWebData(orderInfoUrl);
            ARouter.getInstance().build("/main/orderlist").withParcelable("BASIC_WEB_DATA", data).navigation();
            finish();
        }
    }

    // Woven onDestroy body; runs around RestoreAspect and reports to DebugLogAspect.
    public static final void onDestroy_aroundBody0(InsurancePaySuccessActivity activity, JoinPoint joinPoint) {
        // The finally block makes sure DebugLogAspect hears of the destroy even when
        // super.onDestroy or dispose throws.
        try {
            activity.super$onDestroy();
            // Disposing the composite also disposes the order-info subscription added in
            // getInsuranceOrderInfo, so its consumers stop after destroy.
            if (activity.mCompositeDisposable != null) {
                activity.mCompositeDisposable.dispose();
            }
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Each call makes a fresh join point with this as both this and target. The activity
            // and join point are packed in the order that the closure's run unpacks them: index 0
            // is the activity, index 1 the join point.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // The real body runs only if RestoreAspect.doDestroy invokes this closure.
            aspect.doDestroy(new InsurancePaySuccessActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public final void setWebView() {
        // JsCallback's annotated methods become callable from page script under the name given
        // here.
        mWebView.addJavascriptInterface(new JsCallback(), "xfghujergh");
    }

    /**
     * Page script calls these methods off the main thread, so view changes are posted with
     * runOnUiThread.
     */
    public class JsCallback {

        @JavascriptInterface
        public void setInsuranceTitle(final String insuranceTitle, boolean isMainTitle) {
            LogUtils.d("insuranceTitle:"+insuranceTitle+",isMainTitle:"+isMainTitle);
            // Written here directly and read later by handleClick and onKeyDown on the UI thread.
            isPaySuccessMainTitle = isMainTitle;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTvTitle.setText(insuranceTitle);
                }

            });

        }

        @JavascriptInterface
        public void setPaySuccessWebViewFullScreen() {
            LogUtils.d("setPaySuccessWebViewFullScreen:");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hides the native product and amount block so the web page fills the screen,
                    // and swaps the back icon's background.
                    mRlNative.setVisibility(View.GONE);
                    mImvBack.setBackgroundResource(R.drawable.selector_back);
                }

            });
        }

        @JavascriptInterface
        public boolean isNetWorkConnected() {
            LogUtils.d("isNetWorkConnected:"+NetUtil.isNetWorkConnected());
            // The result goes back to the calling script as a JavaScript boolean.
            return NetUtil.isNetWorkConnected();
        }
    }

    public final void getInsuranceOrderInfo(String orderId) {
        // Both the success consumer and the error consumer cancel this loading indicator.
        UI.getInstance().showLoading(false);
        Disposable disposable = new GetInsuranceOrderInfoRequest(orderId)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        UI.getInstance().cancelLoading();
                        LoggerUtils.d("ZXQ", "getInsuranceOrderInfo_result：" + s);
                        try {
                            // Parse failures and errors while setting views go to OnErrorResponse.
                            // A null bean leaves the labels unchanged and the see-order button
                            // disabled.
                            InsuranceOrderInfoBean bean = Json.from(s, InsuranceOrderInfoBean.class);
                            if (bean != null) {
                                mTvInsuranceProductName.setText(getString(R.string.insurance_product_time) + bean.getPayTime());
                                // For example, a payed amount of 100 shows the amount label
                                // string, then 100, then the yuan string.
                                mTvInsuranceTotalMoney.setText(getString(R.string.insurance_product_amount) + bean.getPayedAmount() + getString(R.string.yuan));
                                uomId = bean.getUomId();
                                mTvSeeOrder.setEnabled(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            OnErrorResponse.getInstance().accept(e);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggerUtils.d("ZXQ", "getInsuranceOrderInfo_throwable:" + throwable.getMessage());
                        UI.getInstance().cancelLoading();
                        OnErrorResponse.getInstance().accept(throwable);
                    }
                });
        // Adding the subscription to the activity's composite lets the destroy body dispose it.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the main-title flag set, back finishes the activity and the key is still passed to
        // the superclass.
        if (isPaySuccessMainTitle && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return super.onKeyDown(keyCode, event);
        }
        // Otherwise back steps through WebView history when it can and consumes the key. With no
        // history left, the key falls through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Casting to the type parameter is unchecked, so a checked Throwable is thrown unchanged
     * without a throws clause. The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static around-body method reach the superclass onDestroy, which it cannot call
     * through super.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }
}
