package org.calderel.teleri.vehicleposition;

import com.amap.api.location.AMapLocation;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.calderel.teleri.bean.LastLoginUserVin;
import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.bean.Position;
import org.calderel.teleri.bean.ShuttleRoomListBean;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.executor.base.tunnel.Tunnel;
import org.calderel.teleri.executor.base.tunnel.parts.Pipe;

/**
 * Presenter for the vehicle-position screens. It keeps the last login VIN, car position, friend
 * list and device location, and shows the car only while isShowCar is set. The pipe callbacks
 * below write these fields directly.
 */
public class VehiclePositionPresenter extends BasePresenterImpl {
    /*BEGIN NAME*/
    public final String BEGIN_NAME = "begin";
    /**
     * Name constants for the tunnel. Their values are plain strings, so pipe keys built from them
     * must match exactly.
     */
    public final String LOCATION_NAME = "location_name";
    public final String BRANCH_NAME = "branch_name";
    public VehiclePositionListener listener;
    public LastLoginUserVin mLastLoginBean;
    public Position mCarPosition;//车辆位置
    public ShuttleRoomListBean mRoomBean;//好友列表
    /**
     * Set true by the privacy checks when the car position is withheld. It is cleared again when
     * permission is granted.
     */
    public boolean isShowPrivacyDialog = false;
    public boolean isShowCar = false;
    public AMapLocation mLocation;
    public VehiclePositionPipeFactory req;
    public Tunnel curTunnel;
    public CompositeDisposable mCompositeDisposable;
    public TimerRunnableHelper timmer;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionPresenter.class);
    }

    public VehiclePositionPresenter() {
        super();
    }

    /**
     * Assigns mLocation and returns the same value, so the assignment can be used inside an
     * expression.
     */
    public static AMapLocation access$002(VehiclePositionPresenter presenter, AMapLocation location) {
        presenter.mLocation = location;
        return location;
    }

    public static LastLoginUserVin access$200(VehiclePositionPresenter presenter) {
        return presenter.mLastLoginBean;
    }

    public static boolean access$500(VehiclePositionPresenter presenter) {
        return presenter.isShowPrivacyDialog;
    }

    /**
     * Static entry points onto private state and helpers, for code holding only a presenter
     * reference.
     */
    public static List access$600(VehiclePositionPresenter presenter, boolean isGetLocationInfo) {
        return presenter.installData(isGetLocationInfo);
    }

    public static LatLonPointBean access$700(VehiclePositionPresenter presenter) {
        return presenter.installVehicleData();
    }

    public static VehiclePositionListener access$800(VehiclePositionPresenter presenter) {
        return presenter.listener;
    }

    /**
     * frequency is passed through unchanged to startLoopVehiclePosition.
     */
    public static void access$900(VehiclePositionPresenter presenter, int frequency) {
        presenter.startLoopVehiclePosition(frequency);
    }

    public native  void  setCompositeDisposable(CompositeDisposable mCompositeDisposable);

    public native void setVehiclePositonListener(VehiclePositionListener listener);

    //对应不同业务传入不同类型参数
    public native  void initDatas(int type, boolean isGetLocationInfo, boolean isHomePage);

    //初始化数据
    public final native Tunnel prepareDiagram(int type, boolean isGetLocationInfo, boolean isHomePage);

    public native void initCache();

    public native void saveCache();

    public native void  getVehiclePosition();

    public final native Pipe diagramBranch(Tunnel tunnel, String event, boolean isMapEvent);

    public final native void startLoopVehiclePosition(int frequency);

    public final native void  stopLoopVehiclePosition();

    /**
     * Callbacks that deliver positions to the view. carPosition and carLat carry the vehicle point
     * on its own, separate from the list.
     */
    public interface VehiclePositionListener {
        void updateVehiclePosition(LatLonPointBean carPosition);

        void getAllPositionExceptVehicle(List<LatLonPointBean> allPosition, LatLonPointBean carLat);

        void getAllPositionDatas(List<LatLonPointBean> allPosition, boolean isMapPage);
    }

    /**
     * Builds the list of points handed to the listener. isGetLocationInfo is the same flag passed
     * to initDatas and prepareDiagram.
     */
    public final native List<LatLonPointBean> installData(boolean isGetLocationInfo);

    public final native String getUpdateTime(Long updateTime);

    public final native LatLonPointBean installVehicleData();

}
