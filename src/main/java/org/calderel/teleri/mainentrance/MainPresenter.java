/*
 * Keeps the home screen's car data in one shared presenter. initBuild wires it up in this order:
 * the receiver, the cached list and status, the CarViewModel observers, then the first list
 * request. Every list request goes through requestVinList, whose listener classes call back into
 * dealVinList and refreshVehicleState, while car status and function data come back through
 * CarViewModel LiveData observers. The flags isVinSwitching, isVinChange and isCarControlReady
 * coordinate a car switch and keep status refreshes from overlapping. Results reach other screens
 * through notifyObserverID, keyed by screen and event.
 */
package org.calderel.teleri.mainentrance;

import com.cyderen.sdk.core.BMFramework;

import android.content.IntentFilter;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.SPHelper;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.j2c.enhance.SoLoad295726598;

import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.account.datamodel.AccountHelper;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.homepage.cardetail.viewinter.CarEvent;
import org.calderel.teleri.homepage.cardetail.viewinter.CarRepository;
import org.calderel.teleri.homepage.cardetail.viewinter.RefreshVinFromServerEvent;
import org.calderel.teleri.homepage.cardetail.viewinter.ViewModelInjectUtil;
import org.calderel.teleri.personalcenter.PCHelper;
import org.calderel.teleri.utils.VinRequestHelper;
import org.greenrobot.eventbus.EventBus;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.bean.CarPartsStatusBean;
import org.calderel.teleri.bean.CarStatus;
import org.calderel.teleri.bean.VehicleAlerts;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.bean.VehicleInfoAReqBean;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.executor.inter.ErrorCallBack;
import org.calderel.teleri.homepage.cache.HomeCache;
import org.calderel.teleri.homepage.cardetail.ViewType;
import org.calderel.teleri.homepage.cardetail.viewinter.CarViewModel;

/**
 * 首页数据：绑定车辆列表、当前车辆、车辆信息与车况（经 CarViewModel），按事件id通知车控页与个人中心。
 */
public class MainPresenter extends BasePresenterImpl {

    /**
     * Lazy singleton, created on the first getInstance call.
     */
    public static MainPresenter instance = null;
    /**
     * Set by initBuild only when the activity implements MainViewInter, and cleared by
     * releaseMemory; callViewLoading does nothing while it is null.
     */
    public MainViewInter viewInter;

    /**
     * Starts as the cached list from initCache; each successful list request replaces it with a
     * fresh copy of the server list.
     */
    public List<VinInfoBean> mBoundVinListBean;
    public VehicleFunctionBean vehicleFunctionBean;
    public VehicleInfoAReqBean vehicleInfoBean;
    public CarStatus carStatus;
    public final String PARTS_STATUS_OVERDUE = "4";//超期
    public final String PARTS_STATUS_NEED_CARE = "3";//需要过保养
    /**
     * False while a status refresh round is running; isCarControlReady() starts a new round only
     * when this is true, and isViewRefreshComple sets it back.
     */
    public boolean isCarControlReady = true;
    /**
     * The car the presenter shows data for. Empty means no car, which makes isHaveVin false, so
     * the status, stolen and report requests are skipped.
     */
    public String currentVin = "";
    /**
     * True from vinChangeRefresh until the next accepted car status, so compleData never fills the
     * new car's status with the old car's values.
     */
    public boolean isVinChange = false;
    /** 切车已发起（selectVin 先载入车厂配置，稍后才换当前车辆）：其间当前车辆还是旧车，不为它刷新 */
    public boolean isVinSwitching = false;
    /**
     * Created in buildListener; until then refreshVehicleState ends each round at once and the
     * stolen and report requests are skipped.
     */
    public CarViewModel mCarViewModel;

    /**
     * Every broadcast this receiver gets reloads the car list through reFreshMain.
     */
    public BroadcastReceiver homeReciver = new BroadcastReceiver() {
        {
            // binds the native onReceive of this receiver class
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", getClass());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            reFreshMain();
        }
    };
    public HomeCache homeCache = new HomeCache();

