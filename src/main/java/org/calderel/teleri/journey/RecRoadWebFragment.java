/*
 * Shows the self-driving road-book web page and lets the page hide or show the host's tab bar
 * through a JavaScript interface named "webview". A hide request is forwarded at once. A show
 * request is only recorded, and is forwarded when a page next finishes loading. Without a network
 * connection the error view is shown instead of loading the URL.
 */
package org.calderel.teleri.journey;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import io.reactivex.functions.Action;

import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.journey.jsWeb.JounrneyJsCallBack;
import org.calderel.teleri.ui.web.BaseWebFragment;

public class RecRoadWebFragment extends BaseWebFragment {

    public boolean isShowTabView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("trip_roadbook_index");
        mUrlString = AppConfig.URL_H5_SELF_DRIVING;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cfgWebView();
        initData();
    }

    public final void cfgWebView() {
        //恢复tab栏显示
        setPageFinishedListener(new OnPageFinishedListener() {
            @Override
            public void onPageFinished(String url) {
                if (isShowTabView) tabViewCallback(true);
            }
        });
        //恢复tab栏隐藏
        mWebView.addJavascriptInterface(new JounrneyJsCallBack(getActivity(), mWebView) {
            @Override
            public void tabView(boolean showTabView) {
                //覆盖父类 不调用super方法
                isShowTabView = showTabView;
                if (!showTabView) tabViewCallback(false);
            }
        }, "webview");
    }


    /**
     * Methods of a JavaScript interface run on a WebView background thread, so the call is posted
     * to the main thread. A detached fragment has no activity, so the call is dropped.
     */
    public final void tabViewCallback(final boolean showTabView) {
        ThreadUtils.runOnMainThread(new Action() {
            @Override
            public void run() throws Exception {
                if (getActivity() == null) return;
                if (getActivity() instanceof JourneyInter) {
                    ((JourneyInter) getActivity()).tabView(showTabView);
                }
            }
        });
    }


    public final void initData() {
        if (NetUtil.isNetWorkConnected()) {
            if (!TextUtils.isEmpty(mUrlString)) {
                mWebView.loadUrl(mUrlString);
            }
        } else {
            showErrorView();
        }
    }

    /**
     * When the WebView has history, this goes back one page and returns true, which tells
     * JourneyActivity that the back key was consumed.
     */
    public boolean isWebAbleBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    public interface JourneyInter {
        void tabView(boolean showTabView);
    }

}
