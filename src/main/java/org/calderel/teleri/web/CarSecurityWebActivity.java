/*
 * Car anti-theft web page. onCreate and onDestroy each pack their arguments into a closure and
 * hand it to RestoreAspect, and the matching static body runs when that closure is run. On create
 * the share icon is hidden and the "vp" setting is fetched; setUrl fills the {vin}, {user_id} and
 * {token} placeholders in its first value before that value loads in mWebView. On destroy the
 * superclass teardown runs, then MainPresenter refreshes the theft status, and the debug log hook
 * comes last.
 */
package org.calderel.teleri.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.bean.CommonBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.model.request.open.SetCommonRequest;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.web.BaseWebActivity;

/**
 * 汽车防盗的webview
 */
public class CarSecurityWebActivity extends BaseWebActivity {
    /**
     * Static join point descriptions for onCreate (tjp_0) and onDestroy (tjp_1), filled by
     * ajc$preClinit before any instance exists.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CarSecurityWebActivity.java", CarSecurityWebActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.web.CarSecurityWebActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 46);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.web.CarSecurityWebActivity", "", "", "", "void"),
                106);
    }

    public static final void onCreate_aroundBody0(CarSecurityWebActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        // The icon is hidden after the superclass onCreate, and then the page URL is requested;
        // nothing loads until that request returns.
        activity.shareIcon.setVisibility(View.GONE);
        activity.getCommonTask("vp");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            aspect.doCreate(new CarSecurityWebActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 获取公共配置的地址
     *
     * @param configKey 配置地址的key
     */
    public final void getCommonTask(String configKey) {
        // The dialog opened here is closed by the completion action at the end of the
        // subscription.
        showLoadingDialog();
        String oemCode = UserLogin.getAccountB().getOemCode();
        Disposable disposable = new SetCommonRequest(oemCode, configKey).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                LoggerUtils.d("ZXQ", "getCommonTask_result:" + result);
                try {
                    // Only the first entry is used. A null or empty list, an empty settingValue,
                    // or a parse failure (caught and printed) leaves the WebView without a new
                    // URL.
                    List<CommonBean> list = Json.fromList(result, CommonBean.class);
                    if (list != null && list.size() > 0) {
                        if (!StringUtils.isEmpty(list.get(0).settingValue)) {//url地址存放的是VP
                            mWebView.loadUrl(setUrl(list.get(0).settingValue));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LoggerUtils.d("ZXQ", "getCommonTask_throwable:" + throwable.getMessage());
                OnErrorResponse.getInstance().accept(throwable);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                closeLoadingDialog();
            }
        });
        // Kept in mCompositeDisposable so the request can be disposed together with the activity's
        // other subscriptions.
        mCompositeDisposable.add(disposable);
    }

    /**
     * 替换url中的{vin}、{user_id}、{token}
     */
    public final String setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // Each check looks for the whole key=placeholder pair, and String.replace swaps every
        // occurrence. For example "a?vin={vin}&t={token}" gets only vin filled, because
        // "t={token}" lacks the "token=" prefix. Values go in as returned, without URL encoding,
        // and null or empty input gives "".
        if (url.contains("vin={vin}")) {
            //批量替换
            url = url.replace("vin={vin}", "vin=" + Framework.getAccountInject().getVin());
        }
        if (url.contains("user_id={user_id}")) {
            url = url.replace("user_id={user_id}", "user_id=" + UserLogin.getAccountB().getUser_id());
        }
        if (url.contains("token={token}")) {
            url = url.replace("token={token}", "token=" + UserLogin.getAccountA().getToken());
        }
        return url;
    }

    /**
     * The finally makes the debug log hook run even if the superclass onDestroy or the status
     * refresh throws.
     */
    public static final void onDestroy_aroundBody2(CarSecurityWebActivity activity, JoinPoint point) {
        try {
            activity.super$onDestroy();
            //退出后更新防盗状态
            MainPresenter.getInstance().refCarStolenStus();
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(point);
        }
    }

    @Override
    public void onDestroy() {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] args = {this, point};
            // doDestroy takes no Bundle, so the closure carries only this and the join point.
            aspect.doDestroy(new CarSecurityWebActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included, through an unchecked cast to T; the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Bridges to the superclass onDestroy for the static body, as super$onCreate does for
     * onCreate.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }
}
