/*
 * Builds and keeps current the personal center page: the user header, the balance, order, flow,
 * authorization and setting views, and three car cards whose visibility depends on the user's
 * relation to the current car and on a cached VIN list. Data comes in three ways: PCPresenter
 * results through the PCContract.View methods, keyed notifications from MainPresenter through
 * update(id, ...), and refresh signals from EventBus and Event.SWITCH_VIN. The callbacks that most
 * often fire in bursts, the relation-based card layout and the other-car key handling, are not run
 * at once but posted to MoreDrawHandler with a 3000 ms delay. A flag for each keeps only one of
 * each pending. The call order matters: onAttach stores mContext, onCreate registers the listeners
 * that onDestroy removes, and onCreateView runs initView before setOnClickListener because the
 * latter uses views that initView looks up. The presenter is created lazily, and several entry
 * points do nothing while it is still null.
 */
package org.calderel.teleri.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;

import com.cyderen.sdk.cardcoupon.bean.CouponCountBean;
import com.cyderen.sdk.flow.bean.RestFlowInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.activity.SystemSettingActivity;
import org.calderel.teleri.bean.BluetoothAuthData;
import org.calderel.teleri.bean.ListBluetoothKeyData;
import org.calderel.teleri.bean.VehicleInfoAReqBean;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.cardbag.bean.ValidCardCouponsBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.base.IDObserver;
import org.calderel.teleri.core.event.Event;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.executor.inter.ErrorCallBack;
import org.calderel.teleri.homepage.cardetail.viewinter.RefreshVinFromServerEvent;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.mc.utils.MsgPushHelper;
import org.calderel.teleri.oemregister.OemRegistHelper;
import org.calderel.teleri.orders.bean.PersonalCenterAllOrdersBean;
import org.calderel.teleri.personalcenter.presenter.PCContract;
import org.calderel.teleri.personalcenter.presenter.PCPresenter;
import org.calderel.teleri.personalcenter.view.CardAnimUtil;
import org.calderel.teleri.personalcenter.view.PCAuthView;
import org.calderel.teleri.personalcenter.view.PCBalanceView;
import org.calderel.teleri.personalcenter.view.PCBecomeCarOwnerCard;
import org.calderel.teleri.personalcenter.view.PCCurrentCarCard;
import org.calderel.teleri.personalcenter.view.PCFlowDataView;
import org.calderel.teleri.personalcenter.view.PCHeadBlurView;
import org.calderel.teleri.personalcenter.view.PCNotCurrentCarCard;
import org.calderel.teleri.personalcenter.view.PCOrderView;
import org.calderel.teleri.personalcenter.view.PCSettingUpdateView;
import org.calderel.teleri.personalcenter.view.PCWelcomeCard;
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.ui.customlistener.SimpleAnimationListener;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.NetUtilUI;
import org.calderel.teleri.ui.utils.ToastUtil;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.ui.widget.ObservableScrollView;
import org.calderel.teleri.utils.VinRequestHelper;

import ultra.ptr.header.PtrDiscoveryHeader;
import ultra.ptr.listener.OnRefreshListener;
import ultra.ptr.widget.PtrSimpleView;

/**
 * Implements IDObserver so MainPresenter can push keyed updates to it, and PCContract.View so
 * PCPresenter can hand its results back to these views.
 */
public class PersonalCenterFragment extends SimpleBaseFragment implements IDObserver, PCContract.View {
    //整数据 begin
    public int viewHeight;//view的高度，用于保持在键盘弹出时View不会被顶起
    //加渐变透明效果
    public int mTitleScrollHeight = DisplayUtil.dip2px(80);
    //整数据 end

    //控件 begin
    public View titleBar;
    /**
     * Badge for the unread message count; setUnreadMsg hides it when the count is zero or less.
     */
    public Button msgNumb;
    /**
     * Its scroll offset drives the title bar alpha, and the decor layout listener scrolls it by
     * the change in window height.
     */
    public ObservableScrollView mPtrScrollView;

    public PCHeadBlurView mHeadBlurView;
    public PCBalanceView mBalanceView;
    public PCOrderView mOrderView;
    public PCSettingUpdateView mSettingUpdateView;
    public PCWelcomeCard pcWelcomeCard;
    public PCAuthView mAuthView;
    public PCFlowDataView mFlowDataView;
    /**
     * Shows a car that is not the current one, which is either the user's own car or another
     * owner's car, and carries a switch listener for it.
     */
    public PCNotCurrentCarCard mNotCurrentCarCard;
    /**
     * Shows the current car; initVinListCache, handleOtherCarList and switchMyCarSuccess all
     * refill it.
     */
    public PCCurrentCarCard mCurrentCarCard;
    /**
     * Shown when the user has no owned car to display, and hidden whenever a car card takes its
     * place.
     */
    public PCBecomeCarOwnerCard mBecomeCarOwnerCard;
    //控件 end

    //对象 begin
    public Context mContext;
    /**
     * SwitchCarListenerImpl keeps no state, so both instances run the same code; the card tells
     * them apart only through the myCar flag it passes to onSwitch.
     */
    public SwitchCarListenerImpl mSwitchMyCarListener, mSwitchOtherCarListener;
    /**
     * Null until the page first becomes visible or an ok refresh event arrives; update() ignores
     * every notification until then.
     */
    public PCPresenter mPresenter;
    //对象 end

