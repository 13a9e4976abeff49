/*
 * Drives the vehicle-position screen. initDatas builds a tunnel of pipes and runs it, and the
 * numbered helper classes write their results into this presenter's fields. The main branch runs
 * begin, then the phone location when asked, then privacy, car position and an empty repeat pipe;
 * callbacks break later pipes by id to skip them. When the main branch ends,
 * VehiclePositionPresenter$9 reads the fields through installData and hands the points to the
 * listener.
 */
package org.calderel.teleri.vehicleposition;

import com.amap.api.location.AMapLocation;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.disposables.CompositeDisposable;

import com.amap.api.services.core.LatLonPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.calderel.teleri.bean.LastLoginUserVin;
import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.bean.Position;
import org.calderel.teleri.bean.ShuttleRoomListBean;
import org.calderel.teleri.executor.Timer.TimerRunnableHelper;
import org.calderel.teleri.executor.base.BasePresenterImpl;
import org.calderel.teleri.executor.base.tunnel.Tunnel;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.executor.base.tunnel.TunnelImpl;
import org.calderel.teleri.executor.base.tunnel.parts.NullPipeImpl;
import org.calderel.teleri.executor.base.tunnel.parts.Pipe;
import org.calderel.teleri.executor.base.tunnel.parts.PipeInter;

public class VehiclePositionPresenter extends BasePresenterImpl {
    /*BEGIN NAME*/
    public final String BEGIN_NAME = "begin";
    /**
     * These names are pipe ids; BRANCH_NAME is also appended to the branch's API-name ids and to
     * "repeat_req".
     */
    public final String LOCATION_NAME = "location_name";
    public final String BRANCH_NAME = "branch_name";
    public VehiclePositionListener listener;
    public LastLoginUserVin mLastLoginBean;
    public Position mCarPosition;//车辆位置
    public ShuttleRoomListBean mRoomBean;//好友列表
    /**
     * isShowPrivacyDialog is reset by $1 at each flow start and set by $6 or $8; isShowCar must be
     * true for installVehicleData to return the car.
     */
    public boolean isShowPrivacyDialog = false;
    public boolean isShowCar = false;
    /**
     * Phone fix used by installData; set by $2 only for a good fix, and cleared by $1 when the
     * flow does not locate.
     */
    public AMapLocation mLocation;
    public VehiclePositionPipeFactory req;
    /**
     * Tunnel from the latest initDatas call.
     */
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
     * Static accessors for the helper classes: access$002 stores the fix for $2, while access$800,
     * access$600 and access$500 feed $9.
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

    public static List access$600(VehiclePositionPresenter presenter, boolean isGetLocationInfo) {
        return presenter.installData(isGetLocationInfo);
    }

    public static LatLonPointBean access$700(VehiclePositionPresenter presenter) {
        return presenter.installVehicleData();
    }

    public static VehiclePositionListener access$800(VehiclePositionPresenter presenter) {
        return presenter.listener;
    }

    public static void access$900(VehiclePositionPresenter presenter, int frequency) {
        presenter.startLoopVehiclePosition(frequency);
    }

    public void setCompositeDisposable(CompositeDisposable mCompositeDisposable) {
        this.mCompositeDisposable = mCompositeDisposable;
    }

    public void setVehiclePositonListener(VehiclePositionListener listener) {
        this.listener = listener;
    }

    //对应不同业务传入不同类型参数
    public void initDatas(int type, boolean isGetLocationInfo, boolean isHomePage) {
        // The previous tunnel is released before the new one is built, since both would write the
        // same presenter fields.
        if (curTunnel != null) {
            curTunnel.release();
        }
        curTunnel = prepareDiagram(type, isGetLocationInfo, isHomePage);
        curTunnel.flow();
    }

    //初始化数据
    public final Tunnel prepareDiagram(int type, boolean isGetLocationInfo, boolean isHomePage) {
        if (req == null) {
            req = new VehiclePositionImpl();
        }
        Tunnel tunnel = new TunnelImpl();
        // The tunnel gets this presenter and the $9 listener before any pipe is added.
        tunnel.addPresnter(this);
        tunnel.addTunnelListener(new VehiclePositionPresenter$9(this, isHomePage));
        // begin -> (phone location) -> privacy -> car position -> repeat
        Pipe begin = new NullPipeImpl();
        begin.getBuild().setId(BEGIN_NAME).setMainBranche(true);
        // $1 runs first in every flow and resets state. It is given the tunnel so it can break the
        // privacy pipe when there is no vin.
        begin.addPipeInter(new VehiclePositionPresenter$1(this, isGetLocationInfo, tunnel, type));
        // Example: with BRANCH_NAME the repeat pipe's id becomes "repeat_reqbranch_name".
        Pipe branch = diagramBranch(tunnel, BRANCH_NAME, !isHomePage);
        if (isGetLocationInfo) {
            // Only a flow that locates gets a LocationPipe, placed between begin and the branch;
            // $2 on it fills mLocation.
            Pipe location = new LocationPipe();
            location.getBuild().setId(LOCATION_NAME).setMainBranche(true);
            location.addPipeInter(new VehiclePositionPresenter$2(this));
            tunnel.pipeSerial(location, branch);
            tunnel.pipeSerial(begin, location);
        } else {
            tunnel.pipeSerial(begin, branch);
        }
        return tunnel;
    }

