package org.calderel.teleri.homepage.cardetail;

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
    public BMUVAntiVirusPopWindow uvPopupWindow;

    /**
     * Set in onCreate from the "view_rect" argument and passed to buildCarControlView. It is null
     * when the argument holds no such key.
     */
    public Rect outRect;
    public CarViewHelper mCarViewHelper;
    public RACInter presenter;
    public LALInter carPresenter;
    public LockViewData lockViewData;
    public CarBodyData carBodyData;
    public CarData carData;
    public BlueData blueData;
    /**
     * 蓝牙车控模块
     */
    public BluetoothKeyContract$Presenter mBluetoothKeyPresenter;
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
    public Disposable mAlphaPerDisposable;
    /**
     * Only replaced by a CAR_BODY_ALPHA_PERCENT event while it is zero or negative. Until
     * something sets it to 0 or below (access$2002 can), this starting value wins over incoming
     * events.
     */
    public double alphaPer = 0.173913;
    /**
     * Stays 0 until set through access$402.
     */
    public int viewHeight = 0;
    public boolean isActive = true;
    public View viewCarControl;
    /**
     * Filled once in ajc$preClinit for onCreate, onCreateView and onDestroy. All three are null
     * until the static block has run.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;
    public static JoinPoint.StaticPart ajc$tjp_2 = null;

    // 加载 native 实现，并初始化 AspectJ 连接点
    static    {
        // The native library loads before the join points are built. If loading throws, class
        // initialization fails and ajc$preClinit never runs.
        SoLoad295726598
                .loadJ2CSo( "org.calderel.teleri_alijtca_plus", CarControlFragment.class );
        ajc$preClinit();
    }

    // AspectJ 连接点静态信息：onCreate、onCreateView、onDestroy
    public static void ajc$preClinit() {
        // The "1" modifier string is the public flag. Each signature names the method, declaring
        // class and parameter types as declared here.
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
        // Each accessor forwards to the given instance without a null check on the fragment.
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
     * Setter accessors, this one and access$402, return the stored value so a caller can assign
     * and use it in one expression.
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
     * Body for onCreate. It builds the presenters and data holders that onCreateView,
     * refreshBlueView and onDestroy read.
     */
    public static final void onCreate_aroundBody0(CarControlFragment fragment, Bundle savedInstanceState, JoinPoint point) {
        // The parent onCreate runs first, before any field here is set.
        fragment.superOnCreate(savedInstanceState);
        // getArguments() must be non-null or this throws. A missing "view_rect" key leaves outRect
        // null.
        fragment.outRect = (Rect) fragment.getArguments().getParcelable("view_rect");
        fragment.mCarViewHelper = new CarViewHelper();
        // Both presenters receive getActivity(), so the fragment must already be attached here.
        fragment.presenter = new RemoteAdjustPresenter(fragment, fragment.getActivity());
        fragment.carPresenter = new LALPresenter(fragment, fragment.getActivity());
        fragment.lockViewData = new LockViewData();
        fragment.carBodyData = new CarBodyData();
        fragment.carData = new CarData();
        fragment.blueData = new BlueData();
        fragment.mBluetoothKeyPresenter = new BluetoothKeyPresenter(fragment);
        // Registered last, so callbacks under "car_control_fragment" arrive only after every field
        // above exists.
        MainPresenter.getInstance().addIDObserveWithId("car_control_fragment", fragment);
    }

    public native static CarControlFragment newInstance(Rect vgRect);

    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native void onResume();

    /**
     * Body for onDestroy. It unregisters from MainPresenter before releasing presenters, so no
     * update is routed into released state. Every release is null-checked, and uvPopupWindow is
     * not created in onCreate.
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
        // The Bluetooth presenter is torn down through BasePresenter.destroy rather than
        // releaseMemory.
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
    public native Dialog showDialog(String dialogInfo);
    public final native void initCarCfg();
    @Override
    public native boolean isInBlueKeyMode();

    @Override
    public native void setPresenter(BluetoothKeyContract$Presenter presenter);
    @Override
    public native void turnOnBluetooth();

    /**
     * Both view updates go through ThreadUtils.runOnMainThread. finishBackgroundMode is called
     * directly on the caller's thread, so it may finish before the button and status views change.
     */
    @Override
    public void manualSwitchToBluetooth() {
        ThreadUtils.runOnMainThread(() -> mCarViewHelper.switchButtonToBlue());
        refreshBlueView();
        mBluetoothKeyPresenter.finishBackgroundMode();
    }

    @Override
    public native Dialog showHintDialog(String showText);
    @Override
    public native boolean isBlueEnable();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Body for onCreateView. With no container it returns null and sets none of the view fields,
     * so they all stay null.
     */
    public static final View onCreateView_aroundBody2(CarControlFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint point) {
        if (container == null) {
            return null;
        }
        // attachToRoot is false, so the returned view is not added to container here.
        View view = inflater.inflate(R.layout.fragment_car_control, container, false);
        fragment.viewType1 = view.findViewById(R.id.view_type1);
        fragment.viewType2 = view.findViewById(R.id.view_type2);
        // The layout must hold a BanmaCarBodyBg at this id and at view_bg, or the cast throws.
        fragment.viewType1Bg = (BanmaCarBodyBg) view.findViewById(R.id.view_type1_bg);
        fragment.viewType1Bg.getDecorator().setDefault(R.drawable.home_bg_cwcz_default, 1);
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
        // The helper gets its container, indicator and scroll view before installViewID and the
        // build calls below.
        fragment.mCarViewHelper.setmContainer(fragment.itemContainer);
        fragment.mCarViewHelper.setmIndicator(fragment.mIndicator);
        fragment.mCarViewHelper.setmScrollView(fragment.mHorScrollView);
        fragment.mCarViewHelper.installViewID(view, new CarControlFragment$1(fragment));
        // 监听车身透明度比例变化
        fragment.mAlphaPerDisposable = Event.CAR_BODY_ALPHA_PERCENT.subscribe(alpha -> fragment.onCarBodyAlphaPercent(alpha));
        // The subscription is held both in mAlphaPerDisposable and in mCompositeDisposable.
        fragment.mCompositeDisposable.add(fragment.mAlphaPerDisposable);
        fragment.mCarViewHelper.buildCarBodyView(null, view);
        fragment.mCarViewHelper.buildCarLockView(null, view);
        // Uses outRect from onCreate, which may be null.
        fragment.mCarViewHelper.buildCarControlView(null, fragment.outRect);
        // Draws from the carBodyData created in onCreate, so onCreate must have run first.
        fragment.mCarViewHelper.refreshCarView(fragment.carBodyData);
        fragment.mCarViewHelper.addCarBodyClickListener(new CarControlFragment$3(fragment));
        fragment.registBindCarClick(view);
        fragment.registCarControlClick();
        fragment.mCarViewHelper.addChangeSwirchBtnListener(new CarControlFragment$4(fragment));
        // Needs getActivity() to be non-null. The listener goes on the activity's decor view, not
        // on this fragment's view.
        fragment.getActivity().getWindow().getDecorView().addOnLayoutChangeListener(new CarControlFragment$5(fragment));
        return view;
    }

    /**
     * Bluetooth key state read by refreshBlueView. Nothing is connecting or retrying at start.
     */
    public static class BlueData {

        public  boolean  isBlueConnecting=false;
        public  boolean  isBlueRetry=false;
        /**
         * Starts as a single space, not an empty string.
         */
        public  String  retryText=" ";

        static {
            // Each class loads native code in its own static block before its native methods are
            // called.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BlueData.class);
        }

        public native boolean isBlueConnecting();
        public native void setBlueConnecting(boolean blueConnecting);
        public native boolean isBlueRetry();
        public native void setBlueRetry(boolean blueRetry);
        public native String getRetryText();
        public native void setRetryText(String retryText);
        public native void dataReset();
    }

    @Override
    public native void update(Observable observable, Object data);

    @Override
    public native void onActivityCreated(Bundle savedInstanceState);

    /**
     * Takes the event's alpha only while alphaPer is zero or negative. It then measures the main
     * car picture, and the result goes to CarControlFragment$2.
     */
    private void onCarBodyAlphaPercent(Double alpha) throws Exception {
        if (alphaPer <= 0.0) {
            alphaPer = alpha;
        }
        // Skips measuring when the main picture is null or not VISIBLE, that is INVISIBLE or GONE.
        if (mCarViewHelper.getCarBodyMainPic() != null && mCarViewHelper.getCarBodyMainPic().getVisibility() == View.VISIBLE) {
            View carBodyMainPic = mCarViewHelper.getCarBodyMainPic();
            UIUtils.AlphaOptions options = new UIUtils.AlphaOptions();
            options.setDirection(0);
            options.setIgnoreDp(3);
            UIUtils.getAlphaBgHeight(carBodyMainPic, options, new CarControlFragment$2(this));
        }
    }

    @Override
    public native void setUserVisibleHint(boolean isVisibleToUser);

    @Override
    public native Activity getActivityContext();

    @Override
    public native void viewLoading(ViewType type);
    @Override
    public native void viewNormal(ViewType type);

    @Override
    public native void leftHeatedSeatConnecting(CarStatusData data);
    @Override
    public native void leftHeatedSeatOn(CarStatusData data);
    @Override
    public native void leftHeatedSeatOff(CarStatusData data);
    @Override
    public native void rightHeatedSeatConnecting(CarStatusData data);
    @Override
    public native void rightHeatedSeatOn(CarStatusData data);
    @Override
    public native void rightHeatedSeatOff(CarStatusData data);
    @Override
    public native void ventilatorConnecting(CarStatusData data);
    @Override
    public native void ventilatorOn(CarStatusData data);
    @Override
    public native void ventilatorOff(CarStatusData data);
    @Override
    public native void climateConnecting(CarStatusData data);
    @Override
    public native void climateOn(CarStatusData data);
    @Override
    public native void climateOff(CarStatusData data);
    @Override
    public native void airCleanConnecting(CarStatusData data);
    @Override
    public native void airCleanOn(CarStatusData data);
    @Override
    public native void airCleanOff(CarStatusData data);
    @Override
    public native void enginConnecting(CarStatusData data);
    @Override
    public native void enginOn(CarStatusData data);
    @Override
    public native void enginOff(CarStatusData data);

    public final native void resetAlertPosition();
    @Override
    public native void bluetoothNormal(ViewType code);
    @Override
    public native void bluetoothLoading(ViewType code);

    @Override
    public native PopupWindow showUVPopUpWindow(ViewType type);
    @Override
    public native void hideUVPopUpWindow();

    // 车子动画过度类型
    @Override
    public native void animLookCar();
    @Override
    public native void animUnlock();
    @Override
    public native void animLock();
    @Override
    public native void animTrunk();

    //蓝牙View模块
    @Override
    public native void refreshINPM(CarStatusData data);

    public final void refreshBlueView() {
        // Posted to the main thread because it changes views. Status values other than 0, 1 and 2
        // change nothing.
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
                    // The retry text comes from blueData and is a single space until set.
                    mCarViewHelper.viewBlueRetry(blueData.getRetryText());
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public native void viewBlueConnecting();
    @Override
    public native void viewBlueRetry(String tipMsg);
    @Override
    public native void viewBlueSuccess();
    @Override
    public native void viewDataBlueConnecting();
    @Override
    public native void remoteActionResult(ViewType viewType);
    @Override
    public native void update(String s, Observable observable, Object... args);

    @Override
    public native void onRefreshComplete();
    public final native void refreshAllView(boolean isViewReset, boolean isUpdateRequired);


    //蓝牙钥匙
    public final native void beginBlueConnect();
    @Override
    public native void onDestroy();

    public native void buildView();


    //一下是逻辑模块
    public final native void initCfg();

    public native void switchToWireless();
    public final native void vibrate();
    public final native int calcuLevel(double value);
    public final native void viewParamsReset();
    public final native void initLockCfg();
    public final native void initCarData();
    public final native void cfgDataFromCarstatusData();
    public final native void partVieRefFromStatusData();
    public final native Dialog getHintDialog(String code);
    @Override
    public native void showLockHintDialog(String code);
    public final native void guideLock(ViewType viewType);
    public final native void guideAir(ViewType viewType);
    public final native void showSdkLowDialog();
    public final native void registCarControlClick();
    public final native void registBindCarClick(View view);
    public final native void reSetCarControlViewBg();
    public final native void cachPushView();
    public final native void doLock(ViewType viewType);
    public final native String getCarCode(ViewType viewType);
    public final native void doAir(ViewType viewType);
    public final native void addAirATCDialog(ViewType viewType,String code);
    public final native void addAirETCDialog(ViewType viewType,String code);

    // 供静态切面方法调用父类实现
    private void superOnCreate(Bundle savedInstanceState) {
        // Calling fragment.onCreate or onDestroy from the static bodies would dispatch to this
        // class's override again, not the parent's.
        super.onCreate(savedInstanceState);
    }

    private void superOnDestroy() {
        super.onDestroy();
    }

}