    //变量 begin
    public ArrayList<ListBluetoothKeyData> mOtherCarList;
    /**
     * The key chosen for the not-current car card; the owner branch of handleOtherCarList resets
     * it to null before scanning, so null there means no eligible key was found.
     */
    public ListBluetoothKeyData bluetoothKeyData;
    /**
     * Set when a what=1 message is posted, and cleared by MoreDrawHandler after the job runs or
     * when the fragment is gone.
     */
    public boolean mSetBlueToothRunning = false;// 控制设置车钥匙的标识位 ，防止页面刷新导致建立多个请求
    /**
     * Set when a what=2 message is posted, and cleared by MoreDrawHandler in the same way as
     * mSetBlueToothRunning.
     */
    public boolean mHandleOtherCars = false;//控制处理车钥匙列表的标识位， 防止页面刷新导致建立多个请求
    /**
     * Reset to zero at the start of initVinListCache and by an ok refresh event, then counted
     * again from the VIN cache.
     */
    public int carOwnerCount;// vin 绑定钥匙 的标识计数 ,用来判断是否未绑定车主
    /**
     * handleOtherCarList sets this to the key list size when the VIN cache counted no relation "2"
     * entries.
     */
    public int otherOwnerCount;// vin 绑定钥匙 的标识计数 ,用来判断是否未绑定车主
    /**
     * The pull-to-refresh container; every refresh path must end with onRefreshComplete or its
     * spinner stays on.
     */
    public PtrSimpleView mPtrSimpleView;
    // 控制handle循环的handle.
    public MoreDrawHandler mHandler;
    /**
     * Holds the newest list from the presenter; it is read only when message 2 fires, so the last
     * list set within the 3 s window is the one processed.
     */
    public List<ListBluetoothKeyData> mBluetoothDataList;
    /**
     * Kept so that onDestroyView can remove the listener from the activity's decor view.
     */
    private View.OnLayoutChangeListener mDecorLayoutListener;
    /**
     * Kept so that onDestroyView can unregister the same listener instance.
     */
    private MsgPushHelper.BackListener mMsgBackListener;
    //变量 end

    //切换我的爱车接口 BEGIN
    private class SwitchCarListenerImpl implements PCNotCurrentCarCard.SwitchCarListener {

        @Override
        public void onSwitch(boolean myCar, boolean needCheckAuth) {
            // the card's onClick has already dropped a fast second tap (and stamped this tap's time)
            if (needCheckAuth) {
                // When an auth code check is needed, the switch happens only in OemRegistHelper's
                // onSuccess. There selectCar gets a null listener, so switchMyCarSuccess and its
                // animation do not run on this path.
                OemRegistHelper.authCodeCheckNew(getActivity(), mNotCurrentCarCard.getVinBean(), "oem_regist_selectauthcode", new OemRegistHelper.OemRegistCallBack() {
                    @Override
                    public void onSuccess() {
                        // Uses the cached VinInfoBean for the card's VIN rather than the card's
                        // own bean.
                        VinInfoBean infoBean = PCHelper.getVinInfoBean(mNotCurrentCarCard.getVinBean().getVin());
                        VinRequestHelper.selectCar(getActivity(), infoBean, null);
                    }
                });
            } else {
                VinRequestHelper.selectCar(mContext,mNotCurrentCarCard.getVinBean(), new VinRequestHelper.CarSelectListener() {
                    @Override
                    public void onSuccess(int result) {
                        // Only result 1 runs the card swap; any other result leaves both cards as
                        // they are.
                        if (result == 1) {
                            // myCar is passed on as requestLevel1, which picks how the cards are
                            // refilled after the animation.
                            switchMyCarSuccess(myCar);
                        }
                    }
                });
            }
        }
    }
    //切换我的爱车接口 END

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for starting activities in onClick and for the selectCar call in
        // SwitchCarListenerImpl.
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("person_account");
        // This subscription and the observer below last for the fragment's whole life, not just
        // its view's, and onDestroy removes both.
        EventBus.getDefault().register(this);
        MainPresenter.getInstance().addIDObserveWithId("key_personal_center_fragment", PersonalCenterFragment.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshVinFromServer(RefreshVinFromServerEvent event) {
        // 正切到另一辆车（当前车辆已解绑）时不为旧车刷新：切车后（SWITCH_VIN、vinChangeRefresh）为新车刷新
        if (event.isOk() && !MainPresenter.getInstance().isVinSwitching) {
            // The owner counts are zeroed so that the next initVinListCache counts them from
            // scratch.
            carOwnerCount = 0;
            otherOwnerCount = 0;
            initData();
            if (mPresenter == null) {
                mPresenter = new PCPresenter(this);
            }
            // Set again on every ok event so the pull-to-refresh spinner stops when the presenter
            // reports that it has finished.
            mPresenter.setOnRefreshFinishedListener(new PCContract.Presenter.OnRefreshFinishedListener() {
                @Override
                public void OnRefreshFinished() {
                    mPtrSimpleView.onRefreshComplete();
                }
            });
            mPresenter.start();
        } else {
            // A failed event, or one that arrives during a VIN switch, refreshes only the name and
            // stops the spinner straight away.
            mHeadBlurView.updateHeadName();
            mPtrSimpleView.onRefreshComplete();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        initView(view);
        // The listener is stored in the field as it is registered, so the same instance can be
        // removed in onDestroyView.
        MsgPushHelper.Companion.getInstance().addMultiMsgBackListener(mMsgBackListener = new MsgPushHelper.BackListener() {
            @Override
            public void onUnReadMsg(int num) {
                setUnreadMsg(num);
            }
        });

        if (getActivity() != null && getActivity().getWindow() != null) {
            // Keeps the scroll content in place when the window height changes. The first call
            // records bottom as the baseline. For example, if bottom goes from 1920 to 1200, the
            // view scrolls by 720 and the baseline becomes 1200; going back to 1920 scrolls by
            // -720.
            mDecorLayoutListener = new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (viewHeight == 0) {
                        viewHeight = bottom;
                    } else {
                        // An unchanged height, or a bottom of 0 (no real layout yet), is ignored,
                        // so the baseline never drops to zero.
                        if (bottom == viewHeight || bottom == 0) {
                            return;
                        }
                        mPtrScrollView.scrollBy(0, viewHeight - bottom);
                        viewHeight = bottom;
                        // Asks the inflated root for a new layout after the shift.
                        view.requestLayout();
                    }
                }
            };
            getActivity().getWindow().getDecorView().addOnLayoutChangeListener(mDecorLayoutListener);
        }
        // Must come after initView, because it uses mPtrScrollView and mPtrSimpleView, which
        // initView assigns.
        setOnClickListener(view);
        return view;
    }

