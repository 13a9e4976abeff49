/*
 * Drives the discovery screen. Each of four sections (banner, services, forum posts,
 * recommendation) and a balance card is shown on the contract view. Cached sections are shown
 * first from preferences keyed by the user's VIN, then refreshed from the network. start() resets
 * a shared completion counter and opens a fresh disposable set that destroy() later disposes. Four
 * of the loads report completion through finishedOneRequest, which tells the refresh listener once
 * the count reaches four.
 */
package org.calderel.teleri.discovery;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.calderel.teleri.bean.AdsBean;
import org.calderel.teleri.bean.BBSRecommendBean;
import org.calderel.teleri.bean.BBSResponse;
import org.calderel.teleri.bean.DiscoveryServiceBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.core.utils.UrlUtil;
import org.calderel.teleri.model.request.open.DiscoveryServiceRequest;
import org.calderel.teleri.model.request.open.GetAdvContentRequest;
import org.calderel.teleri.model.request.other.BBSRequest;
import org.calderel.teleri.ui.utils.AppUtils;

public class DiscoveryPresenter implements DiscoveryContract.Presenter {

    /**
     * 计数的异步请求共4个，每完成一个请求 +1 , =4 所有请求完成
     * 计数的请求: Banner, Service, Recommend, Banmahui (Balance 不计)
     */
    public int mFinishedRequestCount;

    public DiscoveryContract.View mView;

    public CompositeDisposable mCompositeDisposable;

    public OnRefreshFinishedListener mOnRefreshFinishedListener;

    /**
     * Bound to the main looper at construction; runOnUiThread posts through it no matter which
     * thread calls.
     */
    public final Handler mHandler;

