/*
 * Home-page car control screen. It draws the car image, lock buttons and climate controls, and
 * turns taps into remote commands through RemoteAdjustPresenter (climate, seats, engine) and
 * LALPresenter (lock, trunk, find car), or into bluetooth key commands through
 * BluetoothKeyPresenter. Car status arrives through the MainPresenter observer callbacks or
 * onRefreshComplete. cfgDataFromCarstatusData copies it into carBodyData, and refreshAllView hands
 * it to CarViewHelper. Taps flow through registCarControlClick to guideLock or guideAir, which may
 * first show a one-time guide dialog keyed by type and VIN, then to doLock or doAir. Presenters
 * report back through the view callbacks, which move UI work onto the main thread. onCreate must
 * run before onCreateView, because the helper and data holders are made there.
 */
package org.calderel.teleri.homepage.cardetail;

import org.calderel.teleri.ui.decorator.CarBodyBgDecorator;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.bean.VehicleState;
import org.calderel.teleri.bean.VehicleValue;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.bindcar.BindCarMainActivity;
import org.calderel.teleri.dialog.HomeAirATCDialog;
import org.calderel.teleri.dialog.HomeAirETCDialog;
import org.calderel.teleri.dialog.HomeBluetoothDialog;
import org.calderel.teleri.dialog.NormalDialog;
import org.calderel.teleri.dialog.SingleButtonClick;
import org.calderel.teleri.secure.utils.SPUtils;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.Disposable;

import java.util.Observable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.R;
import org.calderel.teleri.base.BasePresenter;
import org.calderel.teleri.core.base.IDObserver;
import org.calderel.teleri.core.base.SuperFragment;
import org.calderel.teleri.core.event.Event;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.dialog.BMUVAntiVirusPopWindow;
import org.calderel.teleri.homepage.cardetail.blueth.BluetoothKeyContract$Presenter;
import org.calderel.teleri.homepage.cardetail.blueth.BluetoothKeyContract$View;
import org.calderel.teleri.homepage.cardetail.blueth.BluetoothKeyPresenter;
import org.calderel.teleri.homepage.cardetail.presenter.LALInter;
import org.calderel.teleri.homepage.cardetail.presenter.LALPresenter;
import org.calderel.teleri.homepage.cardetail.presenter.RACInter;
import org.calderel.teleri.homepage.cardetail.presenter.RemoteAdjustPresenter;
import org.calderel.teleri.homepage.cardetail.viewdata.CarBodyData;
import org.calderel.teleri.homepage.cardetail.viewdata.CarData;
import org.calderel.teleri.homepage.cardetail.viewdata.CarStatusData;
import org.calderel.teleri.homepage.cardetail.viewdata.LockViewData;
import org.calderel.teleri.homepage.cardetail.viewinter.IViewRemoteAdjust;
import org.calderel.teleri.homepage.cardetail.viewinter.LockViewInter;
import org.calderel.teleri.mainentrance.MainPresenter;
import org.calderel.teleri.ui.styleable.BanmaCarBodyBg;
import org.calderel.teleri.ui.styleable.BanmaHorizontalScrollViewIndicator;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 车辆控制Fragment
 */