    /**
     * The fragment itself handles clicks on the settings icon and the right-hand view; see
     * onClick.
     */
    public final void setOnClickListener(View view) {
        view.findViewById(R.id.imv_settings).setOnClickListener(this);
        view.findViewById(R.id.view_right).setOnClickListener(this);
        mSwitchMyCarListener = new SwitchCarListenerImpl();
        mSwitchOtherCarListener = new SwitchCarListenerImpl();
        mPtrScrollView.setOnScrollChangedListener(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // Fades the title bar in over the first mTitleScrollHeight pixels. With a height
                // of 240 px, y = 120 gives alpha 0.5, and any y above 240 keeps it at 1.
                if (y <= mTitleScrollHeight) {
                    float scale = (float) y / mTitleScrollHeight;
                    titleBar.setAlpha(scale);
                } else {
                    titleBar.setAlpha(1f);
                }
            }
        });
        mPtrSimpleView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, a toast is shown and the spinner stops at once, with no request
                // made.
                boolean canRefresh = NetUtilUI.isNetworkConnectedAndShowToast(true);
                if (!canRefresh) {
                    mPtrSimpleView.onRefreshComplete();
                    return;
                }
                // Both callbacks are empty, so the spinner is stopped elsewhere: by
                // onRefreshVinFromServer, or by the presenter's refresh-finished listener.
                MainPresenter.getInstance().refreshVinFromServer(new ErrorCallBack() {
                    @Override
                    public void directResponse(String resultStr) {
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        });
    }

    /**
     * Looks up every child view and connects the refresh header. The SWITCH_VIN subscription is
     * made here so that it exists as soon as the views do.
     */
    public final void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        msgNumb = (Button)view.findViewById(R.id.view_num);
        mHeadBlurView = (PCHeadBlurView) view.findViewById(R.id.pc_head_blur_view);

        mBalanceView = (PCBalanceView) view.findViewById(R.id.pc_balanceView);
        mOrderView = (PCOrderView) view.findViewById(R.id.pc_orderView);
        mSettingUpdateView = (PCSettingUpdateView) view.findViewById(R.id.pc_preSetting);

        mAuthView = (PCAuthView) view.findViewById(R.id.pc_authView);
        mFlowDataView = (PCFlowDataView) view.findViewById(R.id.pc_flow_data);
        mBecomeCarOwnerCard = (PCBecomeCarOwnerCard) view.findViewById(R.id.pc_become_car_owner);
        mCurrentCarCard = (PCCurrentCarCard) view.findViewById(R.id.pc_current_car_card);
        mNotCurrentCarCard = (PCNotCurrentCarCard) view.findViewById(R.id.pc_not_current_car_card);
        pcWelcomeCard = (PCWelcomeCard) view.findViewById(R.id.pc_welcome_card);
        mPtrScrollView = (ObservableScrollView) view.findViewById(R.id.personal_sv);
        mPtrSimpleView = (PtrSimpleView) view.findViewById(R.id.ptrSimpleView);
        PtrDiscoveryHeader ptrDiscoveryHeader = new PtrDiscoveryHeader(getContext());
        mPtrSimpleView.setHeaderView(ptrDiscoveryHeader);
        // The header is also registered as a UI handler so that it receives the pull state
        // changes, not only its place in the layout.
        mPtrSimpleView.addPtrUIHandler(ptrDiscoveryHeader);
        //接收切换车辆事件，刷新数据
        mDisposable = Event.SWITCH_VIN.observeOn(AndroidSchedulers.mainThread()).
                subscribe((b) -> {
                    // Before the presenter exists there is nothing to restart, but the header
                    // colour below is updated either way.
                    if (mPresenter != null){
                        mPresenter.start();
                        mFlowDataView.reset();
                    }
                    ((PtrDiscoveryHeader)mPtrSimpleView.getHeaderView()).updateColor();
                });
        // Adding it to the composite ties its disposal to whatever clears mCompositeDisposable.
        mCompositeDisposable.add(mDisposable);
    }

    /**
     * Refreshes everything that depends on the account and relation. Each view is null-checked
     * except mFlowDataView, so this is only called after initView.
     */
    public final void initData() {
        if (mHeadBlurView != null) {
            mHeadBlurView.updateHeadName();
        }
        if (mBecomeCarOwnerCard != null) {
            mBecomeCarOwnerCard.setBindCarVisibility();
        }
        // 流量卡，该 OEM 需要隐藏
        if ("DPCA".equals(UserLogin.getAccountB().getOemCode())) {
            mFlowDataView.setVisibility(View.GONE);
        }
        // This only schedules the relation layout; the cards actually change about 3 s later
        // through MoreDrawHandler.
        setBlueToothByRelation();
        settingUpdateViewCompact();
        welcomeDrivingBehaviorCompact();
    }

    /**
     * Each time the page becomes visible, the presenter starts (it is created on first use) and
     * initData runs. The "person_center_refresh" preference triggers loadAllOrders once, and is
     * then cleared so the next showing skips it. Outside the first showing, the presenter is
     * started again when online, or a toast is shown when offline. Because initData can then run
     * twice, the flag in setBlueToothByRelation keeps only one delayed layout pending.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.d("pc", "setUserVisibleHint=" + isVisibleToUser);
        if (isVisibleToUser) {
            if (mPresenter==null){
                mPresenter = new PCPresenter(this);
                mPresenter.start();
                initData();
            }else {
                mPresenter.start();
                initData();
                if (SPHelper.getBoolean("person_center_refresh")) {
                    mPresenter.loadAllOrders();
                    SPHelper.setPreference("person_center_refresh", false);
                }
            }
            if(!isFirstShow){
                if (NetUtil.isNetWorkConnected()) {
                    if (mPresenter==null){
                        mPresenter = new PCPresenter(this);
                        mPresenter.start();
                    }else {
                        mPresenter.start();
                        if (SPHelper.getBoolean("person_center_refresh")) {
                            mPresenter.loadAllOrders();
                            SPHelper.setPreference("person_center_refresh", false);
                        }
                    }
                } else {
                    ToastUtil.show(R.string.network_disconnected);
                }
                initData();
            }
        }
    }

    /**
     * Reports whether the fragment is currently attached, through isAdded.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }


    /**
     * Posts what=1 with a 3000 ms delay unless one is already pending. For example, three calls
     * within one second produce a single layout, which MoreDrawHandler runs through the boolean
     * overload with true.
     */
    public final void setBlueToothByRelation() {
        if (!mSetBlueToothRunning) {
            mSetBlueToothRunning = true;
            if (mHandler == null) {
                mHandler = new MoreDrawHandler(PersonalCenterFragment.this);
            }
            mHandler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    /**
     * Picks which car cards and which authorization view to show from the relation string: empty
     * means no car, "3" keeps the become-owner card, "2" hides authorization, and "1" may show it.
     * It does nothing until the presenter and all three car cards exist.
     */
    public void setBlueToothByRelation(boolean settingZhuShou) {
        if (mPresenter == null || mCurrentCarCard == null || mNotCurrentCarCard == null || mBecomeCarOwnerCard == null) {
            return;
        }
        String relation = UserRelationManager.getRelation();
        LogUtils.d("pc", "relation = " + relation);
        if (TextUtils.isEmpty(relation)) {
            // 没有车：不显示授权钥匙、车的流量与车的功能卡（同换车时）
            mNotCurrentCarCard.setVisibility(View.GONE);
            mAuthView.setVisibility(View.GONE);
            mFlowDataView.reset();
            welcomeDrivingBehaviorCompact();
            List<VinInfoBean> vinInfoBeanList = PCHelper.getVinListCache();
            // With cached VINs but no relation, the current card shows a become-owner view built
            // from that list and replaces the separate become-owner card.
            if (vinInfoBeanList != null && vinInfoBeanList.size() > 0) {
                mCurrentCarCard.setVisibility(View.VISIBLE);
                mCurrentCarCard.showBecomeOwnerView(vinInfoBeanList);
                if (mBecomeCarOwnerCard.getVisibility() == View.VISIBLE) {
                    mBecomeCarOwnerCard.setVisibility(View.GONE);
                }
            } else {
                mCurrentCarCard.setVisibility(View.GONE);
                mBecomeCarOwnerCard.setVisibility(View.VISIBLE);
            }
            // Other car data is still requested so that handleOtherCarList can show keys for cars
            // the user has been granted.
            mPresenter.requestOtherCarData();
        } else {
            // Relation "3" neither reads the VIN cache nor requests other car data.
            if (relation.equals("3")) {
                mCurrentCarCard.setVisibility(View.VISIBLE);
                mAuthView.setVisibility(View.GONE);
                mNotCurrentCarCard.setVisibility(View.GONE);
                mBecomeCarOwnerCard.setVisibility(View.VISIBLE);
            } else {
                mCurrentCarCard.setVisibility(View.VISIBLE);
                mBecomeCarOwnerCard.setVisibility(View.GONE);
                if (relation.equals("2")) {
                    mAuthView.setVisibility(View.GONE);
                }
                // The cards are filled from the VIN cache here, before the other-car request whose
                // result arrives later through setOtherCarList.
                initVinListCache();
                if (relation.equals("1")) {
                    boolean authCode = PCHelper.getAuthCode();
                    LogUtils.d("pc", "authCode = " + authCode);
                    // The authorization view is shown only when both hold. update() passes false
                    // for a VIN list change, so an owner's view is hidden here until the car info
                    // notification decides again.
                    if (authCode && settingZhuShou) {
                        VehicleInfoAReqBean bean = MainPresenter.getInstance().getVehicleInfoBean();
                        if (bean != null) {
                            if (mAuthView != null) {
                                // isBindSuccess is true only when the bind status equals 3, and it
                                // is set before the authorization request is sent.
                                mAuthView.isBindSuccess = bean.getVehicleBindStatus() == 3;
                            }
                        }
                        mPresenter.requestAuthData();
                        mAuthView.setVisibility(View.VISIBLE);
                    } else {
                        mAuthView.setVisibility(View.GONE);
                    }
                }
                mPresenter.requestOtherCarData();
            }
        }
    }

    /**
     * Makes two passes over the VIN cache. The first counts the relation "1" and "2" entries and
     * stores an owner VIN and an other-owner VIN when none is stored. The second places each entry
     * on a card. For example, an owner with [A relation 1, current] and [B relation 2] gets counts
     * of 1 and 1: A goes to the current card and B to the not-current card.
     */
    public final void initVinListCache() {
        carOwnerCount = 0;
        otherOwnerCount = 0;
        List<VinInfoBean> vinListCache = PCHelper.getVinListCache();
        if (AppUtils.isEmpty(vinListCache)) {
            // 车辆列表为空时, 隐藏车辆卡片, 只显示成为车主卡片
            mCurrentCarCard.setVisibility(View.GONE);
            mNotCurrentCarCard.setVisibility(View.GONE);
            mBecomeCarOwnerCard.setVisibility(View.VISIBLE);
        } else {
            // These run before the getters below, so the VINs read next reflect this list.
            PCHelper.updateCarOwnerVin(vinListCache);
            PCHelper.updateOtherCarOwnerVin(vinListCache);
            String currentVin = Framework.getAccountInject().getVin();
            String spVin = PCHelper.getCarOwnerVin();
            String spOtherVin = PCHelper.getOtherCarOwnerVin();
            LogUtils.d("pc", "currentVin = " + currentVin);
            LogUtils.d("pc", "spVin = " + spVin);
            LogUtils.d("pc", "spOtherVin = " + spOtherVin);
            // 统计车主与被授权车辆数量,判断是否绑定车主
            for (VinInfoBean bind : vinListCache) {
                if ("1".equals(bind.getRelation())) {
                    // With no stored owner VIN, the current car takes its VIN from the vehicle
                    // info, while any other car qualifies only when its pin code flag is set. Both
                    // cases require getAccountA to be non-null.
                    if (TextUtils.isEmpty(spVin)) {
                        if (null != UserLogin.getAccountA()) {
                            if (Framework.getAccountInject().getVin().equals(bind.getVin())) {
                                VehicleInfoAReqBean vehicleInfo = MainPresenter.getInstance().getVehicleInfoBean();
                                if (vehicleInfo != null) {
                                    spVin = vehicleInfo.getVin();
                                    PCHelper.setCarOwnerVin(spVin);
                                }
                            } else {
                                if( bind.isVehiclePinCodeFlag()){
                                    spVin = bind.getVin();
                                    PCHelper.setCarOwnerVin(spVin);
                                }
                            }
                        }
                    }
                    // Counted whether or not an owner VIN was stored for this entry.
                    carOwnerCount++;
                }
                if ("2".equals(bind.getRelation())) {
                    if (TextUtils.isEmpty(spOtherVin)) {
                        // The first relation "2" entry becomes the other-owner VIN when none is
                        // stored, so otherOwnerCount > 0 implies that spOtherVin is non-empty.
                        spOtherVin = bind.getVin();
                        PCHelper.setOtherCarOwnerVin(bind.getVin());
                    }
                    otherOwnerCount++;
                }
            }
            // 按照卡片取出信息 立即填进相应的卡片
            for (VinInfoBean bindCar : vinListCache) {
                if (UserRelationManager.isUserGrant()) {// 如果是被授权 人
                    // For a user who has been granted the car, the current car appears on the
                    // current card. With no owned cars, the become-owner card is shown and the
                    // not-current card is hidden.
                    if (otherOwnerCount > 0 && currentVin.equals(bindCar.getVin())) {
                        mCurrentCarCard.setVisibility(View.VISIBLE);
                        mCurrentCarCard.setOtherCarInfo(bindCar);
                        if (carOwnerCount == 0) {
                            mNotCurrentCarCard.setVisibility(View.GONE);
                            mBecomeCarOwnerCard.setVisibility(View.VISIBLE);
                        }
                    } else {// 展示被授权人现在绑定的车辆的钥匙信息

                        if (carOwnerCount >= 0) {
                            // With no stored owner VIN, a not-current card that is already visible
                            // switches to its become-owner view; otherwise the separate
                            // become-owner card is shown.
                            if (TextUtils.isEmpty(spVin)) {
                                if (mNotCurrentCarCard.getVisibility() == View.VISIBLE) {
                                    mNotCurrentCarCard.showBecomeOwnerView(PCHelper.getVinListCache());
                                } else {
                                    mBecomeCarOwnerCard.setVisibility(View.VISIBLE);
                                }
                            } else if (spVin.equals(bindCar.getVin())) {
                                mNotCurrentCarCard.setVisibility(View.VISIBLE);
                                mNotCurrentCarCard.setMyCarInfo(bindCar, carOwnerCount,mSwitchMyCarListener);
                            }
                        }
                    }
                } else {    // 车主
                    if (carOwnerCount > 0 && currentVin.equals(bindCar.getVin())) {
                        mCurrentCarCard.setVisibility(View.VISIBLE);
                        mCurrentCarCard.setMyCarInfo(bindCar, carOwnerCount);
                    } else if (otherOwnerCount > 0 && spOtherVin.equals(bindCar.getVin())) {
                        mNotCurrentCarCard.setOtherCarInfo(bindCar,mSwitchOtherCarListener);
                    }
                }
            }
        }
    }

    //切换“我的爱车”成功
    public final void switchMyCarSuccess(boolean requestLevel1) {
        // Visually swaps the two car cards using their positions on screen. The up animation for
        // the not-current card gets the gap between the tops, and the down animation for the
        // current card gets the gap between the bottoms. For example, tops of 400 and 900 give
        // 500.
        Rect currentCardRect = DisplayUtil.getRectOnScreen(mCurrentCarCard);
        Rect otherCardRect = DisplayUtil.getRectOnScreen(mNotCurrentCarCard);
        int diff = otherCardRect.top - currentCardRect.top;
        Animation anim = CardAnimUtil.getSwitchUpAnimation(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                /**没有权限时隐藏之前的爱车，因为还会做数据修改，所以要暂时隐藏掉,等切换成功之后，根据权限显示隐藏*/
                if (!requestLevel1) {
                    mAuthView.setVisibility(View.GONE);
                    mBalanceView.reset();
                }
                mFlowDataView.reset();
                // The VIN refresh starts only after the animation ends, so the cards are not
                // refilled while they are still moving.
                mPresenter.vinRefresh();
                //刷新数据
                if (requestLevel1) {
                    mCurrentCarCard.setMyCarInfo(PCHelper.getVinInfoBean(Framework.getAccountInject().getVin()), carOwnerCount);
                    mNotCurrentCarCard.updateOtherCarView(bluetoothKeyData, mOtherCarList, mSwitchOtherCarListener);
                } else {
                    // Otherwise, with no owned cars only the current card stays. With owned cars,
                    // the previous current car moves to the not-current card as "my car".
                    if (carOwnerCount == 0) {
                        mCurrentCarCard.setVisibility(View.VISIBLE);
                        mCurrentCarCard.setPcFliwLlVisibility(true);
                        mNotCurrentCarCard.setVisibility(View.GONE);
                    } else {
                        mNotCurrentCarCard.setMyCarInfo(mCurrentCarCard.getVinBean(), carOwnerCount, mSwitchMyCarListener);
                    }
                    mCurrentCarCard.updateOtherCarView(bluetoothKeyData);
                }
            }
        }, diff);

        mNotCurrentCarCard.startAnimation(anim);

        // diff is reused for the bottom-edge gap that the current card's animation needs.
        diff = otherCardRect.bottom - currentCardRect.bottom;
        mCurrentCarCard.startAnimation(CardAnimUtil.getSwitchDownAnimation(diff));
    }

    /**
     * 处理用户权限三个动作显示
     */
    @Override
    public void setAuthLst(List<BluetoothAuthData> authLst) {
        // The divider is worked out again because it depends on mAuthView.hadAuthDevice as well as
        // on the setting view.
        mAuthView.setData(authLst);
        settingUpdateViewCompact();
    }

    /**
     * 处理其它车钥匙相关事情
     */
    public final void handleOtherCarList() {
        // Runs from MoreDrawHandler message 2 on the newest list. For an empty list, owners get
        // the not-current card hidden, and everyone else is left unchanged.
        List<ListBluetoothKeyData> bluetoothKeyDataLst = this.mBluetoothDataList;
        if (AppUtils.isEmpty(bluetoothKeyDataLst)) {
            if (UserRelationManager.isUserOwner()) {
                mNotCurrentCarCard.setVisibility(View.GONE);
            }
            return;
        }
        mOtherCarList = new ArrayList<>();
        mOtherCarList.addAll(bluetoothKeyDataLst);
        LogUtils.d("pc", "other car size = " + bluetoothKeyDataLst.size());
        int size = bluetoothKeyDataLst.size();
        String relation = UserRelationManager.getRelation();
        // With no relation, a list with any bound car uses the bound-car view; otherwise the first
        // key is shown with the switch listener.
        if (TextUtils.isEmpty(relation)) {
            if (PCHelper.otherCarBindCount(bluetoothKeyDataLst) > 0) {
                mNotCurrentCarCard.setVisibility(View.VISIBLE);
                mNotCurrentCarCard.updateOtherBindCarView(bluetoothKeyDataLst);
            } else if (size > 0) {
                bluetoothKeyData = bluetoothKeyDataLst.get(0);
                mNotCurrentCarCard.setVisibility(View.VISIBLE);
                mNotCurrentCarCard.updateOtherCarView(bluetoothKeyData, bluetoothKeyDataLst, mSwitchOtherCarListener);
            }
        } else if (relation.equals("1")) {   //车主,只显示未在我的爱车 钥匙
            String spOtherVin = PCHelper.getOtherCarOwnerVin();
            bluetoothKeyData = null;
            // Keys with status 6 are skipped. With no stored other VIN, the first remaining key is
            // chosen and stored; otherwise only the key with the stored VIN matches. For example,
            // [X status 6, Y, Z] with nothing stored picks Y, while a stored VIN not in the list
            // leaves none, and the card is hidden.
            for (ListBluetoothKeyData key : bluetoothKeyDataLst) {
                // 跳过状态为 6 的钥匙
                if (6 == key.getStatus()) {
                    continue;
                }

                if (TextUtils.isEmpty(spOtherVin)) {
                    bluetoothKeyData = key;
                    PCHelper.setOtherCarOwnerVin(key.getVin());
                    break;
                } else if (spOtherVin.equals(key.getVin())) {
                    bluetoothKeyData = key;
                    break;
                }
            }
            if (bluetoothKeyData == null) {
                mNotCurrentCarCard.setVisibility(View.GONE);
            } else {
                mNotCurrentCarCard.setVisibility(View.VISIBLE);
                // When the VIN cache counted no relation "2" cars, the key count stands in for it.
                if (otherOwnerCount == 0) {
                    otherOwnerCount = size;
                }
                VinInfoBean vinInfoBean = PCHelper.getVinInfoBean(bluetoothKeyData.getVin());
                // The pin code flag of the cached VIN decides between the switchable other-car
                // view and the bound-car list view.
                if(vinInfoBean.isVehiclePinCodeFlag()){
                    mNotCurrentCarCard.updateOtherCarView(bluetoothKeyData, bluetoothKeyDataLst, mSwitchOtherCarListener);
                }else{
                    mNotCurrentCarCard.updateOtherBindCarView(bluetoothKeyDataLst);
                }
            }
        } else if (relation.equals("2")) {   //非车主
            // A non-owner's key for the current VIN is put on the current card and stored as the
            // other-owner VIN; other keys are ignored.
            String currentVin = Framework.getAccountInject().getVin();
            for (ListBluetoothKeyData key : bluetoothKeyDataLst) {
                if (currentVin.equals(key.getVin())) {
                    mCurrentCarCard.updateOtherCarView(key);
                    bluetoothKeyData = key; //更改标识
                    PCHelper.setOtherCarOwnerVin(key.getVin());
                    break;
                }
            }
        }
    }

    /**处理 我的爱车，我的智能互联，智能物联安全 有没有显示的标识*/
    @Override
    public void setOtherCarList(List<ListBluetoothKeyData> otherCarBluetoothKeyDataLst) {
        // The list is stored at once, but it is processed 3000 ms later. Lists arriving while a
        // message is pending replace it, and no second message is posted.
        this.mBluetoothDataList = otherCarBluetoothKeyDataLst;
        if (!mHandleOtherCars) {
            mHandleOtherCars = true;
            if (mHandler == null) {
                mHandler = new MoreDrawHandler(this);
            }
            mHandler.sendEmptyMessageDelayed(2, 3000);

        }
    }

    /**
     * A count over 99 is shown as "...". For example, 150 shows "..." and 5 shows "5".
     */
    public void setUnreadMsg(int num) {
        if (num <= 0) {
            msgNumb.setVisibility(View.GONE);
        } else {
            msgNumb.setVisibility(View.VISIBLE);
            msgNumb.setText(num > 99 ? "..." : "" + num);
        }
    }

    /**
     * 紧凑显示
     * 个人设置的自动更新为空时 其分割线要隐藏
     */
    public final void settingUpdateViewCompact() {
        // The flow view's divider is shown when the auto-update setting is visible or an
        // authorized device exists, and is hidden otherwise.
        if (null != mSettingUpdateView && null != mAuthView) {
            // 其实就是个人设置的自动更新为空时 其分割线要隐藏
            boolean settingUpdateVisable = mSettingUpdateView.isSettingUpdateShow() || mAuthView.hadAuthDevice;
            if (mFlowDataView != null) {
                mFlowDataView.setDividerVisibility(settingUpdateVisable ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void welcomeDrivingBehaviorCompact() {
        if (null != pcWelcomeCard) {
            // The return value is not used; only whatever the card does inside this call has an
            // effect.
            pcWelcomeCard.isWelcomeDrivingBehaviorShow();
        }
    }

    @Override
    public void setFlowData(RestFlowInfoBean.ResultObjBean resultObjBean) {
        if (null != mFlowDataView) {
            mFlowDataView.setFlowData(resultObjBean);
        }
    }

    @Override
    public void showOrderUnReadItem(PersonalCenterAllOrdersBean.AllOrderData allOrderData) {
        if (null != mOrderView) {
            mOrderView.showUnReadItem(allOrderData);
        }
    }

    @Override
    public void setCardAndCoupons(ValidCardCouponsBean cardCouponsBean) {
        if (null != mBalanceView) {
            mBalanceView.setCardAndCoupons(cardCouponsBean);
        }
    }

    /**
     * 只更新券数量
     */
    @Override
    public void setOnlyCouponsCount(CouponCountBean bean){
        if (null != mBalanceView){
            mBalanceView.setOnlyCouponsCount(bean);
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the two registrations from onCreateView. The decor view belongs to the activity
        // and outlives this view, so its listener is removed and the field is nulled.
        super.onDestroyView();
        MsgPushHelper.Companion.getInstance().removeMsgBackListener(mMsgBackListener);
        if (mDecorLayoutListener != null && getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(mDecorLayoutListener);
            mDecorLayoutListener = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter and removes the MainPresenter observer and the EventBus
        // subscription added in onCreate.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        MainPresenter.getInstance().deleteIDObserver(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving within 1500 ms of the previous one are dropped.
        if (AppUtils.isFastDoubleClick(1500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.imv_settings:
                Framework.getDataRecord().ctrlClicked("person_account", "set_sys");
                Intent intent = new Intent(mContext, SystemSettingActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.view_right:
                Framework.getDataRecord().ctrlClicked("person_account", "noti_center");
                Router.route("zxq://mc", "messageCommon");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and each of them updates the car number first,
        // whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        mCurrentCarCard.updateCarNumber();
        switch (requestCode) {
            case 257:
                if (mHeadBlurView != null) {
                    mHeadBlurView.updateHeadName();
                }
                break;
            case 258:
                setBlueToothByRelation();
                mPresenter.vinRefresh();
                break;
            case 4145:
            case 4146:
                if (data != null) {
                    // An absent extra gives 0, which is still passed to refresh.
                    long refence = data.getLongExtra("key_reference", 0);
                    if (mAuthView != null) {
                        mAuthView.refresh(refence);
                    }
                }
                mPresenter.requestAuthData();
                break;
            case 261:
                mPresenter.vinRefresh();
                break;
            case 260:
                initData();
                mPresenter.vinRefresh();
                mAuthView.reset();
                break;
            default:
                break;
        }
    }

    @Override
    public void update(String id, Observable customer, Object... obj) {
        if (mPresenter == null) {
            return;
        }
        LogUtils.d("pc", "notify update key= " + id);
        switch (id) {
            case "key_get_function_code_server":// 权限、phone改变
                initData();
                break;
            case "key_get_vin_list_from_server":
                // false keeps an owner's authorization view hidden here; the car info notification
                // below decides whether it is shown.
                setBlueToothByRelation(false);
                break;
            case "key_get_car_info_data_from_server":
                settingUpdateViewCompact();
                welcomeDrivingBehaviorCompact();
                VehicleInfoAReqBean bean = MainPresenter.getInstance().getVehicleInfoBean();
                if (bean != null) {
                    if (mAuthView != null) {
                        mAuthView.isBindSuccess = bean.getVehicleBindStatus() == 3;
                    }
                }

                // 车主且有授权码时显示授权视图
                if (mAuthView != null) {
                    LogUtils.d("pc", "update relation = " + UserRelationManager.getRelation());
                    if (UserRelationManager.isUserOwner()) {
                        boolean authCode = PCHelper.getAuthCode();
                        LogUtils.d("pc", "update authCode = " + authCode);
                        if (authCode) {
                            mPresenter.requestAuthData();
                            mAuthView.setVisibility(View.VISIBLE);
                        } else {
                            mAuthView.setVisibility(View.GONE);
                        }
                    } else {
                        mAuthView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * This overload does nothing; all notifications are handled by the keyed update above.
     */
    @Override
    public void update(Observable observable, Object o) {

    }

    /**
     * 由于授权后，收车钥匙逻辑额外的单个设置最高权限"1",失效钥匙
     * 各种切换，就需多次设置,所以引用handler 延时操作
     */
     class MoreDrawHandler extends Handler {
        /**
         * The fragment is held weakly, so a pending message does not keep it reachable through
         * this field.
         */
        public WeakReference<PersonalCenterFragment> instance;

        /**
         * Uses the no-argument Handler constructor, so the handler runs on the looper of the
         * thread that creates it.
         */
        public MoreDrawHandler(PersonalCenterFragment fragment) {
            instance = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 runs the relation layout with settingZhuShou set to true, and message 2
            // processes the stored key list. Each clears its flag afterwards so the next call can
            // post again. When the fragment is gone, both flags are reset so later posts are not
            // blocked.
            if (instance.get() != null) {
                switch (msg.what) {
                    case 1:
                        instance.get().setBlueToothByRelation(true);
                        mSetBlueToothRunning = false;
                        break;
                    case 2:
                        handleOtherCarList();
                        mHandleOtherCars = false;
                        break;
                    default:
                        break;
                }
            } else {
                //控带对象被丢弃，页面不存在,标志位初始化，
                mSetBlueToothRunning = false;
                mHandleOtherCars = false;
            }
        }
    }

}
