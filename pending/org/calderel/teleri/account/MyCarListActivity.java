package org.calderel.teleri.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Observable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.adapter.MyCarListAdapter;
import org.calderel.teleri.bean.VehicleInfoAReqBean;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.base.IDObserver;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.model.bean.bind.QueryUnbindBean;
import org.calderel.teleri.model.bean.bind.VinInfo2Bean;
import org.calderel.teleri.model.request.bind.GetVinInfoByVinRequest;
import org.calderel.teleri.model.request.bind.QueryUnbindStateRequest;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

import rx.functions.Action0;

import ultra.ptr.widget.PtrRecyclerView;

/**
 * title：我的车辆列表页面
 */
public class MyCarListActivity extends SimpleBaseActivity implements IDObserver {

    // join points woven for onCreate / onDestroy
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Both join-point fields are filled by ajc$preClinit during class initialization, so they are
     * set before any onCreate or onDestroy runs.
     */
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    // list data of all vins binding in account
    public ArrayList<VinInfoBean> mData = new ArrayList<>();

    // 品牌名称
    public TextView mTvBrandName;

    // 车型名称
    public TextView mTvMarketName;

    // VIN
    public TextView mTvVinNo;

    // 车牌号码
    public TextView mTvVehicleNum;

    // 证件类型
    public TextView mTvCardType;

    // 证件号码（隐私）
    public TextView mTvCardNum;

    // 车主姓名
    public TextView mTvVehicleMasterName;

    // 紧急联系人
    public TextView mTvEmergencyContact;

    public TextView mTvEngine;

    /**
     * Read by the nested listener classes through access$000.
     */
    public ConstraintLayout mMlMongoliaMyCar;

    // details header
    public LinearLayout mDetailHeader;
    // indicates whether header view is hidden or not
    public boolean isHideHeaderView = false;

    public MyCarListAdapter mAdapter;
    public TextView mUnBindCar;
    /**
     * Set by getUnbindCar only when the unbind query returns a vin and its details parse. It is
     * cleared when the response has no vin, and passed to the adapter even when null.
     */
    public VinInfoBean mUnbindVinInfo;

    public PtrRecyclerView mPtrRecyclerView;

    public VehicleInfoAReqBean mHeadVehicleBean;
    public FrameLayout fl_container;

    public View mGlass;

    // need refresh header view when vin changed
    public boolean needRefresh;

    // need refresh view when vin changed
    public boolean needRefreshingVin = false;
    public int swapIndex;

    // animator playing status
    public boolean isCarSwitching;

    // whether current car is my car
    public boolean isMyCarCurrent;

    /**
     * Read and written from the nested classes through access$700 and access$702.
     */
    public boolean isRefreshing;

    // unbind car container
    public FrameLayout mUnBindCarContainer;

    public ArrayList<VinInfoBean> mAdapterData;


    // Binding car Broadcast receiver
    class BindCarReceiver extends BroadcastReceiver {
        static {
            // Runs once for the class before any receiver exists, so the native onReceive is
            // loaded before the receiver can be registered.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarReceiver.class);
        }

        /**
         * Private, but the enclosing activity can still create it and keep it in mBindCarReceiver.
         */
        private BindCarReceiver() {}

        @Override
        public native void onReceive(Context context, Intent intent);
    }

    // Broadcast Receiver
    public BindCarReceiver mBindCarReceiver;

    static {
        // The native methods of this class depend on this load. ajc$preClinit then fills the two
        // join-point fields.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity.class);
        ajc$preClinit();
    }

    /**
     * Builds the method-execution join-point descriptors for onCreate(Bundle) and onDestroy(),
     * which the DebugLogAspect hooks receive as their JoinPoint.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("MyCarListActivity.java", MyCarListActivity.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.MyCarListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 129);
        ajc$tjp_1 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.account.MyCarListActivity", "", "", "", "void"), 700);
    }

    /**
     * These static accessors let the nested listener and receiver classes read fields and call
     * methods of this activity.
     */
    public static ConstraintLayout access$000(MyCarListActivity activity) {
        return activity.mMlMongoliaMyCar;
    }

    public static FrameLayout access$100(MyCarListActivity activity) {
        return activity.mUnBindCarContainer;
    }

    /**
     * Setter accessors return the value just assigned, so a caller can assign and use it in one
     * expression.
     */
    public static boolean access$1002(MyCarListActivity activity, boolean needRefreshingVin) {
        activity.needRefreshingVin = needRefreshingVin;
        return needRefreshingVin;
    }

