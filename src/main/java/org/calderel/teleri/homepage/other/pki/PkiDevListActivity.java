/*
 * Shows the devices tied to a mobile number and lets the user check exactly one of them. The
 * delete button then opens MessageActivity for an SMS step. DeviceListPresenter fills the shared
 * datas list and reports back through the PkiViewInter callbacks, which switch between the list
 * and error views and redraw the adapter. The SMS result comes back as the local broadcast
 * "lock_unlock_device". On success, the device remembered in mClickedBean goes to
 * presenter.deviceLock. delSucs then clears that device and reloads the list.
 */
package org.calderel.teleri.homepage.other.pki;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.account.message.MessageActivity;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.UIUtils;

import ultra.ptr.PtrFrameLayout;
import ultra.ptr.PtrHandler;
import ultra.ptr.widget.PtrRecyclerView;

public class PkiDevListActivity extends SimpleBaseActivity implements PkiViewInter {

    public View viewDeviceList;
    public View viewNetError;
    public PtrRecyclerView recyclerView;
    public DeviceListAdapter adapter;
    /**
     * The adapter and the presenter both receive this same list instance at construction, so
     * assigning a new list to the field would leave them working on the old one.
     */
    public List<DeviceListBean.DataBean> datas = new ArrayList<>();
    public DeviceListPresenter presenter;
    /**
     * Read from the launching intent's "mobile" extra and stays null if the extra is absent; it is
     * passed to every load and lock call and forwarded to MessageActivity.
     */
    public String mobile;

    // 点击车辆上边的 叉 图标，退出app
    public final void outAPP() {
        try{
            finishAffinity();

            // finishAffinity closes this task's activities first. The thread then waits 200 ms and
            // exits the process; the finally block makes the exit run even if the sleep is
            // interrupted.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                    } catch (Throwable t) {
                    } finally {
                        System.exit(0);
                    }
                }
            }).start();
        } catch(Throwable t){
        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reports onCreate entry to DebugLogAspect with the static part ajc$tjp_0 from
        // ajc$preClinit, before any setup runs.
        DebugLogAspect.aspectOf().beforeActivityOnCreate(Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list_del);
        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
        }
        recyclerView = (PtrRecyclerView) findViewById(R.id.ptrRecyclerView);

        // A pull is allowed only when the list is already at its top. onRefreshBegin is
        // empty, so a pull never starts a reload by itself.
        recyclerView.getPtrFrameLayout().setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks whether the inner RecyclerView can still scroll upward.
                return !recyclerView.getRefreshableView().canScrollVertically(-1);
            }
        });

        viewDeviceList = findViewById(R.id.view_deice_list);
        viewNetError = findViewById(R.id.view_deice_net_error);

        View statusView = findViewById(R.id.view_status_bar);
        int statusHeight = UIUtils.getStatusHeight();
        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) statusView.getLayoutParams();
        // Sizes the status bar spacer to the system status bar height plus 5 dp converted to
        // pixels, editing the existing layout params in place.
        mLayoutParams.height = statusHeight + UIUtils.dip2px(5f);

        adapter = new DeviceListAdapter(this, datas);
        // Radio behaviour: tapping position p marks only p checked and all others unchecked.
        // Out-of-range positions and a tap on the row already checked return without a redraw. For
        // example, with 3 rows, tapping row 1 twice redraws only once.
        adapter.addRadioCheckListener(position -> {
            if (datas.size() < (position + 1)) {
                return;
            }
            if (datas.get(position).isCheck()) {
                return;
            }
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).setCheck(i == position);
            }
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);

        // The presenter shares datas and gets this activity as its PkiViewInter, so load and
        // delete results arrive through the callbacks below.
        presenter = new DeviceListPresenter(datas, this);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outAPP();
            }
        });

        View btn_del = findViewById(R.id.btn_del);
        GradientDrawable dBtn1 = (GradientDrawable) btn_del.getBackground();
        dBtn1.setColor(Color.parseColor("#FE3824"));
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(datas.size() < 0){
                    return;
                }
                DeviceListBean.DataBean dataBean;
                // Takes the first checked row as mClickedBean. If no row is checked, the field
                // keeps its previous value, which is null after onCreate or after delSucs.
                for(int i = 0;i < datas.size();i++){
                    dataBean = datas.get(i);
                    if(dataBean.isCheck()){
                        mClickedBean = dataBean;
                        break;
                    }
                }
                // The SMS page opens whether or not a row is checked; lockReceiver later decides
                // between locking mClickedBean and just reloading.
                Intent intent = new Intent(PkiDevListActivity.this, MessageActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
            }
        });

        View btn_retry = findViewById(R.id.btn_retry);
        GradientDrawable dBtn2 = (GradientDrawable) btn_retry.getBackground();
        dBtn2.setColor(Color.parseColor("#13D9C9"));
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the same load that onCreate starts, with the loading dialog shown
                // again.
                showLoadingDialog();
                presenter.getDeviceList(mobile);
            }
        });
        showLoadingDialog();
        presenter.getDeviceList(mobile);

        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("lock_unlock_device");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach
        // lockReceiver; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(lockReceiver,intentFilter);
    }

    /**
     * A false or missing isSuccess extra does nothing. A success with no remembered device only
     * reloads the list, without showing the loading dialog.
     */
    public BroadcastReceiver lockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if("lock_unlock_device".equals(action)){
                boolean isSuccess = intent.getBooleanExtra("isSuccess",false);
                if(isSuccess){
                    // 短信验证通过：删除（锁定）删除键按下时选中的设备，成功后 delSucs 重新拉取列表
                    if (mClickedBean != null) {
                        showLoadingDialog();
                        presenter.deviceLock(mClickedBean, mClickedBean.getDeviceId(), mobile);
                    } else {
                        presenter.getDeviceList(mobile);
                    }
                }
            }
        }
    };

    @Override
    public void viewNetError() {
        viewDeviceList.setVisibility(View.GONE);
        viewNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void viewRefresh() {
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void viewGetDeviceSus() {
        viewDeviceList.setVisibility(View.VISIBLE);
        viewNetError.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void delSucs() {
        // Tells the SMS page through "receiver_lock_unlock" that the flow has ended. It then
        // forgets the locked device, so a later SMS success cannot lock it again, and reloads the
        // list.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("receiver_lock_unlock"));
        mClickedBean = null;
        presenter.getDeviceList(mobile);
    }

    @Override
    public void onDestroy() {
        try{
            // The receiver is unregistered before the presenter is released; the finally block
            // lets DebugLogAspect see onDestroy exit even when super.onDestroy throws.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(lockReceiver);
            if (presenter != null) {
                presenter.releaseMemory();
            }
            super.onDestroy();
        }finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(Factory.makeJP(ajc$tjp_1, this, this));
        }
    }

    @Override
    public void closeLoading() {
        closeLoadingDialog();
    }

    @Override
    public void sendMsgToAnother() {
        // 删除失败：关闭短信页
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("receiver_lock_unlock"));
    }

    /**
     * Device that was checked when delete was pressed; it is kept across the SMS step until
     * delSucs resets it to null.
     */
    public DeviceListBean.DataBean mClickedBean;
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the join-point static parts for onCreate and onDestroy used by the DebugLogAspect
     * calls. The static block runs this at class load, so both exist before any instance is
     * created.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("PkiDevListActivity.java", PkiDevListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.homepage.other.pki.PkiDevListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 56);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.homepage.other.pki.PkiDevListActivity", "", "", "", "void"), 136);
    }

}
