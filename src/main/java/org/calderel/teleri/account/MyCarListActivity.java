/*
 * Shows the account's bound cars. The current car fills a header card (brand, model, VIN, plate,
 * engine, emergency contact, unbind entry), and every other bound car is a row that can become the
 * current car after a confirm dialog. onCreate builds the views, registers with MainPresenter for
 * id-keyed updates and calls initData. initData first asks the server for a car in unbind state,
 * then builds the rows from the cached VIN list (initMyCar) and fills the header (initCacheData).
 * Pull to refresh, the bind broadcast, onNewIntent and a successful switch set needRefresh and run
 * initData again, and finish turns needRefresh or needRefreshingVin into RESULT_OK.
 */
package org.calderel.teleri.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import java.util.List;
import java.util.Observable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.adapter.MyCarListAdapter;
import org.calderel.teleri.bean.VehicleInfoAReqBean;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.bindcar.UnBindCarTipActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.base.IDObserver;
import org.calderel.teleri.core.ex.OnErrorResponse;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.executor.inter.ErrorCallBack;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.model.bean.bind.QueryUnbindBean;
import org.calderel.teleri.model.bean.bind.VinInfo2Bean;
import org.calderel.teleri.model.request.bind.GetVinInfoByVinRequest;
import org.calderel.teleri.model.request.bind.QueryUnbindStateRequest;
import org.calderel.teleri.model.request.user.EmergencyContactRequest;
import org.calderel.teleri.model.request.user.FindCarInfoRequest;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.widget.CustomDialog;
import org.calderel.teleri.utils.VinRequestHelper;

import rx.functions.Action0;

import ultra.ptr.widget.PtrRecyclerView;

/**
 * title：我的车辆列表页面
 */
public class MyCarListActivity extends SimpleBaseActivity implements IDObserver {

    // join points woven for onCreate / onDestroy
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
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

    /**
     * Engine number text. It is filled from mHeadVehicleBean and stays blank until requestCarInfo
     * returns a reply.
     */
    public TextView mTvEngine;

    /**
     * One-time guide overlay. setMongoliaGuide shows it, and tapping it or pressing back hides it.
     */
    public ConstraintLayout mMlMongoliaMyCar;

    // details header
    public LinearLayout mDetailHeader;
    // indicates whether header view is hidden or not
    public boolean isHideHeaderView = false;

    /**
     * Adapter whose rows are mAdapterData and whose optional header is mDetailHeader. initView
     * creates it before the header is added, so it must exist before initHeaderView runs.
     */
    public MyCarListAdapter mAdapter;
    public TextView mUnBindCar;
    /**
     * Car found in unbind state by getUnbindCar, with its status set to -100, or null when the
     * server reports no VIN. It is passed to the adapter on every rebuild.
     */
    public VinInfoBean mUnbindVinInfo;

    /**
     * Pull-to-refresh list that holds mAdapter. It is shown or hidden together with mGlass, the
     * opposite of fl_container.
     */
    public PtrRecyclerView mPtrRecyclerView;

    /**
     * Server details for the current car, filled by requestCarInfo. It supplies the engine number
     * and the plate colour, and it is null until the first reply arrives, so both readers check
     * for null.
     */
    public VehicleInfoAReqBean mHeadVehicleBean;
    /**
     * Empty-state container. It is visible only after showEmpty, and initData hides it again once
     * the adapter has items.
     */
    public FrameLayout fl_container;

    public View mGlass;

    // need refresh header view when vin changed
    public boolean needRefresh;

    // need refresh view when vin changed
    public boolean needRefreshingVin = false;
    /**
     * Row index of the last requested switch, as written by switchCar. It indexes mAdapterData,
     * not mData.
     */
    public int swapIndex;

    // animator playing status
    public boolean isCarSwitching;

    // whether current car is my car
    public boolean isMyCarCurrent;

    /**
     * Guard for pull to refresh: a second pull while refreshVinFromServer is still pending is
     * ignored. Both callbacks clear it, so a failed refresh does not lock the list.
     */
    public boolean isRefreshing;

    // unbind car container
    public FrameLayout mUnBindCarContainer;

    /**
     * Rows of the list: the bound cars other than the current one. The list object is created in
     * onCreate before initView hands it to the adapter, and initMyCar refills it in place.
     */
    public ArrayList<VinInfoBean> mAdapterData;