    public static VehicleInfoAReqBean access$1200(MyCarListActivity activity) {
        return activity.mHeadVehicleBean;
    }

    public static VehicleInfoAReqBean access$1202(MyCarListActivity activity, VehicleInfoAReqBean mHeadVehicleBean) {
        activity.mHeadVehicleBean = mHeadVehicleBean;
        return mHeadVehicleBean;
    }

    public static void access$1300(MyCarListActivity activity) {
        activity.switchCarSuccess();
    }

    public static void access$1400(MyCarListActivity activity) {
        activity.requestEmergencyContact();
    }

    public static TextView access$1500(MyCarListActivity activity) {
        return activity.mTvEmergencyContact;
    }

    public static boolean access$1602(MyCarListActivity activity, boolean needRefresh) {
        activity.needRefresh = needRefresh;
        return needRefresh;
    }

    public static void access$1700(MyCarListActivity activity) {
        activity.initMyCar();
    }

    public static void access$1800(MyCarListActivity activity) {
        activity.initCacheData();
    }

    public static ArrayList access$300(MyCarListActivity activity) {
        return activity.mData;
    }

    public static boolean access$400(MyCarListActivity activity) {
        return activity.isCarSwitching;
    }

    public static void access$500(MyCarListActivity activity, int index) {
        activity.switchCar(index);
    }

    public static PtrRecyclerView access$600(MyCarListActivity activity) {
        return activity.mPtrRecyclerView;
    }

    public static boolean access$700(MyCarListActivity activity) {
        return activity.isRefreshing;
    }

    public static boolean access$702(MyCarListActivity activity, boolean isRefreshing) {
        activity.isRefreshing = isRefreshing;
        return isRefreshing;
    }

    public static void access$800(MyCarListActivity activity) {
        activity.initData();
    }

    public static boolean access$902(MyCarListActivity activity, boolean isHideHeaderView) {
        activity.isHideHeaderView = isHideHeaderView;
        return isHideHeaderView;
    }

    /**
     * Runs the logging hook first, then super.onCreate, then the layout. initView must come before
     * initData because initData's callback uses mAdapter, mPtrRecyclerView and mGlass.
     */
    public static final void onCreate_aroundBody0(MyCarListActivity myCarListActivity, Bundle bundle, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        myCarListActivity.super$onCreate(bundle);
        myCarListActivity.setContentView(R.layout.activity_my_car_list);
        myCarListActivity.setTitle(R.string.my_vehicle);
        myCarListActivity.setPageName("mycar_inf");

        Bundle extras = myCarListActivity.getIntent().getExtras();
        // Any UNBIND_CAR_FLAG value sets needRefreshingVin, but only unBindCurrentCar also hides
        // the header. TextUtils.equals accepts a null extra.
        if (extras != null && extras.containsKey("UNBIND_CAR_FLAG")) {
            // header card has already hidden
            if (TextUtils.equals("unBindCurrentCar", myCarListActivity.getIntent()
                    .getStringExtra("UNBIND_CAR_FLAG"))) {
                myCarListActivity.isHideHeaderView = true;
            }
            myCarListActivity.needRefreshingVin = true;
        }

        // Must exist before initData runs, because its callback reads the size.
        myCarListActivity.mAdapterData = new ArrayList<>();

        // initiate ui params
        myCarListActivity.initView();

        // global data update
        MainPresenter.getInstance().addIDObserveWithId("org.calderel.teleri.account.MyCarListActivity",
                myCarListActivity);

        // initiate data
        myCarListActivity.initData();
    }

    /**
     * Removes the observer and the receiver before super.onDestroy. The finally block makes the
     * logging hook run even if a step throws.
     */
    public static final void onDestroy_aroundBody2(MyCarListActivity myCarListActivity, JoinPoint joinPoint) {
        try {
            MainPresenter.getInstance().deleteIDObserver(myCarListActivity);
            if (myCarListActivity.mBindCarReceiver != null) {
                // Clearing the field keeps a second pass from unregistering again, which Android
                // rejects with IllegalArgumentException.
                myCarListActivity.unregisterReceiver(myCarListActivity.mBindCarReceiver);
                myCarListActivity.mBindCarReceiver = null;
            }
            myCarListActivity.super$onDestroy();
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }

    }

