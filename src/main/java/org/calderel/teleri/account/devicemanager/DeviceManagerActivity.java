/*
 * Screen that lists the devices fetched with the A account's token and lets the user lock or
 * unlock one. onCreate and onDestroy are routed through RestoreAspect, whose closures call the
 * real bodies, and those bodies add DebugLogAspect logging. The presenter fills datas, the same
 * list the adapter reads, and calls back through DevListViewInter. Tapping a row remembers it in
 * mClickedBean and opens MessageActivity after a confirmation dialog. A later local
 * "lock_unlock_device" broadcast carrying a password then locks or unlocks that remembered row.
 */
package org.calderel.teleri.account.devicemanager;

import org.calderel.teleri.core.aop.RestoreAspect;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.j2c.enhance.SoLoad295726598;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.account.message.MessageActivity;
import org.calderel.teleri.adapter.DeviceManagerAdapter;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.dialog.NoticeDialog;
import org.calderel.teleri.homepage.other.pki.DeviceListBean;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.customlistener.OnItemClickListener;
import org.calderel.teleri.ui.widget.itemdecoration.StickyItemDecoration;

import ultra.ptr.listener.OnRefreshListener;
import ultra.ptr.widget.PtrRecyclerView;

public class DeviceManagerActivity extends SimpleBaseActivity implements DevListViewInter {

    /**
     * Static join point descriptions for onCreate and onDestroy; they stay null until
     * ajc$preClinit fills them in the static block.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    public DeviceListPresenter opresenter;
    public DeviceManagerAdapter mAdapter;
    public PtrRecyclerView mPtrRecyclerView;
    public List<DeviceListBean.DataBean> datas = new ArrayList<>();
    /**
     * The row most recently tapped. The lock receiver acts on it, so a broadcast that arrives
     * before any tap is ignored.
     */
    public DeviceListBean.DataBean mClickedBean;
    public BroadcastReceiver lockReceiver = new BroadcastReceiver() {
        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // 短信验证通过后带回的验证码作为密码，禁用或启用刚点的设备
            if (mClickedBean == null) {
                return;
            }
            String password = intent.getStringExtra("password");
            // The loading dialog shown here is closed by the lock or unlock response handler.
            showLoadingDialog();
            // The current lock state picks the request: a locked row is unlocked, and an unlocked
            // row is locked.
            if (mClickedBean.isLocked()) {
                access$100(DeviceManagerActivity.this).deviceUnLock(mClickedBean, password);
            } else {
                access$100(DeviceManagerActivity.this).deviceLock(mClickedBean, password);
            }
        }
    };

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceManagerActivity.class);
        ajc$preClinit();
    }

    // Join points for the DebugLogAspect advice around onCreate and onDestroy
    public static void ajc$preClinit() {
        Factory factory = new Factory("DeviceManagerActivity.java", DeviceManagerActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.devicemanager.DeviceManagerActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 76);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.account.devicemanager.DeviceManagerActivity",
                "", "", "", "void"), 169);
    }

    /**
     * Static accessor the receiver uses to reach opresenter.
     */
    public static DeviceListPresenter access$100(DeviceManagerActivity activity) {
        return activity.opresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
        // The order this, bundle, join point must match the casts in
        // DeviceManagerActivity$AjcClosure1.run.
        Object[] state = {this, savedInstanceState, point};
        try {
            RestoreAspect.aspectOf().doCreate(new DeviceManagerActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648), savedInstanceState);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public static final void onCreate_aroundBody0(DeviceManagerActivity activity, Bundle savedInstanceState, JoinPoint point) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(point);
        activity.super$onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls depend on it.
        activity.setContentView(R.layout.activity_simple_recyclerview);
        activity.setTitle(R.string.device_manager);
        activity.initView();
        // The presenter gets the same datas list the adapter was built with in initView, so its
        // in-place updates appear after viewRefresh.
        activity.opresenter = new DeviceListPresenter(activity.datas, activity);
        activity.showLoadingDialog();
        activity.opresenter.getDeviceList();
        IntentFilter filter = new IntentFilter();
        filter.addAction("lock_unlock_device");
        // Registered after the presenter exists, because the receiver calls into it; onDestroy
        // unregisters it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(activity.lockReceiver, filter);
    }

    public final void initView() {
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        mPtrRecyclerView = findViewById(R.id.ptrRecyclerView);
        mAdapter = new DeviceManagerAdapter(this, datas, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes datas, the list the adapter shows.
                mClickedBean = datas.get(position);
                NoticeDialog noticeDialog = new NoticeDialog(DeviceManagerActivity.this);
                noticeDialog.show();
                noticeDialog.disPosiBtnPlugin();
                // Locked rows get the start-use texts; unlocked rows get the prohibit-use texts
                // and a red confirm button.
                if (mClickedBean.isLocked()) {
                    noticeDialog.setPrimaryText(R.string.start_use_tip);
                    noticeDialog.setHintText(R.string.start_use_hint);
                    noticeDialog.setPositiveButtonText(R.string.start_use);
                } else {
                    noticeDialog.setPrimaryText(R.string.prohibit_use_tip);
                    noticeDialog.setHintText(R.string.prohibit_use_hint);
                    noticeDialog.setPositiveButtonText(R.string.prohibit_use);
                    noticeDialog.setPositiveButtonTextColor(R.color.red_primary);
                }
                noticeDialog.setPositiveButtonListener(v -> {
                    noticeDialog.dismiss();
                    /** 埋点 禁用设备 */
                    Framework.getDataRecord().ctrlClicked("my_inf_security_devicemanage","devicemanage_able");
                    // Confirming does not lock anything here. It opens MessageActivity, and the
                    // change happens only when the lock receiver later gets its broadcast.
                    startActivity(new Intent(DeviceManagerActivity.this, MessageActivity.class));
                });
            }
        });
        mPtrRecyclerView.setAdapter(mAdapter);
        mPtrRecyclerView.getRefreshableView().addItemDecoration(new StickyItemDecoration(mAdapter));
        mPtrRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            static {
                SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MethodHandles.lookup().lookupClass());
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the list; opresenter is assigned in onCreate right after
                // initView returns.
                opresenter.getDeviceList();
            }
        });
    }

    @Override
    public void refDataFin() {
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        // The order this, join point must match the casts in
        // DeviceManagerActivity$AjcClosure3.run.
        Object[] state = {this, point};
        try {
            RestoreAspect.aspectOf().doDestroy(new DeviceManagerActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public static final void onDestroy_aroundBody2(DeviceManagerActivity activity, JoinPoint point) {
        try {
            // releaseMemory is skipped when no presenter was created.
            if (activity.opresenter != null) {
                activity.opresenter.releaseMemory();
            }
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(activity.lockReceiver);
            activity.super$onDestroy();
        } finally {
            // The finally block makes the debug log advice run even when unregistering or
            // super.onDestroy throws.
            DebugLogAspect.aspectOf().afterActivityOnDestroy(point);
        }
    }

    @Override
    public void viewRefresh() {
        closeLoadingDialog();
        // Needed because the presenter changes datas in place without telling the adapter.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeLoading() {
        closeLoadingDialog();
    }

    @Override
    public void sendMsgToAnother() {
        // Local broadcast sent after a passing lock or unlock response.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("receiver_lock_unlock"));
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void super$onDestroy() {
        super.onDestroy();
    }
}