    /**
     * Loads the cached car position for the current vin, for example under the key
     * "http_cache_car_positionV1" for vin "V1"; any exception leaves no position.
     */
    public void initCache() {
        try {
            mCarPosition = Json.from(SPHelper.getString("http_cache_car_position" + Framework.getAccountInject().getVin()), Position.class);
        } catch (Exception e) {
            mCarPosition = null;
        }
    }

    /**
     * Writes the car position under the same per-vin key; a null position leaves the cache
     * untouched.
     */
    public void saveCache() {
        if (mCarPosition != null) {
            SPHelper.setPreference("http_cache_car_position" + Framework.getAccountInject().getVin(), Json.to(mCarPosition));
        }
    }

    public native void  getVehiclePosition();

    /**
     * Chains privacy, then position, then repeat, and returns privacy as the branch's entry pipe.
     * The repeat key is also passed to $6 so it can break that pipe.
     */
    public final Pipe diagramBranch(Tunnel tunnel, String event, boolean isMapEvent) {
        // Pipe ids are the API names followed by the branch name, e.g.
        // "zebra.carcloud.mobile.vehicleposition.getbranch_name".
        String repeatKey = "repeat_req" + event;
        Pipe privacy = req.getPrivacy(new VehiclePositionPresenter$6(this, tunnel, repeatKey, event));
        privacy.getBuild().setId(privacy.id() + event).setMainBranche(true);
        Pipe position = req.getVehiclePosition(new VehiclePositionPresenter$7(this));
        position.getBuild().setId(position.id() + event).setMainBranche(true);
        Pipe repeat = new NullPipeImpl();
        repeat.getBuild().setId(repeatKey).setMainBranche(true);
        repeat.addPipeInter(new PipeInter());
        tunnel.pipeSerial(privacy, position);
        tunnel.pipeSerial(position, repeat);
        return privacy;
    }

    public final native void startLoopVehiclePosition(int frequency);

    public final native void  stopLoopVehiclePosition();

    /**
     * Implemented by the view, set through setVehiclePositonListener and read by $9 when the main
     * branch ends.
     */
    public interface VehiclePositionListener {
        void updateVehiclePosition(LatLonPointBean carPosition);

        void getAllPositionExceptVehicle(List<LatLonPointBean> allPosition, LatLonPointBean carLat);

        void getAllPositionDatas(List<LatLonPointBean> allPosition, boolean isMapPage);
    }

    /**
     * Builds the map points: the phone first, only when asked and a fix exists, with its address;
     * then the car from installVehicleData when it can be shown. Example: asked, fix present and
     * car hidden gives one point.
     */
    public final List<LatLonPointBean> installData(boolean isGetLocationInfo) {
        List<LatLonPointBean> list = new ArrayList<>();
        if (isGetLocationInfo && mLocation != null) {
            LatLonPointBean own = new LatLonPointBean();
            own.setTag("ImageView@home_icon_avatar");
            own.setmPoint(new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude()));
            own.setmAddress(mLocation.getAddress());
            list.add(own);
        }
        LatLonPointBean vehicle = installVehicleData();
        if (vehicle != null) {
            list.add(vehicle);
        }
        return list;
    }

    /**
     * Formats milliseconds as "yyyy-MM-dd HH:mm" in the default zone and locale; null, 0 or a
     * negative value gives "". A new SimpleDateFormat is made per call, so no instance is shared
     * between calls.
     */
    public final String getUpdateTime(Long updateTime) {
        if (updateTime == null || updateTime <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(updateTime));
    }

    /**
     * The car point needs both isShowCar and a position, and unlike the phone point it carries no
     * address.
     */
    public final LatLonPointBean installVehicleData() {
        if (!isShowCar || mCarPosition == null) {
            return null;
        }
        LatLonPointBean vehicle = new LatLonPointBean();
        vehicle.setTag("ImageView@home_icon_vehicle");
        vehicle.setmPoint(new LatLonPoint(mCarPosition.getLatitude(), mCarPosition.getLongitude()));
        return vehicle;
    }

}