    /**
     * Queries the unbound car with the loading dialog shown, then rebuilds the list once that
     * request ends, whether it succeeded or failed.
     */
    public final void initData() {
        getUnbindCar(true, () -> {
            // initiate list
            initMyCar();
            // initiate cache data
            initCacheData();

            // isHideHeaderView comes from onCreate when the activity was opened with
            // unBindCurrentCar.
            if (isHideHeaderView) {
                mAdapter.clearHeaderView();
            }

            // If mAdapterData is empty, showEmpty runs instead and the visibility of the list and
            // mGlass is left as it was.
            if (mAdapterData.size() > 0) {
                mPtrRecyclerView.setVisibility(View.VISIBLE);
                mGlass.setVisibility(View.VISIBLE);
            } else {
                showEmpty();
            }

            // unbind view
            mAdapter.cusNotifyDataSetChanged(mUnbindVinInfo);
        });
    }

    /**
     * get unbind car
     */
    public void getUnbindCar(final boolean showLoading, final Action0 onFinish) {
        // Every path ends in exactly one onFinish call: blank response, response without vin, vin
        // lookup success, vin lookup failure and request error. When showLoading is true the
        // dialog is closed first.
        if (showLoading) showLoadingDialog();
        Disposable resultDisposable = new QueryUnbindStateRequest()
                .subscribe(s -> {
                               // A blank body ends without a vin lookup.
                               if (!TextUtils.isEmpty(s)) {
                                   QueryUnbindBean response = Json.from(s, QueryUnbindBean.class);
                                   // A null bean or an empty vin means there is no unbound car.
                                   if (response == null || TextUtils.isEmpty(response.vin)) {
                                       if (showLoading) closeLoadingDialog();
                                       if (onFinish != null) {
                                           onFinish.call();
                                       }
                                       mUnbindVinInfo = null;
                                       return;
                                   }

                                   // get vin information
                                   new GetVinInfoByVinRequest(response.vin)
                                           .subscribe(result -> {
                                               VinInfo2Bean bean = Json.from(result, VinInfo2Bean.class);
                                               // Only a parsed bean replaces mUnbindVinInfo, and
                                               // the callback runs either way.
                                               if (bean != null) {
                                                   mUnbindVinInfo = new VinInfoBean(bean);
                                                   // unbind state
                                                   mUnbindVinInfo.setStatus(-100);
                                               }
                                               if (showLoading) closeLoadingDialog();
                                               if (onFinish != null) {
                                                   onFinish.call();
                                               }
                                           }, (Consumer<Throwable>) throwable -> {
                                               if (showLoading) closeLoadingDialog();
                                               if (onFinish != null) {
                                                   onFinish.call();
                                               }
                                               // With the dialog shown, errors go to
                                               // OnErrorResponse. Silent calls only print the stack
                                               // trace.
                                               if (showLoading) {
                                                   OnErrorResponse.getInstance().accept(throwable);
                                               } else {
                                                   throwable.printStackTrace();
                                               }
                                           });
                               } else {
                                   if (showLoading) closeLoadingDialog();
                                   if (onFinish != null) {
                                       onFinish.call();
                                   }
                               }
                           }, (Consumer<Throwable>) throwable -> {
                               if (showLoading) {
                                   closeLoadingDialog();
                                   OnErrorResponse.getInstance().accept(throwable);
                               } else {
                                   throwable.printStackTrace();
                               }
                               if (onFinish != null) {
                                   onFinish.call();
                               }
                           }
                );

        // Added to mCompositeDisposable so it can be disposed along with the other subscriptions
        // held there.
        mCompositeDisposable.add(resultDisposable);
    }

    /**
     * These native members are loaded by the class's static block. switchCar and switchCarSuccess
     * are also reached from nested classes through access$500 and access$1300.
     */
    public final native void switchCarAction(VinInfoBean vinInfo);

    public final native void switchCarSuccess();

    public final native void showEmpty();

    public final native void setMongoliaGuide();

    public final native void initHeaderView();

    public final native void initView();

    public final native void initMyCar();

    public final native void initCacheData();

    public native void updateHeaderCarInfo();

    public final native void requestCarInfo(String vin);

    public final native void switchCar(int swapIndex);

    public final native void updateBoundLisCache(String vin, String VIN);

    public final native void requestEmergencyContact();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onDestroy();

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    @Override
    public native void onClick(View v);

    @Override
    public native void onBackPressed();

    @Override
    public native void finish();

    @Override
    public native void update(String currentTabClassId, Observable observable, Object... objects);

    @Override
    public native void update(Observable o, Object arg);

    /**
     * Lets the static onCreate_aroundBody0 call the superclass onCreate, which a static method
     * cannot do with super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets the static onDestroy_aroundBody2 call the superclass onDestroy.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }
}
