/*
 * Forum web page on CommonWebViewActivity, reached through the "/main/bbs" route. onCreate only
 * packs itself, the Bundle and a join point into a closure and gives it to RestoreAspect.doCreate.
 * The body, onCreate_aroundBody0, runs when that closure is run: it injects the title and url
 * extras, calls the superclass onCreate, then ties the share icon to each finished page load.
 */
package org.calderel.teleri.web;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.aop.RestoreAspect;
import org.calderel.teleri.core.model.ShareData;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.ui.web.BaseWebActivity;
import org.calderel.teleri.ui.web.CommonWebViewActivity;

/**
 * 论坛的webview
 */
@Route(path = "/main/bbs")
public class BbsWebActivity extends CommonWebViewActivity {
    /**
     * Static description of onCreate's execution, set by ajc$preClinit in the static initializer;
     * every onCreate join point is built from it.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "url")
    public String detailUrl;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BbsWebActivity.java", BbsWebActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.web.BbsWebActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 60);
    }

    public static final void onCreate_aroundBody0(final BbsWebActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        // Injection comes first, so title and detailUrl are filled before they are logged and
        // before the superclass onCreate runs.
        ARouter.getInstance().inject(activity);
        LogUtils.i("fff",  "fff "+Thread.currentThread()
                +" title="+activity.title
                +" detailUrl="+activity.detailUrl);
        activity.super$onCreate(savedInstanceState);

        activity.setPageFinishedListener(new BaseWebActivity.OnPageFinishedListener() {
            @Override
            public void onPageFinished(String title) {
                // Each finished load rechecks isReceivedError: on an error the share icon is
                // hidden, otherwise it is shown and a click shares the WebView's current URL with
                // the banma_bbs string.
                if (activity.isReceivedError){
                    activity.shareIcon.setVisibility(View.GONE);
                }else{
                    activity.shareIcon.setVisibility(View.VISIBLE);
                    activity.shareIcon.setOnClickListener(view ->
                            activity.toShare(activity.mWebView.getUrl(),activity.getString(R.string.banma_bbs)));
                }
            }
        });
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            RestoreAspect aspect = RestoreAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            aspect.doCreate(new BbsWebActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    @Override
    public void configShareChannel(ShareData shareData) {
        super.configShareChannel(shareData);
        // The OR keeps the channels the superclass set and adds bit 0x20; for example 0x03 becomes
        // 0x23, and a bit already set stays unchanged.
        shareData.setChannel(shareData.getChannel()
                | 0x20);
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