public class CarControlFragment extends SuperFragment
        implements IViewRemoteAdjust,LockViewInter,BluetoothKeyContract$View, IDObserver {
    public boolean isNeedBlueAg = true;
    /**
     * Created on first use in showUVPopUpWindow, reused on later calls, and destroyed in
     * onDestroy.
     */
    public BMUVAntiVirusPopWindow uvPopupWindow;

    /**
     * Read from the "view_rect" argument that newInstance stores. It is passed to
     * buildCarControlView so the control area can be laid out against it.
     */
    public Rect outRect;
    /**
     * Holds and draws every view of this screen. It is created in onCreate, and refreshAllView
     * does nothing while it is null.
     */
    public CarViewHelper mCarViewHelper;
    /**
     * Remote adjust presenter. It sends climate, seat, ventilator and engine commands, supplies
     * getCarStatusData, and reloads status through refreshInterface.
     */
    public RACInter presenter;
    /**
     * Network lock presenter used by doLock for lock, unlock, trunk and find car.
     */
    public LALInter carPresenter;
    /**
     * Lock button state: the loading flag that blocks doLock, the current type, the
     * remote/bluetooth switch, and the bluetooth status, where 0 is connected, 1 connecting and 2
     * retry.
     */
    public LockViewData lockViewData;
    /**
     * Data for the car picture. It is replaced with a new instance when the VIN changes, so values
     * from the old car are dropped.
     */
    public CarBodyData carBodyData;
    /**
     * Holds the needBind flag that registBindCarClick uses to show or hide the bind entry.
     */
    public CarData carData;
    /**
     * Bluetooth connect state, including the text that refreshBlueView shows on the retry button.
     */
    public BlueData blueData;
    /**
     * 蓝牙车控模块
     */
    public BluetoothKeyContract$Presenter mBluetoothKeyPresenter;
    /**
     * The hint dialog most recently opened by showHintDialog; each call replaces it.
     */
    public Dialog mZXQPrgdialog;
    public FrameLayout controlFl;
    public View viewCarLock;
    public LinearLayout itemContainer;
    public BanmaHorizontalScrollViewIndicator mIndicator;
    public HorizontalScrollView mHorScrollView;
    public View viewType1;
    public View viewType2;
    public BanmaCarBodyBg viewType1Bg; //viewType1 bg
    public BanmaCarBodyBg bodyBg;
    public View temContent;
    /**
     * Event subscription made in onCreateView. It is also added to mCompositeDisposable so it is
     * cleared along with the fragment's other subscriptions.
     */
    public Disposable mAlphaPerDisposable;
    /**
     * Starts above zero, so onCarBodyAlphaPercent does not overwrite it unless it has been set to
     * zero or less first. With this value reSetCarControlViewBg sets the background alpha to
     * min(1.0, 0.173913) = 0.173913.
     */
    public double alphaPer = 0.173913;
    /**
     * Stays 0 until written through access$402, and resetAlertPosition does nothing until then.
     */
    public int viewHeight = 0;
    /**
     * Set true in onResume and then follows setUserVisibleHint.
     */
    public boolean isActive = true;
    public View viewCarControl;
    /**
     * 最近一次拉取的车况
     */
    public CarStatus carStatus;
    /**
     * 车况刷新完成的回调（首页下拉刷新用）
     */
    public Runnable refreshListener;
    /**
     * Join point descriptors filled by ajc$preClinit; the around-body methods in this class are
     * called with a null point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    public static JoinPoint.StaticPart ajc$tjp_2 = null;

    // 加载 native 实现，并初始化 AspectJ 连接点
    static    {
        SoLoad295726598
                .loadJ2CSo( "org.calderel.teleri_alijtca_plus", CarControlFragment.class );
        // Runs once, when the class initialises, so the descriptors exist before any instance is
        // created.
        ajc$preClinit();
    }

    // AspectJ 连接点静态信息：onCreate、onCreateView、onDestroy
    public static void ajc$preClinit() {
        Factory factory = new Factory("CarControlFragment.java", CarControlFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.homepage.cardetail.CarControlFragment",
                "android.os.Bundle", "savedInstanceState", "", "void"), 209);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "org.calderel.teleri.homepage.cardetail.CarControlFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 226);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroy", "org.calderel.teleri.homepage.cardetail.CarControlFragment", "", "",
                "", "void"), 1584);
    }

    // 供内部类访问的方法
    public static LockViewData access$000(CarControlFragment fragment) {
        // Static accessors let the numbered listener classes read and write this fragment's fields
        // and call its methods. For example, access$200 is how the alert and dialog listeners
        // reach mCarViewHelper.
        return fragment.lockViewData;
    }

    public static RACInter access$100(CarControlFragment fragment) {
        return fragment.presenter;
    }

    public static Dialog access$1000(CarControlFragment fragment) {
        return fragment.mZXQPrgdialog;
    }

    public static void access$1100(CarControlFragment fragment, ViewType type) {
        fragment.guideAir(type);
    }

    public static void access$1200(CarControlFragment fragment) {
        fragment.showSdkLowDialog();
    }

    public static void access$1300(CarControlFragment fragment) {
        fragment.vibrate();
    }

    public static void access$1400(CarControlFragment fragment, ViewType type) {
        fragment.doLock(type);
    }

    public static void access$1500(CarControlFragment fragment, ViewType type) {
        fragment.guideLock(type);
    }

    public static LALInter access$1600(CarControlFragment fragment) {
        return fragment.carPresenter;
    }

    public static void access$1700(CarControlFragment fragment, ViewType type) {
        fragment.doAir(type);
    }

    public static CarBodyData access$1800(CarControlFragment fragment) {
        return fragment.carBodyData;
    }

    public static BlueData access$1900(CarControlFragment fragment) {
        return fragment.blueData;
    }

    public static CarViewHelper access$200(CarControlFragment fragment) {
        return fragment.mCarViewHelper;
    }

    /**
     * Setter-style accessors return the value they store, so a caller can use the assignment
     * inside an expression. access$402 does the same for viewHeight.
     */
    public static double access$2002(CarControlFragment fragment, double alphaPer) {
        fragment.alphaPer = alphaPer;
        return alphaPer;
    }

    public static BluetoothKeyContract$Presenter access$300(CarControlFragment fragment) {
        return fragment.mBluetoothKeyPresenter;
    }

    public static int access$400(CarControlFragment fragment) {
        return fragment.viewHeight;
    }

    public static int access$402(CarControlFragment fragment, int viewHeight) {
        fragment.viewHeight = viewHeight;
        return viewHeight;
    }

    public static Rect access$500(CarControlFragment fragment) {
        return fragment.outRect;
    }

    public static void access$600(CarControlFragment fragment) {
        fragment.reSetCarControlViewBg();
    }

    public static BanmaCarBodyBg access$700(CarControlFragment fragment) {
        return fragment.bodyBg;
    }

    public static void access$800(CarControlFragment fragment) {
        fragment.resetAlertPosition();
    }

    public static void access$900(CarControlFragment fragment) {
        fragment.viewParamsReset();
    }

    /**
     * The order matters. The parent onCreate runs first, then outRect is read from the arguments,
     * which expects the fragment to come from newInstance. Next come the helper, the three
     * presenters (each given this fragment as its view) and the data holders. The observer is
     * registered last, so update() can only arrive once every holder exists.
     */
    public static final void onCreate_aroundBody0(CarControlFragment fragment, Bundle savedInstanceState, JoinPoint point) {
        fragment.superOnCreate(savedInstanceState);
        fragment.outRect = (Rect) fragment.getArguments().getParcelable("view_rect");
        fragment.mCarViewHelper = new CarViewHelper();
        fragment.presenter = new RemoteAdjustPresenter(fragment, fragment.getActivity());
        fragment.carPresenter = new LALPresenter(fragment, fragment.getActivity());
        fragment.lockViewData = new LockViewData();
        fragment.carBodyData = new CarBodyData();
        fragment.carData = new CarData();
        fragment.blueData = new BlueData();
        fragment.mBluetoothKeyPresenter = new BluetoothKeyPresenter(fragment);
        // Registered under "car_control_fragment" for the id-based update callback; onDestroy
        // removes it with deleteIDObserver.
        MainPresenter.getInstance().addIDObserveWithId("car_control_fragment", fragment);
    }

    public static CarControlFragment newInstance(Rect vgRect) {
        CarControlFragment fragment = new CarControlFragment();
        Bundle args = new Bundle();
        // The key must match the one onCreate reads, "view_rect", or outRect is null.
        args.putParcelable("view_rect", vgRect);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the lifecycle body through the static method with no join point.
        onCreate_aroundBody0(this, savedInstanceState, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // The first flag leaves the buttons as they are. The second redraws from the cached status
        // and then asks the presenter to reload.
        refreshAllView(false, true);
    }

    /**
     * Runs the parent onDestroy first, then stops receiving updates before releasing the
     * presenters. Each resource is null-checked because onCreate may not have reached it.
     */
    public static final void onDestroy_aroundBody4(CarControlFragment fragment, JoinPoint point) {
        fragment.superOnDestroy();
        MainPresenter.getInstance().deleteIDObserver(fragment);
        RACInter presenter = fragment.presenter;
        if (presenter != null) {
            presenter.releaseMemory();
        }
        LALInter carPresenter = fragment.carPresenter;
        if (carPresenter != null) {
            carPresenter.releaseMemory();
        }
        BasePresenter bluetoothKeyPresenter = fragment.mBluetoothKeyPresenter;
        if (bluetoothKeyPresenter != null) {
            bluetoothKeyPresenter.destroy();
        }
        BMUVAntiVirusPopWindow uvPopupWindow = fragment.uvPopupWindow;
        if (uvPopupWindow != null) {
            uvPopupWindow.destroy();
        }
    }

    @Override
    public Dialog showDialog(String dialogInfo) {
        return showHintDialog(dialogInfo);
    }
    /**
     * Both views are always turned on. needBind is true only when the account has no VIN, and that
     * makes registBindCarClick show the bind entry.
     */
    public final void initCarCfg() {
        carData.setHasLockView(true);
        carData.setHasCarControlView(true);
        carData.setNeedBind(TextUtils.isEmpty(Framework.getAccountInject().getVin()));
    }
    @Override
    public boolean isInBlueKeyMode() {
        return mCarViewHelper.isInBlueKeyMode();
    }

    @Override
    public void setPresenter(BluetoothKeyContract$Presenter presenter) {
        mBluetoothKeyPresenter = presenter;
    }
    /**
     * Only launches the system request to enable bluetooth when the device has an adapter and it
     * is off. It does not wait for the user's answer.
     */
    @Override
    public void turnOnBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }

    /**
     * Switches the button to bluetooth on the main thread, redraws the connect state from
     * lockViewData, then tells the key presenter to leave background mode.
     */
    @Override
    public void manualSwitchToBluetooth() {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.switchButtonToBlue());
        refreshBlueView();
        mBluetoothKeyPresenter.finishBackgroundMode();
    }

    @Override
    public Dialog showHintDialog(String showText) {
        // 远控结果提示框，按钮为“知道了”
        if (getActivity() == null || getActivity().isFinishing()) {
            return null;
        }
        // A single-button dialog whose only label is the "know" string resource. The click handler
        // adds no action of its own.
        NormalDialog dialog = new NormalDialog(getActivity(), NormalDialog.SINGLE, new String[]{getString(R.string.dialog_know)});
        dialog.setTitleVisibility(View.GONE);
        dialog.setDialogContent(showText);
        dialog.setClickButtonListener(new SingleButtonClick(dialog) {
            @Override
            public void onSingleClick() {
            }
        });
        dialog.show();
        // Kept so listeners can reach the latest dialog through access$1000.
        mZXQPrgdialog = dialog;
        return dialog;
    }
    @Override
    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Reports false when the device has no bluetooth adapter at all.
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs the view body through the static method with no join point.
        return onCreateView_aroundBody2(this, inflater, container, savedInstanceState, null);
    }

    public static final View onCreateView_aroundBody2(CarControlFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        // Without a container no view is inflated, the view fields stay null, and refreshAllView
        // keeps returning early.
        if (container == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_car_control, container, false);
        fragment.viewType1 = view.findViewById(R.id.view_type1);
        fragment.viewType2 = view.findViewById(R.id.view_type2);
        fragment.viewType1Bg = (BanmaCarBodyBg) view.findViewById(R.id.view_type1_bg);
        ((CarBodyBgDecorator) fragment.viewType1Bg.getDecorator()).setDefault(R.drawable.home_bg_cwcz_default, 1);
        fragment.viewCarControl = view.findViewById(R.id.view_car_control);
        fragment.viewCarLock = view.findViewById(R.id.view_car_lock);
        fragment.bodyBg = (BanmaCarBodyBg) view.findViewById(R.id.view_bg);
        fragment.temContent = view.findViewById(R.id.tem_content);
        fragment.controlFl = (FrameLayout) view.findViewById(R.id.control_fl);
        ((TextView) view.findViewById(R.id.common_title)).getPaint().setFakeBoldText(true);
        ((TextView) view.findViewById(R.id.view_bind_car)).getPaint().setFakeBoldText(true);
        fragment.itemContainer = (LinearLayout) view.findViewById(R.id.view_item_container);
        fragment.mIndicator = (BanmaHorizontalScrollViewIndicator) view.findViewById(R.id.indicator);
        fragment.mHorScrollView = (HorizontalScrollView) view.findViewById(R.id.horScrollView);
        // The container, indicator and scroll view must be handed to the helper before
        // installViewID and the build calls, which draw into them.
        fragment.mCarViewHelper.setmContainer(fragment.itemContainer);
        fragment.mCarViewHelper.setmIndicator(fragment.mIndicator);
        fragment.mCarViewHelper.setmScrollView(fragment.mHorScrollView);
        fragment.mCarViewHelper.installViewID(view, new CarControlFragment$1(fragment));
        // 监听车身透明度比例变化
        fragment.mAlphaPerDisposable = Event.CAR_BODY_ALPHA_PERCENT.subscribe(alpha -> fragment.onCarBodyAlphaPercent(alpha));
        // Also added to the composite so the subscription is disposed with the others.
        fragment.mCompositeDisposable.add(fragment.mAlphaPerDisposable);
        // Each view is built with null data here; the real car status is applied later by
        // refreshAllView.
        fragment.mCarViewHelper.buildCarBodyView(null, view);
        fragment.mCarViewHelper.buildCarLockView(null, view);
        fragment.mCarViewHelper.buildCarControlView(null, fragment.outRect);
        fragment.mCarViewHelper.refreshCarView(fragment.carBodyData);
        fragment.mCarViewHelper.addCarBodyClickListener(new CarControlFragment$3(fragment));
        // At this point carData still has its initial needBind, because initCfg only runs in
        // onActivityCreated.
        fragment.registBindCarClick(view);
        fragment.registCarControlClick();
        fragment.mCarViewHelper.addChangeSwirchBtnListener(new CarControlFragment$4(fragment));
        // Adds a layout change listener on the window's decor view each time the view is created.
        fragment.getActivity().getWindow().getDecorView().addOnLayoutChangeListener(new CarControlFragment$5(fragment));
        return view;
    }

    /**
     * Connection state for the bluetooth key UI. retryText defaults to a single space, and
     * dataReset puts all three fields back to their defaults.
     */
    public static class BlueData {

        public  boolean  isBlueConnecting=false;
        public  boolean  isBlueRetry=false;
        public  String  retryText=" ";

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BlueData.class);
        }

        public boolean isBlueConnecting() {
            return isBlueConnecting;
        }
        public void setBlueConnecting(boolean blueConnecting) {
            isBlueConnecting = blueConnecting;
        }
        public boolean isBlueRetry() {
            return isBlueRetry;
        }
        public void setBlueRetry(boolean blueRetry) {
            isBlueRetry = blueRetry;
        }
        public String getRetryText() {
            return retryText;
        }
        public void setRetryText(String retryText) {
            this.retryText = retryText;
        }
        public void dataReset() {
            isBlueConnecting = false;
            isBlueRetry = false;
            retryText = " ";
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Payloads that are not CarStatus are ignored. A CarStatus is cached and redrawn without a
        // new request.
        if (data instanceof CarStatus) {
            carStatus = (CarStatus) data;
            refreshAllView(false, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initCfg();
        // the bind entry was laid out in onCreateView, before needBind was known
        registBindCarClick(getView());
    }

    /**
     * Takes the event value only when alphaPer is zero or less, so with the initial 0.173913 the
     * event does not replace it. When the main car picture is visible, its transparent band is
     * measured from the top (direction 0, ignoring 3 dp), and the result goes to
     * CarControlFragment$2.
     */
    private void onCarBodyAlphaPercent(Double alpha) throws Exception {
        if (alphaPer <= 0.0) {
            alphaPer = alpha;
        }
        if (mCarViewHelper.getCarBodyMainPic() != null && mCarViewHelper.getCarBodyMainPic().getVisibility() == View.VISIBLE) {
            View carBodyMainPic = mCarViewHelper.getCarBodyMainPic();
            UIUtils.AlphaOptions options = new UIUtils.AlphaOptions();
            options.setDirection(0);
            options.setIgnoreDp(3);
            UIUtils.getAlphaBgHeight(carBodyMainPic, options, new CarControlFragment$2(this));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isActive = isVisibleToUser;
        // When the fragment becomes visible it reloads status; becoming hidden only clears
        // isActive.
        if (isVisibleToUser && presenter != null) {
            presenter.refreshInterface();
        }
    }

    @Override
    public Activity getActivityContext() {
        return getActivity();
    }

    @Override
    public void viewLoading(ViewType type) {
        // Sets the loading flag and the current type; while the flag is set, doLock returns
        // without sending anything. viewNormal clears the flag again.
        ThreadUtils.runOnMainThread(() -> {
            lockViewData.setLoading(true);
            lockViewData.setCurType(type);
            mCarViewHelper.viewLoading(type);
        });
    }
    @Override
    public void viewNormal(ViewType type) {
        ThreadUtils.runOnMainThread(() -> {
            lockViewData.setLoading(false);
            mCarViewHelper.statusNormal(lockViewData, type);
        });
    }

    @Override
    public void leftHeatedSeatConnecting(CarStatusData data) {
        // Every connecting, on and off callback below uses the same three helper calls. The
        // CarStatusData argument tells the helper which control to update.
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcLOADING(data));
    }
    @Override
    public void leftHeatedSeatOn(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcON(data));
    }
    @Override
    public void leftHeatedSeatOff(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcOFF(data));
    }
    @Override
    public void rightHeatedSeatConnecting(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcLOADING(data));
    }
    @Override
    public void rightHeatedSeatOn(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcON(data));
    }
    @Override
    public void rightHeatedSeatOff(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcOFF(data));
    }
    @Override
    public void ventilatorConnecting(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcLOADING(data));
    }
    @Override
    public void ventilatorOn(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcON(data));
    }
    @Override
    public void ventilatorOff(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcOFF(data));
    }
    @Override
    public void climateConnecting(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcLOADING(data));
    }
    @Override
    public void climateOn(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcON(data));
    }
    @Override
    public void climateOff(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcOFF(data));
    }
    @Override
    public void airCleanConnecting(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcLOADING(data));
    }
    @Override
    public void airCleanOn(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcON(data));
    }
    @Override
    public void airCleanOff(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcOFF(data));
    }
    @Override
    public void enginConnecting(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcLOADING(data));
    }
    @Override
    public void enginOn(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcON(data));
    }
    @Override
    public void enginOff(CarStatusData data) {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.funcOFF(data));
    }

    public final void resetAlertPosition() {
        View alert = mCarViewHelper.getAlertView();
        // Only resets the alert's offset after a positive viewHeight has been recorded, and only
        // when an alert view exists.
        if (alert != null && viewHeight > 0) {
            alert.setTranslationY(0);
        }
    }
    @Override
    public void bluetoothNormal(ViewType code) {
        // Bluetooth command progress reuses the same loading and normal handling as remote
        // commands.
        viewNormal(code);
    }
    @Override
    public void bluetoothLoading(ViewType code) {
        viewLoading(code);
    }

    @Override
    public PopupWindow showUVPopUpWindow(ViewType type) {
        // Reuses one window for the fragment's whole lifetime and anchors it to the car control
        // view.
        if (uvPopupWindow == null) {
            uvPopupWindow = new BMUVAntiVirusPopWindow(getActivity());
        }
        uvPopupWindow.show(viewCarControl);
        return uvPopupWindow;
    }
    @Override
    public void hideUVPopUpWindow() {
        // Dismisses only a window that is showing, so it can be called at any time.
        if (uvPopupWindow != null && uvPopupWindow.isShowing()) {
            uvPopupWindow.dismiss();
        }
    }

    // 车子动画过度类型
    @Override
    public void animLookCar() {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.animLight());
    }
    @Override
    public void animUnlock() {
        ThreadUtils.runOnMainThread(() -> {
            // The body data is updated before the animation, so a later refreshCarView keeps the
            // same lock state.
            carBodyData.setLock(false);
            mCarViewHelper.animUnlock();
        });
    }
    @Override
    public void animLock() {
        ThreadUtils.runOnMainThread(() -> {
            carBodyData.setLock(true);
            mCarViewHelper.animLock();
        });
    }
    @Override
    public void animTrunk() {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.animTrunk());
    }

    //蓝牙View模块
    @Override
    public void refreshINPM(CarStatusData data) {
        // The PM value is read on the calling thread, and a negative value is shown as empty text.
        // For example, -1 shows "" and 35 shows "35".
        int pm = data.getUserData().pmIn;
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.refreshPM(pm < 0 ? "" : String.valueOf(pm)));
    }

    public final void refreshBlueView() {
        ThreadUtils.runOnMainThread(() -> {
            // 0：已连接，1：连接中，2：需重试
            switch (lockViewData.getBlueStatus()) {
                case 0:
                    viewBlueSuccess();
                    break;
                case 1:
                    mCarViewHelper.viewBlueConnecting(lockViewData);
                    break;
                case 2:
                    // The retry text comes from the last viewBlueRetry call, or a single space
                    // after dataReset.
                    mCarViewHelper.viewBlueRetry(blueData.getRetryText());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void viewBlueConnecting() {
        // Sets the state first; refreshBlueView then draws it on the main thread.
        lockViewData.setBlueStatus(1);
        refreshBlueView();
    }
    @Override
    public void viewBlueRetry(String tipMsg) {
        lockViewData.setBlueStatus(2);
        blueData.setRetryText(tipMsg);
        refreshBlueView();
    }
    @Override
    public void viewBlueSuccess() {
        // Case 0 in refreshBlueView calls this method, which sets status 0 again and draws the
        // connected button.
        lockViewData.setBlueStatus(0);
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.viewBlueAble());
    }
    @Override
    public void viewDataBlueConnecting() {
        // Only updates the data, with no redraw, so the next refreshBlueView shows connecting.
        lockViewData.setBlueStatus(1);
        blueData.setBlueConnecting(true);
    }
    @Override
    public void remoteActionResult(ViewType viewType) {
        // 远控成功后刷新车况
        if (presenter != null) {
            presenter.refreshInterface();
        }
    }
    @Override
    public void update(String s, Observable observable, Object... args) {
        // MainPresenter按事件id通知车控页
        if ("car_status".equals(s) && args.length > 0 && args[0] instanceof CarStatus) {
            // The length and type checks skip payloads that are empty or of the wrong type, so no
            // exception is thrown.
            carStatus = (CarStatus) args[0];
            refreshAllView(false, false);
        } else if ("vin_change".equals(s)) {
            // 换车或已无车：绑车入口随当前车辆显示；旧车的车况、车图数据不留（已无车时同没有车的用户），地图上的车随之刷新
            initCarCfg();
            if (getView() != null) {
                registBindCarClick(getView());
            }
            carStatus = null;
            carBodyData = new CarBodyData();
            initCarData();
            // presenter is used without a null check, unlike the other branches.
            presenter.vinChange();
            org.calderel.teleri.homepage.cardetail.viewinter.CarEvent.refreshMap.onNext(true);
        } else if ("call_car_control".equals(s) && args.length > 0 && args[0] instanceof ViewType) {
            guideAir((ViewType) args[0]);
        } else if ("refresh".equals(s)) {
            refreshAllView(false, true);
        } else if ("reset_air_tem".equals(s) && args.length > 1 && presenter != null) {
            presenter.getCarStatusData().getUserData().targetTemCold = (String) args[0];
            presenter.getCarStatusData().getUserData().targetTemHeat = (String) args[1];
        }
    }

    @Override
    public void onRefreshComplete() {
        // Takes the presenter's status only when it is a RemoteAdjustPresenter holding one;
        // otherwise the cached status stays.
        if (presenter instanceof RemoteAdjustPresenter && ((RemoteAdjustPresenter) presenter).carStatus != null) {
            carStatus = ((RemoteAdjustPresenter) presenter).carStatus;
        }
        ThreadUtils.runOnMainThread(() -> refreshAllView(false, false));
        if (refreshListener != null) {
            // The listener runs on the calling thread right after the redraw is posted, so it may
            // run before the redraw finishes.
            refreshListener.run();
        }
    }
    public final void refreshAllView(boolean isViewReset, boolean isUpdateRequired) {
        // Returns early until both the helper and the inflated container exist, which covers calls
        // before onCreateView.
        if (mCarViewHelper == null || itemContainer == null) {
            return;
        }
        if (isViewReset) {
            // A reset first clears loading and re-enables every lock and control button, which is
            // how a cancelled guide dialog restores the buttons.
            viewParamsReset();
        }
        cfgDataFromCarstatusData();
        partVieRefFromStatusData();
        if (isUpdateRequired) {
            // Only callers that pass true trigger a network reload: onResume and the "refresh"
            // event.
            presenter.refreshInterface();
        }
    }


    //蓝牙钥匙
    public final void beginBlueConnect() {
        // 切换到蓝牙钥匙由蓝牙钥匙模块处理
        lockViewData.setBlueWirSwitch(true);
        mCarViewHelper.switchToBlue(lockViewData);
        if (mBluetoothKeyPresenter != null) {
            mBluetoothKeyPresenter.beginBlueConnection();
        }
    }
    @Override
    public void onDestroy() {
        // Runs the destroy body through the static method with no join point.
        onDestroy_aroundBody4(this, null);
    }

    @Override
    public void buildView() {
        // Rebuilds the control area from the presenter's current status data, then redraws the car
        // picture.
        mCarViewHelper.buildCarControlView(presenter.getCarStatusData(), outRect);
        mCarViewHelper.refreshCarView(carBodyData);
    }


    //一下是逻辑模块
    public final void initCfg() {
        // Called from onActivityCreated, after the views exist and before the bind entry is
        // registered again.
        initCarCfg();
        initLockCfg();
        initCarData();
    }

    public void switchToWireless() {
        // The opposite of beginBlueConnect: it clears the switch, redraws in remote mode and stops
        // the bluetooth device.
        lockViewData.setBlueWirSwitch(false);
        mCarViewHelper.switchToWireless(lockViewData);
        if (mBluetoothKeyPresenter != null) {
            mBluetoothKeyPresenter.stopLeDevice();
        }
    }
    public final void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // A short 50 ms buzz, skipped if the service is missing.
            vibrator.vibrate(50);
        }
    }
    public final int calcuLevel(double value) {
        // 0~100的油量/电量分为5档
        if (value <= 0) {
            return 0;
        }
        return (int) Math.min(4, Math.ceil(value / 25.0));
    }
    public final void viewParamsReset() {
        lockViewData.setLoading(false);
        // Clears loading and enables all lock buttons, then all control buttons from the
        // presenter's data.
        mCarViewHelper.ableAllLockView(lockViewData);
        mCarViewHelper.ableAllCarControlView(presenter.getCarStatusData());
    }
    public final void initLockCfg() {
        // Defaults: find car shown, buttons enabled, remote mode.
        lockViewData.setLookCar(true);
        lockViewData.setEnable(true);
        lockViewData.setBlueWirSwitch(false);
    }
    public final void initCarData() {
        // Defaults applied at setup and after a VIN change, so a new CarBodyData starts with
        // doors, trunk, lock and mileage available.
        carBodyData.setDoorAvail(true);
        carBodyData.setTrunAvail(true);
        carBodyData.setLockAvail(true);
        carBodyData.hasMileage = true;
    }
    public final void cfgDataFromCarstatusData() {
        // 车况 -> 车图数据：车锁、车门、尾门、电源、油量/电量与续航
        if (carStatus == null || carStatus.getVehicleState() == null) {
            return;
        }
        VehicleState state = carStatus.getVehicleState();
        VehicleValue value = carStatus.getVehicleValue();
        carBodyData.setLock(state.isLock());
        carBodyData.setDoorLF(state.isDriverDoor());
        carBodyData.setDoorRF(state.isPassengerDoor());
        carBodyData.setDoorLB(state.isRearLeftDoor());
        carBodyData.setDoorRB(state.isRearRightDoor());
        carBodyData.setDoorBB(state.isBoot());
        carBodyData.setPower(state.isPower());
        carBodyData.setNeedShowFeed(state.isFeed());
        carBodyData.setRangeShort(state.isClstrRange());
        if (value != null) {
            // Fuel is shown if either the range or the level percentage is above zero. For
            // example, range 0 with level 12 gives hasOil true while numOil stays 0.
            carBodyData.setHasOil(value.getFuelRange() > 0 || value.getFuelLevelPrc() > 0);
            carBodyData.setNumOil(value.getFuelRange());
            carBodyData.setHasElic(value.getBatteryPackRange() > 0);
            carBodyData.setNumElic(value.getBatteryPackRange());
            // Charging counts only for status 1; other values show as not charging.
            carBodyData.setCharge(value.getChargeStatus() == 1);
        }
    }
    public final void partVieRefFromStatusData() {
        // 车辆有蓝牙钥匙功能时显示远程/蓝牙切换
        lockViewData.setBluethAuth(org.calderel.teleri.utils.VehicleFunctionUtils.getSingleVehicleFuncationInstance().getFunctionMap().get("3-5-3-1-0"));
        // The data is set on the calling thread, and both redraws are posted to the main thread.
        ThreadUtils.runOnMainThread(() -> {
            mCarViewHelper.refreshCarView(carBodyData);
            mCarViewHelper.refeshCarLockView(lockViewData, null);
        });
    }
    public final Dialog getHintDialog(String code) {
        return showHintDialog(code);
    }
    @Override
    public void showLockHintDialog(String code) {
        // Moves onto the main thread because lock results can arrive from background threads.
        ThreadUtils.runOnMainThread(() -> showHintDialog(code));
    }
    public final void guideLock(ViewType viewType) {
        // In retry state, a tap on the bluetooth lock button reconnects instead of locking.
        if (viewType == ViewType.TYPE_LOCK_BLUETOOTH && lockViewData.getBlueStatus() == 2) {
            // 蓝牙连接失败时的重试按钮：重新连车
            mBluetoothKeyPresenter.retryBlueConnection();
        } else if (viewType == ViewType.TYPE_UNLOCK_BLUETOOTH && SPUtils.getBoolean(SPUtils.SP_USER_FILE_NAME, getCarCode(viewType), true)) {
            // 首次蓝牙解锁时展示引导
            HomeBluetoothDialog dialog = new CarControlFragment$10(this, getActivity(), viewType);
            // Cancelling the dialog restores the buttons through refreshAllView(true, false) and
            // sends no command.
            dialog.setOnCancelListener(new CarControlFragment$11(this, dialog));
            dialog.show();
        } else {
            doLock(viewType);
        }
    }
    public final void guideAir(ViewType viewType) {
        // 首次使用空调时展示引导
        boolean air = viewType == ViewType.TYPE_TEM_UP || viewType == ViewType.TYPE_TEM_DOWN;
        if (air && SPUtils.getBoolean(SPUtils.SP_USER_FILE_NAME, getCarCode(viewType), true)) {
            // The content code depends on direction: "AS21" for up, "AS22" for down.
            addAirETCDialog(viewType, viewType == ViewType.TYPE_TEM_UP ? "AS21" : "AS22");
        } else {
            doAir(viewType);
        }
    }
    public final void showSdkLowDialog() {
        showHintDialog(getString(R.string.car_control_sdk_low));
    }
    public final void registCarControlClick() {
        mCarViewHelper.setOnClickListener(type -> {
            // In bluetooth key mode, only the three bluetooth lock actions get through. Every
            // other tap is dropped, with no vibration or message.
            if (mCarViewHelper.isInBlueKeyMode() && type != ViewType.TYPE_LOCK_BLUETOOTH && type != ViewType.TYPE_UNLOCK_BLUETOOTH && type != ViewType.TYPE_TRUNK_BLUETOOTH) {
                return;
            }
            switch (type) {
                case TYPE_LOCK_WIRELESS:
                case TYPE_UNLOCK_WIRELESS:
                case TYPE_TRUNK_WIRELESS:
                case TYPE_LOCK_BLUETOOTH:
                case TYPE_UNLOCK_BLUETOOTH:
                case TYPE_TRUNK_BLUETOOTH:
                // Lock-type actions, including find car, go through guideLock. Everything else is
                // treated as climate and goes through guideAir.
                case TYPE_LOOK_CAR:
                    guideLock(type);
                    break;
                default:
                    guideAir(type);
                    break;
            }
        });
    }
    public final void registBindCarClick(View view) {
        View bind = view.findViewById(R.id.view_bind_car);
        // Can be called again after a VIN change or from onActivityCreated. Each call re-reads
        // needBind and replaces the click listener.
        bind.setVisibility(carData.isNeedBind() ? View.VISIBLE : View.GONE);
        bind.setOnClickListener(v -> startActivity(new Intent(getActivity(), BindCarMainActivity.class)));
    }
    public final void reSetCarControlViewBg() {
        // Only sets the alpha when both backgrounds exist and alphaPer is positive; values above 1
        // are capped at 1.
        if (bodyBg != null && viewType1Bg != null && alphaPer > 0) {
            bodyBg.setAlpha((float) Math.min(1.0, alphaPer));
        }
    }
    public final void cachPushView() {
        refreshAllView(false, false);
    }
    public final void doLock(ViewType viewType) {
        // A command still in progress blocks new taps until viewNormal clears the flag.
        if (lockViewData.isLoading()) {
            return;
        }
        // Vibration happens before the switch, so it also fires for types the switch ignores.
        vibrate();
        switch (viewType) {
            case TYPE_LOCK_WIRELESS:
                carPresenter.carLock();
                break;
            case TYPE_UNLOCK_WIRELESS:
                carPresenter.carUnlock();
                break;
            case TYPE_TRUNK_WIRELESS:
                carPresenter.carTrunk();
                break;
            case TYPE_LOOK_CAR:
                carPresenter.carLookFor();
                break;
            case TYPE_LOCK_BLUETOOTH:
                mBluetoothKeyPresenter.lock();
                break;
            case TYPE_UNLOCK_BLUETOOTH:
                mBluetoothKeyPresenter.unlock();
                break;
            case TYPE_TRUNK_BLUETOOTH:
                mBluetoothKeyPresenter.trunk();
                break;
            default:
                break;
        }
    }
    public final String getCarCode(ViewType viewType) {
        // The key combines the type name and the current VIN, for example
        // "guide_TYPE_UNLOCK_BLUETOOTH_" followed by the VIN. A different car therefore shows the
        // guides again.
        return "guide_" + viewType.name() + "_" + Framework.getAccountInject().getVin();
    }
    public final void doAir(ViewType viewType) {
        // Unlike doLock, there is no loading check, so repeated taps each send a command.
        vibrate();
        switch (viewType) {
            case TYPE_TEM_UP:
            case TYPE_TEM_DOWN:
                presenter.onClickAirConditioner(viewType);
                break;
            case TYPE_AIR_CLEAN:
                presenter.onClickAirCleanSwitch(viewType);
                break;
            case TYPE_VENTILATOR:
                presenter.onClickVentilator(viewType);
                break;
            case TYPE_HEAT_DRIVER:
            // The driver seat and the driver wheel both go to left heating.
            case TYPE_HEAT_DRIVER_WHEEL:
                presenter.onClickLeftHeating(viewType);
                break;
            case TYPE_HEAT_CUSTOM:
                presenter.onClickRightHeating(viewType);
                break;
            case TYPE_PROXIMITY_ENGINE:
                presenter.onClickEngine(viewType);
                break;
            default:
                break;
        }
    }
    public final void addAirATCDialog(ViewType viewType,String code) {
        // Uses the ATC dialog and its cancel listener, the same pattern as addAirETCDialog.
        HomeAirATCDialog dialog = new CarControlFragment$12(this, getActivity(), code, viewType);
        dialog.setOnCancelListener(new CarControlFragment$13(this, dialog));
        dialog.show();
    }
    public final void addAirETCDialog(ViewType viewType,String code) {
        // The content code is passed to the dialog, and the type is captured for the confirm and
        // close handlers.
        HomeAirETCDialog dialog = new CarControlFragment$14(this, getActivity(), code, viewType);
        dialog.setOnCancelListener(new CarControlFragment$15(this, dialog));
        dialog.show();
    }

    // 供静态切面方法调用父类实现
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void superOnDestroy() {
        super.onDestroy();
    }

}