    // the method bodies are bound from the native library
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", MainPresenter.class);
    }

    public static MainPresenter getInstance() {
        if (instance == null) {
            instance = new MainPresenter();
        }
        return instance;
    }

    @Override
    public void releaseMemory() {
        super.releaseMemory();
        // Pairs with registReceiver in initBuild; a second call is absorbed by unRegisterReceiver.
        unRegisterReceiver();
        viewInter = null;
    }

    /**
     * Order matters: initCache sets currentVin before any request reads it, and buildListener
     * creates mCarViewModel, which the refresh started by buildCfg needs.
     */
    public void initBuild(FragmentActivity activity) {
        if (activity instanceof MainViewInter) {
            viewInter = (MainViewInter) activity;
        }
        registReceiver();
        initCache();
        buildListener(activity);
        buildCfg();
    }

    public void initCache() {
        // 上次的车辆列表与当前车辆的车况缓存，先显示，再等服务器数据
        mBoundVinListBean = PCHelper.getVinListCache();
        // currentVin follows the account's VIN, with null read as empty.
        currentVin = accountVin();
        homeCache.setCurrentVin(currentVin);
        BMFramework.setVin(currentVin);
        String json = homeCache.readHttpFile(HomeCache.CAR_STATUS);
        // An empty cache file yields null without a parse; a cached status is flagged with
        // setCache(true).
        CarStatus cache = TextUtils.isEmpty(json) ? null : Json.from(json, CarStatus.class);
        if (cache != null) {
            cache.setCache(true);
        }
        carStatus = cache;
    }

    public final void registReceiver() {
        // The bind-car screen announces a newly bound car with this broadcast.
        ContextPool.getApplication().registerReceiver(homeReciver, new IntentFilter("com.zxq.teleri.bind.car"));
    }

    public final void unRegisterReceiver() {
        try {
            ContextPool.getApplication().unregisterReceiver(homeReciver);
        } catch (IllegalArgumentException e) {
            // never registered
        }
    }

    public void buildListener(Activity activity) {
        // Only a FragmentActivity can own the LiveData observers; for any other activity
        // mCarViewModel stays null.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity owner = (FragmentActivity) activity;
        mCarViewModel = ViewModelInjectUtil.getCarViewModel(owner);
        // Every car-status value goes through refreshCarstatusData and then ends the refresh
        // round, even when the value is rejected as empty.
        mCarViewModel.getCarStatus().observe(owner, status -> {
            refreshCarstatusData(status);
            isViewRefreshComple();
        });
        mCarViewModel.getVehicleFunctionBean().observe(owner, bean -> {
            vehicleFunctionBean = bean;
            notifyObserverID("key_personal_center_fragment", "key_get_function_code_server");
        });
        mCarViewModel.getCarMaintainStatus().observe(owner, this::updateTvRemind);
        // A null stolen value counts as not stolen.
        mCarViewModel.isVehicleStolen().observe(owner, stolen -> CarEvent.showCarDanger.onNext(Boolean.TRUE.equals(stolen)));
        mCarViewModel.isRefreshComplete().observe(owner, done -> isViewRefreshComple());
    }

    public void buildCfg() {
        // 首次进入：取车辆列表，定当前车辆，再取车辆信息与车况
        requestVinList(new MainPresenter$6(this));
    }

    /** 从服务器取绑定车辆列表，保存后把选定的当前vin交给listener */
    final void requestVinList(VinRequestHelper.VinRequestListener listener) {
        Disposable d = CarRepository.Companion.getInstance().getVinList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The list is copied into a new ArrayList before it is stored and cached.
                    mBoundVinListBean = new ArrayList<>(list);
                    PCHelper.updateBoundLisCache(mBoundVinListBean);
                    // The listener gets the picked VIN as a string, not the list. For example,
                    // with list [A, B], account VIN C and AccountHelper VIN B, it passes B.
                    listener.onSuccess(pickVin(mBoundVinListBean));
                }, e -> listener.onFailed());
        keep(d);
    }

    /** 当前车辆仍在列表中则不变，否则取首选车辆，再否则取第一辆 */
    static String pickVin(List<VinInfoBean> list) {
        // The account VIN is checked before the AccountHelper VIN, and the first one found in the
        // list wins.
        String[] wanted = {accountVin(), AccountHelper.getVin()};
        for (String vin : wanted) {
            if (findVin(list, vin) != null) {
                return vin;
            }
        }
        // An empty list yields an empty VIN, which dealSecondCar treats as having no car.
        return list.isEmpty() ? "" : list.get(0).getVin();
    }

    static VinInfoBean findVin(List<VinInfoBean> list, String vin) {
        // A null list or an empty VIN finds nothing; when there are duplicates, the first matching
        // entry is returned.
        if (list == null || TextUtils.isEmpty(vin)) {
            return null;
        }
        for (VinInfoBean bean : list) {
            if (vin.equals(bean.getVin())) {
                return bean;
            }
        }
        return null;
    }

    static String accountVin() {
        String vin = Framework.getAccountInject().getVin();
        return vin == null ? "" : vin;
    }

    public void install() {
        // The protocol is signed: the phone registers for messages.
        registerDevice();
    }

    public final void registerDevice() {
        Router.route("zxq://msg/registerDeviceToken");
    }

    public final void checkProtocolStatus(Activity activity) {
        // Sends the stored flag through the same callback class used after a server query: a flag
        // of true (the default) means unsigned, so the dialog shows, while false installs right
        // away.
        new MainPresenter$3(this, activity).onSuccess(!SPHelper.getBoolean("show_protocol_dialog", true));
    }

    public boolean isHaveVin() {
        return !TextUtils.isEmpty(currentVin);
    }

    /**
     * Returns the server vehicle info if it has been fetched, otherwise a partial copy of the
     * current car's list entry, or null when currentVin is in neither list.
     */
    public VehicleInfoAReqBean getVehicleInfoBean() {
        if (vehicleInfoBean != null) {
            return vehicleInfoBean;
        }
        // 车辆信息还没取到时，用车辆列表中当前车辆的基本信息；选车框刚取的列表只写进共用缓存，先看它
        VinInfoBean bean = findVin(PCHelper.getVinListCache(), currentVin);
        if (bean == null) {
            bean = findVin(getVinListBean(), currentVin);
        }
        if (bean == null) {
            return null;
        }
        // Only these six fields are copied; the rest keep their defaults.
        VehicleInfoAReqBean info = new VehicleInfoAReqBean();
        info.vin = bean.vin;
        info.vehicleMarketName = bean.vehicleMarketName;
        info.vehicleOemCode = bean.vehicleOemCode;
        info.vehicleBindStatus = bean.vehicleBindStatus;
        info.vehiclePinCodeFlag = bean.vehiclePinCodeFlag;
        info.vehicleNumber = bean.vehicleNumber;
        return info;
    }

    public void reFreshMain() {
        // A car was bound or switched: the car list is read again from the server.
        refreshVinFromServer();
    }

    public void dealVinList() {
        // 车辆列表已更新：先定当前车辆及与它的关系，再通知个人中心、我的车辆页（它们按关系画卡片）
        dealSecondCar(getVinListBean());
        if (!isVinSwitching) { // 切车时由 vinChangeRefresh 通知
            notifyObserverID("key_personal_center_fragment", "key_get_vin_list_from_server");
        }
        notifyObserverID("org.calderel.teleri.account.MyCarListActivity", "key_get_vin_list_from_server");
    }

    /**
     * A null status, or one without vehicle state, is rejected and the previous status is kept.
     */
    public void refreshCarstatusData(CarStatus carStatus) {
        if (carStatus == null || carStatus.getVehicleState() == null) {
            return;
        }
        // compleData must run before the assignment, because it reads the previous status from
        // this.carStatus.
        compleData(carStatus);
        this.carStatus = carStatus;
        // From here on, later statuses for this car are merged again.
        isVinChange = false;
        notifyObserverID("car_control_fragment", "car_status", carStatus);
    }

    public void notifyHomeRefreshing(boolean circle) {
        if (circle) {
            // 车控页转圈并重新拉取车况
            notifyObserverID("car_control_fragment", "refresh");
        } else {
            CarEvent.pullRefreshComplete.onNext(true);
        }
    }

    public List<VehicleAlerts> getVehicleAlert() {
        // Never returns null, so callers can iterate without a check.
        if (carStatus == null || carStatus.getVehicleAlerts() == null) {
            return new ArrayList<>();
        }
        return carStatus.getVehicleAlerts();
    }

    /**
     * Picks one of three cases from pickVin: no car left, a different car to switch to, or the
     * account's car still present.
     */
    public void dealSecondCar(List<VinInfoBean> mBoundVinList) {
        String vin = pickVin(mBoundVinList);
        if (TextUtils.isEmpty(vin)) {
            // 已没有车辆：当前账号不再带车（车控页据此显示绑车），再刷新
            org.calderel.teleri.repo.account.model.UserInfoB accountB = org.calderel.teleri.account.datamodel.UserLogin.getAccountB();
            if (!TextUtils.isEmpty(accountB.getVin())) {
                accountB.setVin("");
                accountB.setRelation("");
                accountB.setLicensePlateNumber("");
                org.calderel.teleri.account.datamodel.UserLogin.setCurAccountB(accountB);
            }
            AccountHelper.putVin("");
            // 旧车的功能开关不留（没有车时功能都不可用）
            org.calderel.teleri.utils.VehicleFunctionUtils.setVehicleFunctionBean(null);
            if (!TextUtils.isEmpty(currentVin)) {
                // 旧车的车图不留：已载入的主题带着旧车的车身，回到默认主题；同登录时没有车的账号一样不再载入主题（车身请求要带车架号）
                String oemCode = accountB.getOemCode();
                org.calderel.teleri.core.utils.ThreadUtils.runOnMainThread(() -> {
                    org.calderel.teleri.ui.theme.ThemeManager.destroy();
                    org.calderel.teleri.ui.theme.ThemeManager.switchTo(oemCode);
                });
                // Only runs when a car had been shown before, so an account that never had a car
                // is not refreshed again.
                vinChangeRefresh();
            }
        } else if (!vin.equals(accountVin())) {
            // 当前车辆已不在列表中：切到另一辆，切换成功后由 selectVin 调 vinChangeRefresh
            isVinSwitching = true;
            // findVin cannot return null here, because pickVin only returns VINs from this list.
            VinRequestHelper.selectVin(findVin(mBoundVinList, vin), null);
        } else {
            // 仍是当前车辆：与车的关系（车主、被授权人）以车辆列表为准，车厂登录的账号不带它
            org.calderel.teleri.account.datamodel.UserLogin.getAccountB().setRelation(findVin(mBoundVinList, vin).getRelation());
            // The account already points at vin but the presenter still shows another car, so it
            // catches up without a switch request.
            if (!vin.equals(currentVin)) {
                vinChangeRefresh();
            }
        }
    }

    public CarStatus getCarState() {
        return carStatus;
    }

    public void refCarStolenStus() {
        if (mCarViewModel != null && isHaveVin()) {
            mCarViewModel.getCarStolenRequest();
        }
    }

    public void refVehicleState() {
        // 先让车机上报车况，再拉取
        if (mCarViewModel != null && isHaveVin()) {
            // The report request is sent only when there is a view model and a car;
            // refreshVehicleState still runs and checks again.
            mCarViewModel.requestVehicleStatus();
        }
        refreshVehicleState();
    }

    public void callCarControl(ViewType type) {
        notifyObserverID("car_control_fragment", "call_car_control", type);
    }

    public void callViewLoading(boolean isShowLoading) {
        if (viewInter == null) {
            return;
        }
        if (isShowLoading) {
            viewInter.showLockDialog();
        } else {
            viewInter.disLockDialog();
        }
    }

    public void refreshVinFromServer() {
        // The plain listener also reloads vehicle state once the list is handled.
        requestVinList(new MainPresenter$4(this));
    }

    public void refreshVinFromServer(ErrorCallBack back) {
        // This listener does not reload vehicle state; it answers the caller's back instead.
        requestVinList(new MainPresenter$5(this, back));
    }

    public void sendStolenMsg() {
        // 推送的车辆被盗报警：首页提示，再向服务器确认被盗状态
        CarEvent.showCarDanger.onNext(true);
        refCarStolenStus();
    }

    public void checkProtocol(MainActivity mainActivity, boolean isShowProtocol) {
        // Ticking the agreement box on the login screen signs the protocol; otherwise the dialog
        // asks until it is agreed once.
        if (isShowProtocol) {
            SPHelper.notShowProtocolDialog();
        }
        // Example: with the flag false, the first callback gets true and goes to
        // checkProtocolStatus, whose callback also gets true and installs; with the flag true, the
        // first callback gets false and shows the dialog.
        new MainPresenter$2(this, mainActivity).onSuccess(!SPHelper.getBoolean("show_protocol_dialog", true));
    }

    public final void signProtocol(String id) {
        // install runs directly here, without the dialog or the stored-flag check.
        SPHelper.notShowProtocolDialog();
        install();
    }

    public void vinChangeRefresh() {
        // 切车后：换当前vin，清掉旧车的数据，通知车控页与个人中心，再取新车的信息与车况
        currentVin = accountVin();
        homeCache.setCurrentVin(currentVin);
        BMFramework.setVin(currentVin);
        // Cleared before refreshVehicleState below, which would otherwise end the round without
        // requesting anything.
        isVinSwitching = false;
        // Keeps compleData from filling the new car's status with the old car's values until a new
        // status arrives.
        isVinChange = true;
        vehicleInfoBean = null;
        // Dropping the old car's data makes getVehicleInfoBean fall back to the list entry and
        // getVehicleAlert return an empty list.
        carStatus = null;
        notifyObserverID("car_control_fragment", "vin_change");
        notifyObserverID("key_personal_center_fragment", "key_get_vin_list_from_server");
        notifyObserverID("org.calderel.teleri.account.MyCarListActivity", "key_get_vin_list_from_server");
        refreshVehicleState();
    }

    public void updateTvRemind(CarPartsStatusBean carPartsStatusBean) {
        // 超期或需要保养的部件交给车控页提醒
        List<CarPartsStatusBean.CarPartInfo> remind = new ArrayList<>();
        // A missing bean, data or part list still sends an empty reminder list to the car control
        // page.
        if (carPartsStatusBean != null && carPartsStatusBean.data != null && carPartsStatusBean.data.parts_score_list != null) {
            for (CarPartsStatusBean.CarPartInfo part : carPartsStatusBean.data.parts_score_list) {
                if (PARTS_STATUS_OVERDUE.equals(part.parts_status) || PARTS_STATUS_NEED_CARE.equals(part.parts_status)) {
                    remind.add(part);
                }
            }
        }
        notifyObserverID("car_control_fragment", "maintain_remind", remind);
    }

    public void compleData(CarStatus carStatus) {
        // 新车况缺的部分用上一次的补齐（同一辆车时）
        CarStatus old = this.carStatus;
        // There is nothing to merge without a previous status, after a car switch, or when the
        // same object arrives again.
        if (old == null || isVinChange || carStatus == old) {
            return;
        }
        // Example: a new status with no position but with its own alerts takes the old position
        // and keeps its alerts.
        if (carStatus.getVehicleValue() == null) {
            carStatus.setVehicleValue(old.getVehicleValue());
        }
        if (carStatus.getVehiclePosition() == null) {
            carStatus.setVehiclePosition(old.getVehiclePosition());
        }
        if (carStatus.getVehicleAlerts() == null) {
            carStatus.setVehicleAlerts(old.getVehicleAlerts());
        }
    }

    public List<VinInfoBean> getVinListBean() {
        // Falls back to the cached list when no list has been loaded yet.
        if (mBoundVinListBean == null) {
            mBoundVinListBean = PCHelper.getVinListCache();
        }
        return mBoundVinListBean;
    }

    /**
     * Shows the refreshing state first, then starts a round only if none is running.
     */
    public static void refreshCarStatus() {
        MainPresenter presenter = getInstance();
        presenter.notifyHomeRefreshing(true);
        presenter.isCarControlReady();
    }

    public void resetAirTem(String first, String second) {
        // 远程空调温度设置保存后，车控页的降温/升温指令改用新温度
        notifyObserverID("car_control_fragment", "reset_air_tem", first, second);
    }

    /**
     * Called when a status arrives, when the view model reports completion, on a request error,
     * and when refreshVehicleState cannot run.
     */
    public final void isViewRefreshComple() {
        // 一轮车况刷新结束
        isCarControlReady = true;
        notifyHomeRefreshing(false);
    }

    public void isCarControlReady() {
        // 上一轮刷新未结束时不再发起
        if (isCarControlReady) {
            refreshVehicleState();
        }
    }

    public final void refreshVehicleState() {
        // With no view model, no car, or a switch still pending, the round ends at once so the
        // refresh indicator stops.
        if (mCarViewModel == null || !isHaveVin() || isVinSwitching) {
            isViewRefreshComple();
            return;
        }
        isCarControlReady = false;
        // 车辆信息（其回调会让车机上报车况、查被盗与保养），再取功能开关与车况；车况经 CarViewModel 回到 refreshCarstatusData
        Disposable d = mCarViewModel.getCarInfo().flatMap(info -> {
            // Empty info text skips the parse; only a parsed bean replaces vehicleInfoBean and
            // reaches the view model and the personal center.
            VehicleInfoAReqBean bean = TextUtils.isEmpty(info) ? null : Json.from(info, VehicleInfoAReqBean.class);
            if (bean != null) {
                vehicleInfoBean = bean;
                mCarViewModel.getVehicleInfoBean().postValue(bean);
                notifyObserverID("key_personal_center_fragment", "key_get_car_info_data_from_server");
            }
            // concatWith subscribes to the car-status request only after the function-code request
            // completes.
            return mCarViewModel.getFunCode().concatWith(mCarViewModel.getCarStatusRequest());
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> { }, e -> isViewRefreshComple());
        keep(d);
    }

    /** releaseMemory 之后再请求时换一个新的容器 */
    final void keep(Disposable d) {
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }
}
