/*
 * Help-centre web page. onCreate packs the activity, Bundle and join point into a closure for
 * RestoreAspect.doCreate. The closure's body runs the superclass onCreate, hides the share icon
 * and requests the "qa" setting, whose first value is loaded into mWebView unchanged. A loading
 * dialog is shown for the request and closed when it completes.
 */
package org.calderel.teleri.web;

import android.os.Bundle;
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
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.model.request.open.SetCommonRequest;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.web.BaseWebActivity;

/**
 * 帮助中心
 */
public class HelpCentreWebActivity extends BaseWebActivity {
    /**
     * Describes onCreate's execution; it is set in the static initializer so it exists before the
     * first onCreate builds a join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("HelpCentreWebActivity.java", HelpCentreWebActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.web.HelpCentreWebActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 45);
    }

    public static final void onCreate_aroundBody0(HelpCentreWebActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        activity.shareIcon.setVisibility(View.GONE);
        activity.getCommonTask("qa");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            aspect.doCreate(new HelpCentreWebActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648), savedInstanceState);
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
        showLoadingDialog();
        String oemCode = UserLogin.getAccountB().getOemCode();
        Disposable disposable = new SetCommonRequest(oemCode, configKey).subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                LoggerUtils.d("ZXQ", "getCommonTask_result:" + result);
                try {
                    // Only the first entry counts. A null or empty list, an empty value, or a
                    // parse error (caught and printed) leaves the page as it was.
                    List<CommonBean> list = Json.fromList(result, CommonBean.class);
                    if (list != null && list.size() > 0) {
                        if (!StringUtils.isEmpty(list.get(0).settingValue)) {
                            // Unlike CarSecurityWebActivity, the value is loaded as it is, so any
                            // {vin}-style placeholder is sent to the server literally.
                            mWebView.loadUrl(list.get(0).settingValue);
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
                // In RxJava an error ends the subscription without running the completion action.
                // The message is logged and the throwable goes to OnErrorResponse.
                OnErrorResponse.getInstance().accept(throwable);
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                closeLoadingDialog();
            }
        });
        // Added to mCompositeDisposable so it can be disposed with the activity's other
        // subscriptions.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Rethrows any Throwable as it is, checked ones included, through an unchecked cast to T; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static body call the superclass onCreate on the instance, which a static method
     * cannot do with super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
