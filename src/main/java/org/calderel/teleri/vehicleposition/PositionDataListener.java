package org.calderel.teleri.vehicleposition;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.services.core.LatLonPoint;
import com.j2c.enhance.SoLoad295726598;

import java.util.List;

import org.calderel.teleri.adapter.TakeOverGalleryAdapter;
import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.ui.utils.DisplayUtil;
import org.calderel.teleri.ui.utils.UIUtils;

//  位置数据回调
public class PositionDataListener implements VehiclePositionPresenter.VehiclePositionListener {

    /**
     * Fixed per request. getAllPositionDatas replaces the activity's marker list and redraws the
     * whole map from it.
     */
    public final VehiclePositionActivity activity;
    //请求类型 为1时不弹隐私提示
    public final int type;
    //标志 1 执行完成后移动到个人位置   2 执行完成后移动到车辆位置
    public final int role;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PositionDataListener.class);
    }

    public PositionDataListener(VehiclePositionActivity activity,int type, int role){
        this.activity = activity;
        this.type = type;
        this.role = role;
    }

    @Override
    public native void getAllPositionExceptVehicle(List<LatLonPointBean> markList, LatLonPointBean bean);

    // 车辆位置更新
    @Override
    public native void updateVehiclePosition(LatLonPointBean bean);

    /***
     * 获取所有位置信息
     */
    @Override
    public void getAllPositionDatas(List<LatLonPointBean> markList, boolean isReRqust) {
        // The privacy dialog shows only on a server re-request, and never for type 1.
        if (isReRqust && type!=1){
            activity.mapViewHolder.showPrivacyDialog();
        }
        // Clearing first keeps friends and markers from piling up, because the loop below rebuilds
        // both on every refresh.
        activity.mAmap.clear();
        activity.mFriendList.clear();

        activity.mMarkListBeans = markList;

        LatLonPointBean vehicleBean = null, vehicleOwnBean = null;
        for (LatLonPointBean moder : activity.mMarkListBeans) {
            // Points that are null or have 0 latitude or longitude are skipped here, but they stay
            // in mMarkListBeans and still reach addMarkerToMap.
            if (moder.getmPoint() == null || moder.getmPoint().getLatitude() == 0 || moder.getmPoint().getLongitude() == 0) {
                continue;
            }
            // 更新车辆信息,并进行车辆地理编译
            if ("ImageView@home_icon_vehicle".equals(moder.getTag())) {
                LatLonPoint vehiclePoint = moder.getmPoint();
                // Geocoding is asynchronous, so the vehicle address may arrive after this method
                // returns.
                activity.changePointToAddress(vehiclePoint, 1,activity. mMarkListBeans, activity.mAdapter);
                vehicleBean = moder;
            }
            // set发送好友列表
            if (!"ImageView@home_icon_avatar".equals(moder.getTag()) && !"ImageView@home_icon_vehicle".equals(moder.getTag())) {
                activity.mFriendList.add(moder);
            }
            // 更新个人信息
            if ("ImageView@home_icon_avatar".equals(moder.getTag())) {
                vehicleOwnBean = moder;
            }
        }

        // Rebuilt on every refresh. Tapping a friend plans a type 2 route only if an owner marker
        // exists, and the info window opens either way.
        activity.mFriendAdapter = new TakeOverGalleryAdapter(activity, activity.mFriendList, (bean) -> {
            LatLonPointBean ownBean = activity.getMarkerByTag("ImageView@home_icon_avatar", activity.mMarkListBeans);
            if (ownBean != null) {
                activity.mStartPoi = ownBean.getmPoint();
                activity.mStartAddress = ownBean.getmAddress();
                activity.mEndAddress = bean.getmAddress();
                activity.mapViewHolder.zoomToMap(activity.mMarkListBeans,bean,activity.mAmap);
                activity.currentPathPlanType = activity.TYPE_PERSON_FRIEND;
                // 获得路径求最佳路线
                activity.mEndPoint = bean.getmPoint();
                activity.startNavigatePlan(ownBean.getmPoint(), activity.mEndPoint, 2);
            }
            activity.curMarkerBean = bean;
            activity.mAmap.clear();
            activity.mapViewHolder.addMarkerToMap(activity.mMarkListBeans,activity.mAmap);
            activity.mapViewHolder.showMarkerInfoWindow(bean,activity.mMarkListBeans);
        });
        activity.mRvFriends.setAdapter(activity.mFriendAdapter);

        activity.mapViewHolder.addMarkerToMap(activity.mMarkListBeans,activity.mAmap);

        // Replays the route chosen before the refresh: 1 is owner to vehicle, 2 is owner to the
        // last friend end point, and 0 is no route.
        switch (activity.currentPathPlanType) {
            case 0:
                break;
            case 1:
                LatLonPointBean ownMarkPointBean = activity.getMarkerByTag("ImageView@home_icon_avatar", activity.mMarkListBeans);
                LatLonPointBean vehicleMarkerBean = activity.getMarkerByTag("ImageView@home_icon_vehicle", activity.mMarkListBeans);
                if (ownMarkPointBean != null && vehicleMarkerBean != null) {
                    // 获取起始点
                    activity.mStartPoi = ownMarkPointBean.getmPoint();
                    activity.mStartAddress = ownMarkPointBean.getmAddress();
                    activity.mEndAddress = vehicleMarkerBean.getmAddress();
                    activity.startNavigatePlan(ownMarkPointBean.getmPoint(),vehicleMarkerBean.getmPoint(),1);
                }
                break;
            case 2:
                LatLonPointBean ownLatLonPoint = activity.getMarkerByTag("ImageView@home_icon_avatar", activity.mMarkListBeans);
                if (ownLatLonPoint != null) {
                    activity.mStartAddress = ownLatLonPoint.getmAddress();
                }
                // A friend route needs an end point chosen earlier. The start address is still
                // updated without one.
                if (activity.mEndPoint != null) {
                    if (ownLatLonPoint != null) {
                        activity.mStartPoi = ownLatLonPoint.getmPoint();
                        activity.startNavigatePlan(ownLatLonPoint.getmPoint(), activity.mEndPoint, 2);
                    }
                }
                break;
        }

        //  是否为点击个人进入
        if (activity.isShowMyInfoView) {
            LatLonPointBean own = activity.getMarkerByTag("ImageView@home_icon_avatar", activity.mMarkListBeans);
            activity.curMarkerBean = own;
            activity.mapViewHolder.showMarkerInfoWindow(own,activity.mMarkListBeans);
            activity.mapViewHolder.zoomToMap(activity.mMarkListBeans, own,activity.mAmap);
        } else if (activity.isShowCarInfoView) {
            LatLonPointBean vehicle = activity.getMarkerByTag("ImageView@home_icon_vehicle", activity.mMarkListBeans);
            activity.curMarkerBean = vehicle;
            activity.mapViewHolder.showMarkerInfoWindow(vehicle,activity.mMarkListBeans);
            activity.mapViewHolder.zoomToMap(activity.mMarkListBeans, vehicle,activity.mAmap);
        } else {
            //缩放至全部点
            activity.mapViewHolder.showMapView(activity.mMarkListBeans,activity);
            activity.mapViewHolder.zoomToMap(activity.mMarkListBeans, null,activity.mAmap);
        }

        // These camera moves come after zoomToMap and override it. Role 2 centers on the vehicle,
        // role 1 on the owner, then the zoom is fixed at 16.
        if (role == activity.TYPE_PERSON_VEHICLE || role == activity.TYPE_PERSON_FRIEND) {
            if (vehicleBean != null &&  role == 2) {
                // 移动到车辆中心
                activity.mAmap.moveCamera(CameraUpdateFactory.newLatLng(vehicleBean.getMarker().getPosition()));
            }
            if (role == 1 && vehicleOwnBean != null) {
                // 移动到个人位置
                activity.mAmap.moveCamera(CameraUpdateFactory.newLatLng(vehicleOwnBean.getMarker().getPosition()));
            }
            activity.mAmap.moveCamera(CameraUpdateFactory.zoomTo(16));
            // Pins the map center to the horizontal middle of the screen, 310 dp from the top.
            activity.mAmap.setPointToCenter(DisplayUtil.getDisplayWidth()/2, UIUtils.dip2px(310));
        }
        // The loading dialog closes on every path through this method.
        activity.closeLoadingDialog();
    }
}