    /**
     * Registers itself on the view straight away, so the view holds its presenter before start()
     * is called.
     */
    public DiscoveryPresenter(DiscoveryContract.View view) {
        mFinishedRequestCount=0;
        mView = view;
        mView.setPresenter(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The VIN is the suffix for every cache key and for the recommend URL. When it is empty, one
     * fixed default string is used instead, so all such users share the same cache entries.
     */
    public final String getUserVin(){
        String vin = Framework.getAccountInject().getVin();
        if (TextUtils.isEmpty(vin))
            vin = "00000000000000000";
        return vin;
    }

    @Override
    public void start() {
        // Without this reset, a second refresh would start above zero and never hit the exact
        // value of four.
        mFinishedRequestCount=0;

        // A new set per start; destroy() disposes whichever set was created last.
        mCompositeDisposable = new CompositeDisposable();

        loadAds();
        loadService();
        loadBalance();
        loadRecommend();
        loadBanmahui();
    }

    /**
     * Shows the cached banner list at once if it parses to a non-empty list. A bad or missing
     * cache is only logged, and the network request still goes out.
     */
    public void loadAds() {
        String json = SPHelper.getString("discovery_banner_response" + getUserVin());
        try {
            List<AdsBean> data = Json.fromList(json, AdsBean.class);
            if (!AppUtils.isEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setLandingPage(UrlUtil.setTokenA(data.get(i).getLandingPage()));
                }
                showBanner(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GetAdvContentRequest request = new GetAdvContentRequest("M00P18", 5);
        Disposable dis = request.subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                LoggerUtils.d("discovery", response);
                try {
                    List<AdsBean> data = Json.fromList(response, AdsBean.class);
                    if (!AppUtils.isEmpty(data)) {
                        // The cache is written only for a non-empty list, so an empty reply keeps
                        // the previous banner cache.
                        SPHelper.setPreference("discovery_banner_response" + getUserVin(), Json.to(data));
                        for (int i = 0; i < data.size(); i++) {
                            // Landing pages are rewritten after caching, so the cached copy is
                            // rewritten again when read at startup.
                            data.get(i).setLandingPage(UrlUtil.setTokenA(data.get(i).getLandingPage()));
                        }
                        showBanner(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                finishedOneRequest();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                // This counts on completion. An error ends the stream without reaching here, so
                // the error handler counts it instead.
                finishedOneRequest();
            }
        });

        // Adding the subscription lets destroy() cancel it, after which neither the completion nor
        // the error callback runs and the refresh listener is not told.
        mCompositeDisposable.add(dis);
    }

    public final void showBanner(final List<AdsBean> data) {
        if (mView == null || !mView.isActive())
            return;
        mView.showAds(data);
    }

    /**
     * Works like loadAds: the cached list comes first, then the server reply, and both get the
     * same landing-page rewrite.
     */
    public void loadService() {

        String json = SPHelper.getString("discovery_service_response" + getUserVin());
        try {
            List<DiscoveryServiceBean> data = Json.fromList(json, DiscoveryServiceBean.class);
            if (!AppUtils.isEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setLandingPage(UrlUtil.setTokenA(data.get(i).getLandingPage()));
                }
                showService(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DiscoveryServiceRequest request = new DiscoveryServiceRequest();
        Disposable dis = request.subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                LoggerUtils.d("discovery", response);
                try {
                    // The reply is unwrapped in three layers. It is an array; the first element
                    // has a string field "jsonData", which is itself JSON text; that text's
                    // "discovery_service_response" field holds the list. An empty array skips all
                    // of this but still counts on completion.
                    JSONArray array = new JSONArray(response);
                    if (array.length() > 0) {
                        JSONObject result = array.getJSONObject(0);
                        String jsonData = result.getString("jsonData");
                        JSONObject jsonDataObject = new JSONObject(jsonData);
                        String json = jsonDataObject.getString("discovery_service_response");
                        List<DiscoveryServiceBean> data = Json.fromList(json, DiscoveryServiceBean.class);
                        if (!AppUtils.isEmpty(data)) {
                            SPHelper.setPreference("discovery_service_response" + getUserVin(), Json.to(data));
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setLandingPage(UrlUtil.setTokenA(data.get(i).getLandingPage()));
                            }
                            showService(data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                finishedOneRequest();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                finishedOneRequest();
            }
        });
        mCompositeDisposable.add(dis);
    }

    public final void showService(final List<DiscoveryServiceBean> data) {
        if (mView == null || !mView.isActive())
            return;
        mView.showService(data);
    }

    /**
     * Kept out of the completion count: it has no completion callback, and its error callback does
     * not count. It reads no cache, and only the first ad in the reply is shown.
     */
    public void loadBalance() {
        GetAdvContentRequest request = new GetAdvContentRequest("M00P70", 1);
        Disposable dis = request.subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                LoggerUtils.d("discovery", response);
                try {
                    List<AdsBean> data = Json.fromList(response, AdsBean.class);
                    if (!AppUtils.isEmpty(data)) {
                        if (mView == null || !mView.isActive())
                            return;
                        data.get(0).setLandingPage(UrlUtil.setTokenA(data.get(0).getLandingPage()));
                        mView.showBalance(data.get(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        mCompositeDisposable.add(dis);
        // Runs right after subscribing, handing the view null; a later successful reply replaces
        // it with the first ad.
        mView.showBalance(null);
    }


    /**
     * No request is made here. The section is counted as finished at once, so at least one of the
     * four counts happens synchronously during start(). The count is taken only while the view is
     * active.
     */
    public void loadRecommend() {

        if (NetUtil.isNetWorkConnected()) {
            if (mView == null || !mView.isActive())
                return;
            finishedOneRequest();
            mView.showRecommend(AppConfig.URL_RECOMMEND + getUserVin());
        } else {
            if (mView == null || !mView.isActive())
                return;
            finishedOneRequest();
            mView.showRecommendNoNetwork();
        }
    }

    /**
     * Unlike the other caches, this one stores the raw response string. It is read back with
     * fastjson, while network replies go through Json.from.
     */
    public void loadBanmahui() {
        String banmahuiJson = SPHelper.getString("banmahui_response" + getUserVin());
        try {
            BBSResponse response = JSON.parseObject(banmahuiJson, BBSResponse.class);
            if (response != null) {
                showBanmahui(response.getReturnX());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BBSRequest request = new BBSRequest();
        Disposable disposable = request.subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                LoggerUtils.d("discovery", "loadBanmahui:" + response);
                try {
                    BBSResponse bbsResponse = Json.from(response, BBSResponse.class);
                    // Reached only if Json.from did not throw, so a reply that cannot be parsed is
                    // never cached.
                    SPHelper.setPreference("banmahui_response" + getUserVin(), response);
                    showBanmahui(bbsResponse.getReturnX());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                finishedOneRequest();
            }
        }, new Action() {
            @Override
            public void run() throws Exception {
                finishedOneRequest();
            }
        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Posts to the main thread. The view is checked again inside the runnable because destroy()
     * may null it between the post and the run.
     */
    public final void showBanmahui(final List<BBSRecommendBean> data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mView == null || !mView.isActive())
                    return;
                mView.showBanmahui(data);
            }
        });
    }

    @Override
    public void destroy() {
        mView = null;
        if (mCompositeDisposable != null)
            mCompositeDisposable.dispose();
    }

    /**
     * Fires only on exactly four. For example, recommend makes 1 during start(), then banner,
     * services and forum each add one; the forum one reaching 4 calls the listener once. Any later
     * calls go past 4 and do not fire again.
     */
    public final void finishedOneRequest() {
        mFinishedRequestCount++;
        if (mFinishedRequestCount == 4) {
            if (mOnRefreshFinishedListener != null)
                mOnRefreshFinishedListener.OnRefreshFinished();
        }
    }

    @Override
    public void setOnRefreshFinishedListener(OnRefreshFinishedListener l) {
        mOnRefreshFinishedListener = l;
    }

    /**
     * When the view is missing or inactive, the runnable is dropped rather than queued.
     */
    public final void runOnUiThread(final Runnable runnable) {
        if (mView != null && mView.isActive()) {
            mHandler.post(runnable);
        }
    }
}