    // Binding car Broadcast receiver
    class BindCarReceiver extends BroadcastReceiver {
        static {
            // Runs when the nested class first loads, the same as the static block of the outer
            // class.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BindCarReceiver.class);
        }

        private BindCarReceiver() {}

        /**
         * A car was bound or unbound: the bound list is fetched again, then the page is rebuilt.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a successful fetch rebuilds the page. The page is not touched until the server
            // answers.
            MainPresenter.getInstance().refreshVinFromServer(new ErrorCallBack() {
                @Override
                public void directResponse(String str) {
                    // Setting needRefresh makes finish report RESULT_OK, so the caller reloads as
                    // well.
                    needRefresh = true;
                    initData();
                }

                // A failed fetch is dropped, and the page keeps whatever it last showed.
                @Override
                public void onError() {
                }
            });
        }
    }

    // Broadcast Receiver
    public BindCarReceiver mBindCarReceiver;

    static {
        // ajc$preClinit runs after the loader call and sets both join-point parts before any
        // onCreate or onDestroy can build a join point from them.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MyCarListActivity.class);
        ajc$preClinit();
    }

    /**
     * Builds the AspectJ static parts that describe onCreate (Bundle parameter) and onDestroy as
     * method-execution join points. The trailing numbers are passed to makeSJP as given.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("MyCarListActivity.java", MyCarListActivity.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "org.calderel.teleri.account.MyCarListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 129);
        ajc$tjp_1 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onDestroy", "org.calderel.teleri.account.MyCarListActivity", "", "", "", "void"), 700);
    }

    /**
     * Static accessors for the separate listener classes. Names ending in 02 assign a field and
     * return the value just written; the others read a field or call the named method.
     */
    public static ConstraintLayout access$000(MyCarListActivity activity) {
        return activity.mMlMongoliaMyCar;
    }

