/*
 * Shows a two-tab screen, reached through the router path /main/dataflow, that switches between a
 * music-flow fragment and a Wi-Fi-flow fragment in one container, and offers flow info as
 * LiveData. onCreate reuses any fragments the fragment manager restored, builds the tab bar, wires
 * the listeners, then opens the tab chosen by the FLOW extra. loadFlowData asks BMFlowManager for
 * the flow info of the account's VIN, posts the result into mFlowLiveData and records the request
 * id, and onDestroy cancels every recorded request.
 */
package org.calderel.teleri.orders.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.flow.BMFlowManager;
import com.cyderen.sdk.flow.bean.RestFlowInfoBean;
import com.cyderen.sdk.flow.listener.OnRestFlowInfoListener;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.orders.fragment.MusicFlowFragment;
import org.calderel.teleri.orders.fragment.WifiFlowFragment;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.styleable.BanmaFixedTab;
import org.calderel.teleri.ui.utils.AppUtils;

@Route(path = "/main/dataflow")
public class DataFlowActivity extends SimpleBaseActivity implements View.OnClickListener {
    public FragmentManager fragmentManager;
    public MusicFlowFragment musicFragment;
    public ImageView mImvBack;
    public WifiFlowFragment innerWifiFragment;
    public BanmaFixedTab tab;
    // ids of pending flow requests, cancelled in onDestroy
    public List<Integer> mRequestIdList = new ArrayList<>();
    /**
     * Holds the latest result of loadFlowData; it is created at the end of onCreate, so both
     * loadFlowData and getFlowLiveData rely on onCreate having run.
     */
    public MutableLiveData<RestFlowInfoBean.ResultObjBean> mFlowLiveData;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_flow);
        final String flow = getIntent().getStringExtra(MagicConstant.FLOW);
        musicFragment = new MusicFlowFragment();
        innerWifiFragment = new WifiFlowFragment();
        fragmentManager = getSupportFragmentManager();
        // After a configuration change or process restore the fragment manager already holds the
        // old fragments; reusing them instead of the fresh instances keeps showTab from adding a
        // second copy to the container.
        for (Fragment restored : fragmentManager.getFragments()) {
            if (restored instanceof MusicFlowFragment) {
                musicFragment = (MusicFlowFragment) restored;
            } else if (restored instanceof WifiFlowFragment) {
                innerWifiFragment = (WifiFlowFragment) restored;
            }
        }
        // initView must come before initEvent and showTab, because both use mImvBack and tab found
        // there.
        initView();
        initEvent();
        // Any FLOW value other than "wifi", including a missing extra, opens the music tab at
        // index 0.
        if ("wifi".equals(flow)) {
            showTab(1);
            tab.setSelectedItem(1);
        } else {
            showTab(0);
            tab.setSelectedItem(0);
        }
        mFlowLiveData = new MutableLiveData<>();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is called only when at least one id was recorded, and the list is cleared
        // afterwards so the same ids are not cancelled twice.
        if (mRequestIdList.size() > 0) {
            BMFlowManager.bindService().cancelFlowRequestList(mRequestIdList);
            mRequestIdList.clear();
        }
    }

    public final void initEvent() {
        mImvBack.setOnClickListener(this);
        // Indices follow the order of addItem in initView: 0 is music and 1 is Wi-Fi; any other
        // index is ignored.
        tab.setOnItemSelectedListener(index -> {
            switch (index) {
                case 1:
                    showTab(1);
                    break;
                case 0:
                    showTab(0);
                    break;
            }
        });
    }

    public final void initView() {
        mImvBack = findViewById(R.id.imv_back);
        tab = findViewById(R.id.tab);
        tab.addItem(getString(R.string.music_entertainment));
        tab.addItem(getString(R.string.wifi_data1));
    }


    /**
     * Hides the other fragment, adds the requested one to fl_container only on first use, then
     * shows it, all in one transaction; index 1 picks Wi-Fi and every other value falls to music.
     * Example: opening with FLOW "wifi" finds innerWifiFragment not yet added, so it is added and
     * shown while music is hidden; a later switch to 0 adds music the same way.
     */
    public final void showTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (index) {
            case 1:
                if (innerWifiFragment.isAdded()) {
                    transaction.hide(musicFragment);
                    transaction.show(innerWifiFragment);
                    transaction.commit();
                } else {
                    transaction.hide(musicFragment);
                    transaction.add(R.id.fl_container, innerWifiFragment);
                    transaction.show(innerWifiFragment);
                    transaction.commit();
                }
                break;
            default:
                if (musicFragment.isAdded()) {
                    transaction.hide(innerWifiFragment);
                    transaction.show(musicFragment);
                    transaction.commit();
                } else {
                    transaction.hide(innerWifiFragment);
                    transaction.add(R.id.fl_container, musicFragment);
                    transaction.show(musicFragment);
                    transaction.commit();
                }
                break;
        }
    }


    @Override
    public void onClick(View view) {
        // Drops a click that follows the previous one too quickly, as judged by
        // AppUtils.isFastDoubleClick.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.imv_back) {
            finish();
        }
    }

    public void loadFlowData() {
        LogUtils.i("DataFlowActivity.java>>>>loadFlowData");
        // Without a VIN no request is made and the LiveData keeps its current value.
        if (TextUtils.isEmpty(Framework.getAccountInject().getVin())) {
            LogUtils.w("loadFlowData vin is empty");
            return ;
        }
        int requestId = BMFlowManager.bindService().getRestFlowInfo(Framework.getAccountInject().getVin(), new OnRestFlowInfoListener() {
            @Override
            public void onSuccess(RestFlowInfoBean restFlowInfoBean) {
                if (restFlowInfoBean != null) {
                    // postValue hands the value to the main thread, so this callback may run on
                    // any thread; a null response is skipped and the previous value stays.
                    mFlowLiveData.postValue(restFlowInfoBean.getResultObj());
                }
            }

            @Override
            public void onFailed(ApiException e) {
            }
        });
        mRequestIdList.add(requestId);
    }

    /**
     * Returned as LiveData so callers get only the observing side of the mutable holder.
     */
    public LiveData<RestFlowInfoBean.ResultObjBean> getFlowLiveData() {
        return mFlowLiveData;
    }
}
