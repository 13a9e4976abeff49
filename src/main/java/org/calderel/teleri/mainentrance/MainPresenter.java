package org.calderel.teleri.mainentrance;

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

import java.util.List;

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
 * Every native method here is bound by the static loader below. If binding fails, calling one
 * throws UnsatisfiedLinkError.
 */
public class MainPresenter extends BasePresenterImpl {

    public static MainPresenter instance = null;
    public MainViewInter viewInter;

    public List<VinInfoBean> mBoundVinListBean;
    public VehicleFunctionBean vehicleFunctionBean;
    public VehicleInfoAReqBean vehicleInfoBean;
    public CarStatus carStatus;
    public final String PARTS_STATUS_OVERDUE = "4";//超期
    public final String PARTS_STATUS_NEED_CARE = "3";//需要过保养
    /**
     * This starts true. Read this field for the flag, because the method with the same name
     * returns nothing.
     */
    public boolean isCarControlReady = true;
    /**
     * This starts as an empty string, not null.
     */
    public String currentVin = "";
    /**
     * This starts false until something sets it.
     */
    public boolean isVinChange = false;
    public CarViewModel mCarViewModel;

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

    /**
     * The public field instance can still be null here. Go through this method rather than reading
     * the field.
     */
    public static MainPresenter getInstance() {
        if (instance == null) {
            instance = new MainPresenter();
        }
        return instance;
    }

    @Override
    public void releaseMemory() {
        super.releaseMemory();
        unRegisterReceiver();
        viewInter = null;
    }

    public void initBuild(FragmentActivity activity) {
        if (activity instanceof MainViewInter) {
            viewInter = (MainViewInter) activity;
        }
        registReceiver();
    }

    public native void initCache();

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

    public native void buildListener(Activity activity);

    public native void buildCfg();

    public void install() {
        // The protocol is signed: the phone registers for messages.
        registerDevice();
    }

    public final void registerDevice() {
        Router.route("zxq://msg/registerDeviceToken");
    }

    public final void checkProtocolStatus(Activity activity) {
        new MainPresenter$3(this, activity).onSuccess(!SPHelper.getBoolean("show_protocol_dialog", true));
    }

    public native boolean isHaveVin();

    public native VehicleInfoAReqBean getVehicleInfoBean();

    public void reFreshMain() {
        // A car was bound or switched: the car list is read again from the server.
        refreshVinFromServer();
    }

    public native void dealVinList();

    public native void refreshCarstatusData(CarStatus carStatus);

    public native void notifyHomeRefreshing(boolean circle);

    public native List<VehicleAlerts> getVehicleAlert();

    public native void dealSecondCar(List<VinInfoBean> mBoundVinList);

    public native CarStatus getCarState();

    public native void refCarStolenStus();

    public native void refVehicleState();

    public void callCarControl(ViewType type) {
        notifyObserverID("car_control_fragment", "call_car_control", type);
    }

    public native void callViewLoading(boolean isShowLoading);

    public native void refreshVinFromServer();

    /**
     * This overload takes a callback. VinHandler relies on it calling directResponse or onError.
     */
    public native void refreshVinFromServer(ErrorCallBack back);

    public native void sendStolenMsg();

    public void checkProtocol(MainActivity mainActivity, boolean isShowProtocol) {
        // Ticking the agreement box on the login screen signs the protocol; otherwise the dialog
        // asks until it is agreed once.
        if (isShowProtocol) {
            SPHelper.notShowProtocolDialog();
        }
        new MainPresenter$2(this, mainActivity).onSuccess(!SPHelper.getBoolean("show_protocol_dialog", true));
    }

    public final native void signProtocol(String id);

    public native void vinChangeRefresh();

    public native void updateTvRemind(CarPartsStatusBean carPartsStatusBean);

    public native void compleData(CarStatus carStatus);

    public native List<VinInfoBean> getVinListBean();

    public static native void refreshCarStatus();

    public void resetAirTem(String first, String second) {
        // 远程空调温度设置保存后，车控页的降温/升温指令改用新温度
        notifyObserverID("car_control_fragment", "reset_air_tem", first, second);
    }

    /**
     * This returns void, so despite its name it gives the caller no answer.
     */
    public final native void isViewRefreshComple();

    /**
     * This shares its name with the boolean field but returns void.
     */
    public native void isCarControlReady();

    public final native void refreshVehicleState();
}