    public static FrameLayout access$100(MyCarListActivity activity) {
        return activity.mUnBindCarContainer;
    }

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
     * Body of onCreate, which runs after DebugLogAspect's before-log. The order matters:
     * mAdapterData must exist before initView gives it to the adapter, and initView must create
     * mAdapter, mDetailHeader and the other views before initData reads them.
     */
    public static final void onCreate_aroundBody0(MyCarListActivity myCarListActivity, Bundle bundle, JoinPoint joinPoint) {
        DebugLogAspect.aspectOf().beforeActivityOnCreate(joinPoint);
        myCarListActivity.super$onCreate(bundle);
        myCarListActivity.setContentView(R.layout.activity_my_car_list);
        myCarListActivity.setTitle(R.string.my_vehicle);
        myCarListActivity.setPageName("mycar_inf");

        Bundle extras = myCarListActivity.getIntent().getExtras();
        // A UNBIND_CAR_FLAG extra means the screen opened after an unbind, so finish will report
        // RESULT_OK. The value unBindCurrentCar also starts the page with the header hidden.
        if (extras != null && extras.containsKey("UNBIND_CAR_FLAG")) {
            // header card has already hidden
            if (TextUtils.equals("unBindCurrentCar", myCarListActivity.getIntent()
                    .getStringExtra("UNBIND_CAR_FLAG"))) {
                myCarListActivity.isHideHeaderView = true;
            }
            myCarListActivity.needRefreshingVin = true;
        }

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
     * Body of onDestroy. It unregisters the observer and the receiver before the platform
     * onDestroy. The finally block makes the aspect's after-log run even if a step throws. The
     * receiver field is cleared so that a second pass skips unregisterReceiver, which throws for a
     * receiver that is not registered.
     */
    public static final void onDestroy_aroundBody2(MyCarListActivity myCarListActivity, JoinPoint joinPoint) {
        try {
            MainPresenter.getInstance().deleteIDObserver(myCarListActivity);
            if (myCarListActivity.mBindCarReceiver != null) {
                myCarListActivity.unregisterReceiver(myCarListActivity.mBindCarReceiver);
                myCarListActivity.mBindCarReceiver = null;
            }
            myCarListActivity.super$onDestroy();
        } finally {
            DebugLogAspect.aspectOf().afterActivityOnDestroy(joinPoint);
        }

    }

    /**
     * Rebuilds the whole page. getUnbindCar calls the callback on each path of its callbacks
     * (empty reply, no VIN, details loaded, either request failing), so the list is rebuilt even
     * when the unbind query fails. After that, the header and rows come from the cached VIN list.
     */
    public final void initData() {
        getUnbindCar(true, () -> {
            // initiate list
            initMyCar();
            // initiate cache data
            initCacheData();

            if (isHideHeaderView) {
                mAdapter.clearHeaderView();
            }

            // unbind view
            mAdapter.cusNotifyDataSetChanged(mUnbindVinInfo);

            // The list shows while it holds anything: the current car's header (with its unbind
            // entry), other cars or a car being unbound; else showEmpty runs.
            if (mAdapter.getItemCount() > 0) {
                mPtrRecyclerView.setVisibility(View.VISIBLE);
                mGlass.setVisibility(View.VISIBLE);
                fl_container.setVisibility(View.GONE);
            } else {
                showEmpty();
            }
        });
    }

    /**
     * get unbind car
     */
    public void getUnbindCar(final boolean showLoading, final Action0 onFinish) {
        // showLoading also decides error handling. When it is true, the dialog is closed and the
        // error goes to OnErrorResponse; when it is false, only the stack trace is printed.
        if (showLoading) showLoadingDialog();
        // Two-step chain: the unbind-state query yields a VIN, and GetVinInfoByVinRequest fetches
        // that car's details. Each disposable is added to mCompositeDisposable separately, so both
        // can be cancelled.
        Disposable resultDisposable = new QueryUnbindStateRequest()
                .subscribe(s -> {
                               if (!TextUtils.isEmpty(s)) {
                                   QueryUnbindBean response = Json.from(s, QueryUnbindBean.class);
                                   // No car is pending unbind, so mUnbindVinInfo is cleared and
                                   // the next cusNotifyDataSetChanged gets null.
                                   if (response == null || TextUtils.isEmpty(response.vin)) {
                                       mUnbindVinInfo = null;
                                       if (showLoading) closeLoadingDialog();
                                       if (onFinish != null) {
                                           onFinish.call();
                                       }
                                       return;
                                   }

                                   // get vin information
                                   mCompositeDisposable.add(new GetVinInfoByVinRequest(response.vin)
                                           .subscribe(result -> {
                                               // If the details do not parse, mUnbindVinInfo keeps
                                               // whatever value it had before.
                                               VinInfo2Bean bean = Json.from(result, VinInfo2Bean.class);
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
                                               // Here the dialog closes and onFinish runs before
                                               // the error is reported. In the outer error handler,
                                               // the error is reported before onFinish runs.
                                               if (showLoading) closeLoadingDialog();
                                               if (onFinish != null) {
                                                   onFinish.call();
                                               }
                                               if (showLoading) {
                                                   OnErrorResponse.getInstance().accept(throwable);
                                               } else {
                                                   throwable.printStackTrace();
                                               }
                                           }));
                               } else {
                                   // An empty first reply leaves mUnbindVinInfo unchanged, unlike
                                   // the no-VIN case above, which sets it to null.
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

        mCompositeDisposable.add(resultDisposable);
    }

    /**
     * 切换到所选车辆；选车完成（结果为 1）后刷新页面
     */
    public final void switchCarAction(VinInfoBean vinInfo) {
        // isCarSwitching, which switchCar sets, is cleared for every result. A failed switch
        // therefore unblocks item taps and observer updates as well.
        VinRequestHelper.selectCar(this, vinInfo, result -> {
            isCarSwitching = false;
            if (result == 1) {
                switchCarSuccess();
            }
        });
    }

    /**
     * After the current VIN changes, initMyCar moves the old current car into the rows and shows
     * the new one in the header.
     */
    public final void switchCarSuccess() {
        needRefresh = true;
        initData();
    }

    /**
     * Hides the list and mGlass and shows the empty container. This is the reverse of the branch
     * in initData for when the adapter has items.
     */
    public final void showEmpty() {
        mPtrRecyclerView.setVisibility(View.GONE);
        mGlass.setVisibility(View.GONE);
        fl_container.setVisibility(View.VISIBLE);
    }

    /**
     * 首次进入时显示一次操作引导蒙层
     */
    public final void setMongoliaGuide() {
        // The preference is written before the overlay is shown. The guide therefore appears only
        // once, even if it is never dismissed.
        if (!SPHelper.getBoolean("my_car_list_mongolia_guide")) {
            SPHelper.setPreference("my_car_list_mongolia_guide", true);
            mMlMongoliaMyCar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after mAdapter exists. The plate row, the contact row and the unbind text all send
     * taps to onClick. mDetailHeader is kept in a field so that initMyCar can add it back after
     * clearHeaderView.
     */
    public final void initHeaderView() {
        mDetailHeader = (LinearLayout) getLayoutInflater().inflate(R.layout.header_my_car_list, null);
        mTvBrandName = mDetailHeader.findViewById(R.id.tv_brand_name);
        mTvMarketName = mDetailHeader.findViewById(R.id.tv_market_name);
        mTvVinNo = mDetailHeader.findViewById(R.id.tv_vin_no);
        mTvVehicleNum = mDetailHeader.findViewById(R.id.tv_vehicle_num);
        mTvEngine = mDetailHeader.findViewById(R.id.tv_engine);
        mTvEmergencyContact = mDetailHeader.findViewById(R.id.tv_emergency_contact);
        mUnBindCar = mDetailHeader.findViewById(R.id.tv_unbind_car);
        mUnBindCarContainer = mDetailHeader.findViewById(R.id.fl_unbind_car);
        mDetailHeader.findViewById(R.id.ll_vehicle_num).setOnClickListener(this);
        mDetailHeader.findViewById(R.id.ll_emergency_contact).setOnClickListener(this);
        mUnBindCar.setOnClickListener(this);
        mAdapter.addHeaderView(mDetailHeader);
    }

    public final void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        mPtrRecyclerView = findViewById(R.id.ptrRecyclerView);
        mGlass = findViewById(R.id.glass);
        fl_container = findViewById(R.id.fl_container);
        mMlMongoliaMyCar = findViewById(R.id.ml_mongolia_my_car);
        mMlMongoliaMyCar.setOnClickListener(this);
        mAdapter = new MyCarListAdapter(this, mAdapterData, (view, position) -> {
            // Taps are ignored while a switch runs, or when the position is outside mAdapterData,
            // which protects the get below. The dialog names the car by its plate, or by its VIN
            // when the plate is empty.
            if (isCarSwitching || position < 0 || position >= mAdapterData.size()) return;
            VinInfoBean bean = mAdapterData.get(position);
            CustomDialog dialog = new CustomDialog(this);
            dialog.show();
            dialog.setMessage(getString(R.string.switch_to_current_car, TextUtils.isEmpty(bean.getVehicleNumber())
                    ? bean.getVin() : bean.getVehicleNumber()));
            dialog.setPositiveButtonListener(v -> {
                dialog.dismiss();
                // The dialog closes first, and then switchCar sets isCarSwitching, so further taps
                // are ignored until VinRequestHelper answers.
                switchCar(position);
            });
            dialog.setNegativeButtonListener(v -> dialog.dismiss());
        });
        initHeaderView();
        mPtrRecyclerView.setAdapter(mAdapter);
        // The list is rebuilt only after refreshVinFromServer succeeds. onRefreshComplete runs on
        // both paths so that the spinner stops.
        mPtrRecyclerView.setOnRefreshListener(() -> {
            if (isRefreshing) return;
            isRefreshing = true;
            MainPresenter.getInstance().refreshVinFromServer(new ErrorCallBack() {
                @Override
                public void directResponse(String str) {
                    isRefreshing = false;
                    mPtrRecyclerView.onRefreshComplete();
                    needRefresh = true;
                    initData();
                }

                @Override
                public void onError() {
                    isRefreshing = false;
                    mPtrRecyclerView.onRefreshComplete();
                }
            });
        });
        // Registered here and unregistered in onDestroy. It listens for the bind action named in
        // the filter.
        mBindCarReceiver = new BindCarReceiver();
        registerReceiver(mBindCarReceiver, new IntentFilter("com.zxq.teleri.bind.car"));
        setMongoliaGuide();
    }

    /**
     * 列表：当前车辆在头部显示，其余已绑定车辆在列表中。当前车辆不在列表中（刚解绑、还没切到另一辆）时没有头部，
     * 切车后（MainPresenter 通知）头部显示新的当前车辆
     */
    public final void initMyCar() {
        // Splits the cached list around the current VIN. Example: cache [A, B, C] with current VIN
        // B gives rows [A, C] and shows the header. With current VIN D, which is not cached, the
        // rows are [A, B, C] and the header is cleared.
        String currentVin = Framework.getAccountInject().getVin();
        mData.clear();
        mData.addAll(PCHelper.getVinListCache());
        mAdapterData.clear();
        isMyCarCurrent = false;
        for (VinInfoBean bean : mData) {
            if (TextUtils.equals(currentVin, bean.getVin())) {
                isMyCarCurrent = true;
            } else {
                mAdapterData.add(bean);
            }
        }
        isHideHeaderView = !isMyCarCurrent;
        if (isHideHeaderView) {
            mAdapter.clearHeaderView();
        } else if (mAdapter.getHeadersCount() == 0) {
            mAdapter.addHeaderView(mDetailHeader);
        }
        // The adapter is pointed at the same mAdapterData list that was just refilled.
        mAdapter.mData = mAdapterData;
    }

    public final void initCacheData() {
        // Skipped when there is no header, because every view it fills belongs to the header.
        if (isHideHeaderView) return;
        updateHeaderCarInfo();
        requestCarInfo(Framework.getAccountInject().getVin());
        requestEmergencyContact();
    }

    /**
     * Fills the header from the cached entry of the current VIN. It runs first with cached values
     * and again when requestCarInfo replies, which is when the engine number can appear.
     * onActivityResult also calls it after a plate change.
     */
    public void updateHeaderCarInfo() {
        String vin = Framework.getAccountInject().getVin();
        VinInfoBean bean = PCHelper.getVinInfoBean(vin);
        MyCarDetailActivity.setMarketNameTv(mTvBrandName, mTvMarketName, bean.getVehicleMarketName(), false, bean.getVehicleOemCode());
        // The VIN is shown in upper case, and an empty VIN shows as an empty string.
        mTvVinNo.setText(TextUtils.isEmpty(vin) ? "" : vin.toUpperCase());
        if (TextUtils.isEmpty(bean.getVehicleNumber())) {
            mTvVehicleNum.setText(R.string.unset_car_no);
        } else {
            mTvVehicleNum.setText(bean.getVehicleNumber());
        }
        mTvEngine.setText(mHeadVehicleBean == null || mHeadVehicleBean.engineNo == null ? "" : mHeadVehicleBean.engineNo);
    }

    public final void requestCarInfo(String vin) {
        mCompositeDisposable.add(new FindCarInfoRequest(vin).subscribe(s -> {
            // The parsed reply replaces mHeadVehicleBean and the header is redrawn. On error the
            // trace is only printed, and the header keeps its cached values.
            mHeadVehicleBean = Json.from(s, VehicleInfoAReqBean.class);
            updateHeaderCarInfo();
        }, (Consumer<Throwable>) Throwable::printStackTrace));
    }

    /**
     * Records the index, blocks taps and observer updates, then gives that row's car to
     * switchCarAction. The range check is done by the item listener that calls it.
     */
    public final void switchCar(int swapIndex) {
        this.swapIndex = swapIndex;
        isCarSwitching = true;
        switchCarAction(mAdapterData.get(swapIndex));
    }

    /**
     * 更新缓存的绑定车辆列表中该车的车牌号
     */
    public final void updateBoundLisCache(String vin, String VIN) {
        // Every cached entry whose VIN matches gets the second argument as its plate, and the
        // whole list is written back. If nothing matches, the cache is rewritten unchanged.
        List<VinInfoBean> list = PCHelper.getVinListCache();
        for (VinInfoBean bean : list) {
            if (TextUtils.equals(vin, bean.getVin())) {
                bean.setVehicleNumber(VIN);
            }
        }
        PCHelper.updateBoundLisCache(list);
    }

    public final void requestEmergencyContact() {
        mCompositeDisposable.add(new EmergencyContactRequest().subscribe(s -> {
            // An empty reply, or a reply without contactName, shows the no_settings text instead
            // of a name.
            String name = TextUtils.isEmpty(s) ? null : new JSONObject(s).optString("contactName");
            if (TextUtils.isEmpty(name)) {
                mTvEmergencyContact.setText(R.string.no_settings);
            } else {
                mTvEmergencyContact.setText(name);
            }
        }, (Consumer<Throwable>) Throwable::printStackTrace));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Wraps the body in a join point built from ajc$tjp_0, so DebugLogAspect sees every
        // onCreate.
        onCreate_aroundBody0(this, savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState));
    }

    @Override
    public void onDestroy() {
        // Wraps the body in a join point built from ajc$tjp_1, so the after-log in
        // onDestroy_aroundBody2 always runs.
        onDestroy_aroundBody2(this, Factory.makeJP(ajc$tjp_1, this, this));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this launch, not the first one.
        setIntent(intent);
        if (TextUtils.equals("unBindCurrentCar", intent.getStringExtra("UNBIND_CAR_FLAG"))) {
            isHideHeaderView = true;
        }
        // needRefresh is set whatever the extras hold, so finish will report RESULT_OK.
        needRefresh = true;
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 15 (emergency contact) reloads the contact whatever the result code. All other
        // requests need RESULT_OK. Example: request 13 with RESULT_OK and a carNumber extra puts
        // that plate on the current VIN's cache entry and redraws the header without a network
        // call. Request 13 with null data falls through to initData. Request 14 only sets
        // needRefresh.
        if (requestCode == 15) {
            requestEmergencyContact();
            return;
        }
        if (resultCode != RESULT_OK) return;
        needRefresh = true;
        if (requestCode == 13 && data != null) {
            updateBoundLisCache(Framework.getAccountInject().getVin(), data.getStringExtra("carNumber"));
            updateHeaderCarInfo();
        } else if (requestCode != 14) {
            // after an unbind, BindCarReceiver rebuilds the page once the bound list is fetched again
            // (built now, from the list cached before, the header would still show the unbound car)
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Unmatched ids, including the back view registered in initView, go
        // to the superclass.
        int id = v.getId();
        String vin = Framework.getAccountInject().getVin();
        if (id == R.id.ml_mongolia_my_car) {
            mMlMongoliaMyCar.setVisibility(View.GONE);
        } else if (id == R.id.ll_vehicle_num) {
            Intent intent = new Intent(this, SetCarNumberActivity.class);
            intent.putExtra("vin", vin);
            intent.putExtra("carNumber", PCHelper.getVinInfoBean(vin).getVehicleNumber());
            // The plate colour stays null until requestCarInfo has replied.
            intent.putExtra("carNumberColor", mHeadVehicleBean == null ? null : mHeadVehicleBean.vehicleLicenseColor);
            startActivityForResult(intent, 13);
        } else if (id == R.id.ll_emergency_contact) {
            startActivityForResult(new Intent(this, SetEmergencyContactActivity.class), 15);
        } else if (id == R.id.tv_unbind_car) {
            Intent intent = new Intent(this, UnBindCarTipActivity.class);
            intent.putExtra("vin", vin);
            intent.putExtra("owner", true);
            // Request 14, with owner set to true, is sent for the current VIN. The result only
            // sets needRefresh, because the rebuild comes from the bind broadcast.
            startActivityForResult(intent, 14);
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the guide overlay, and only a second press leaves the screen.
        if (mMlMongoliaMyCar != null && mMlMongoliaMyCar.getVisibility() == View.VISIBLE) {
            mMlMongoliaMyCar.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 车辆有变化时告诉个人中心刷新
     */
    @Override
    public void finish() {
        // The caller gets RESULT_OK whenever this screen changed cars, switched, refreshed or was
        // opened after an unbind. Otherwise the result is left as it was.
        if (needRefresh || needRefreshingVin) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void update(String currentTabClassId, Observable observable, Object... objects) {
        // Reacts only to the server VIN-list key and never during a switch. Unlike initData, it
        // skips the unbind query, reuses mUnbindVinInfo and leaves the empty-state views alone.
        if ("key_get_vin_list_from_server".equals(currentTabClassId) && !isCarSwitching) {
            initMyCar();
            initCacheData();
            mAdapter.cusNotifyDataSetChanged(mUnbindVinInfo);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
    }

    /**
     * Lets the static onCreate_aroundBody0 reach the superclass onCreate, which it cannot call
     * directly.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Lets the static onDestroy_aroundBody2 reach the superclass onDestroy inside its try block.
     */
    private void super$onDestroy() {
        super.onDestroy();
    }
}
