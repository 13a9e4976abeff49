package org.calderel.teleri.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.bean.AppInfoBean;
import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.dialog.NavigateDialogFragment;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * Groups map-marker, reverse-geocoding, share and navigation helpers. Most methods are declared
 * native, and their state is kept in the public fields below.
 */
public class VehiclePositionUtils {
    /**
     * The field is public and non-final, and getInstance is native, so nothing in this class
     * enforces a single instance.
     */
    public static VehiclePositionUtils instance;
    public List<AppInfoBean> mAppInfoList;
    public NavigateDialogFragment mNavigateDialogFragment;
    public int navType;
    public DataAnalysisParam param;
    /**
     * Capacity 2 is only a sizing hint and the list can grow past it. Listener classes read it
     * through access$700.
     */
    public List<Integer> mRequestList = new ArrayList<>(2);

    // The native method bodies of this class live in this library.
    static {
        // Runs once, when the class is initialized, so the library is loaded before any native
        // method of this class can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", VehiclePositionUtils.class);
    }

    // Accessors used by the listener classes.
    public static int access$000(VehiclePositionUtils utils) {
        return utils.navType;
    }

    public static DataAnalysisParam access$100(VehiclePositionUtils utils) {
        return utils.param;
    }

    public static String access$500(VehiclePositionUtils utils, String str) {
        return utils.getSHA256StrJava(str);
    }

    public static List access$700(VehiclePositionUtils utils) {
        return utils.mRequestList;
    }

    public static native VehiclePositionUtils getInstance();

    public native String decodeUnick(String unicodeStr);

    public native void changeIcon(LatLonPointBean driverBean, CompositeDisposable disposables);

    public native List<LatLonPointBean> getMarkerListByTag(String type, List<LatLonPointBean> markerList);

    public native MarkerOptions getMarOptions(String tag, LatLonPointBean driverBean);

    public native Observable<View> getMarkerIcon(LatLonPointBean driverBean);

    public native LatLngBounds getLatLngBounds(LatLng latLng, List<LatLonPointBean> markerList);

    public final native LatLngBounds getLatLngBounds(List<LatLonPointBean> markerList);

    public native void zoomToSpan(AMap aMap, int left, int right, int bottom, LatLngBounds bounds);

    public native void setNavType(int navType);

    public native void setParam(DataAnalysisParam param);

    public native int getResId(String iconName);

    public Observable<LatLonPointBean> getGeocoderSearchAddress(LatLonPoint latlonPoint,
                                                                int coordinateType, boolean isOnlyShowDistrict) {
        // Nothing is emitted from this lambda. Results reach the subscriber only through the
        // VehiclePositionUtils$1 listener, which holds the emitter.
        return Observable.<LatLonPointBean>create(emitter -> {
            // 50.0F is the query radius. A coordinateType of 0 selects "gps" and any other value,
            // negatives included, selects "autonavi".
            RegeocodeQuery query = new RegeocodeQuery(latlonPoint, 50.0F, coordinateType == 0 ? "gps" : "autonavi");
            // Uses the application context, so the search object holds no Activity.
            GeocodeSearch search = new GeocodeSearch(ZXQApplication.getContext());
            search.setOnGeocodeSearchListener(new VehiclePositionUtils$1(this, emitter, isOnlyShowDistrict));
            // This call is asynchronous and returns at once. The answer arrives later in the
            // listener's callbacks.
            search.getFromLocationAsyn(query);
        }).subscribeOn(Schedulers.io());
    }

    public native String gettxtValue(Context context, String assetPath);

    public <T extends SimpleBaseActivity> Observable<Boolean> toShare(int moduleType, CompositeDisposable disposable, T activity) {
        return Observable.<Boolean>create(emitter -> {
            // The codes and the tag go to createSameTag together. This list differs from the one
            // in showShareDialog only in its last entry: 128 here, 256 there.
            List<Integer> list = new ArrayList<>();
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(8));
            list.add(Integer.valueOf(64));
            list.add(Integer.valueOf(128));
            // Share type 2 with mini-program fields set. The picture URL, user name and
            // mini-program type come from AppConfig.
            ViewTag tag = new ViewTag(1)
                    .setViewTitle("\u8bf7\u670b\u53cb\u628aTA\u7684\u4f4d\u7f6e\u5171\u4eab\u7ed9\u6211")
                    .setTitle("\u544a\u8bc9\u6211\u4f60\u5728\u54ea\u513f")
                    .setDescrip("\u597d\u53cb\u6b63\u5728\u6765\u63a5\u4f60\u7684\u8def\u4e0a")
                    .setPicUrl(AppConfig.PICK_UP_SHARE_URL).setShareType(2).setMiniProgram(true)
                    .setMiniProgramPath("/pages/exitMotorcade/exitMotorcade")
                    .setMiniProgramUserName(AppConfig.USER_NAME).setMiniProgramType(AppConfig.miniprogramType);
            // The interrupt listener is added before show(), and the share listener is set on what
            // show() returns. The emitter is reachable only through VehiclePositionUtils$4.
            ShareUtil.getInstance().createSameTag(list, tag)
                    .addInterruptListener(new VehiclePositionUtils$5(this, activity)).show(activity)
                    .setShareListener(new VehiclePositionUtils$4(this, emitter));
        }).subscribeOn(Schedulers.io());
    }

    public final native void error(Throwable throwable);

    public native void toNavigate(FragmentActivity activity, boolean dataAnalysis, int locLatLngRegisterType, LatLonPointBean fromPoint, LatLonPointBean toPoint);

    public native void toNavigateFromResume(FragmentActivity activity, boolean dataAnalysis, int locLatLngRegisterType, LatLonPointBean fromPoint, LatLonPointBean toPoint);

    /**
     * Like toShare, nothing is emitted here. Results come only through VehiclePositionUtils$7.
     */
    public Observable<Boolean> showShareDialog(LatLng latLng, String addressSnippet, String title, Activity activity) {
        return Observable.<Boolean>create(emitter -> {
            List<Integer> list = new ArrayList<>();
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(8));
            list.add(Integer.valueOf(64));
            list.add(Integer.valueOf(256));
            String url = "http://m.amap.com/?q=" + latLng.latitude + "," + latLng.longitude + "&name=" + title;
            ViewTag tag = new ViewTag(1).setViewTitle(addressSnippet).setDescrip(UIUtils.getString(R.string.share_des))
                    .setTitle(addressSnippet)
                    .setUrl(url).setShareType(2).setBtnTextSize(18).setViewTitleSize(12)
                    .setViewTitleColor(R.color.share_title).setPicID(R.drawable.shared_play_icon_desc);
            // These are three separate calls on the ShareUtil instance. They keep the same order
            // as toShare: tag, then show, then listener.
            ShareUtil.getInstance().createSameTag(list, tag);
            ShareUtil.getInstance().show(activity);
            ShareUtil.getInstance().setShareListener(new VehiclePositionUtils$7(this, emitter));
        }).subscribeOn(Schedulers.io());
    }

    public final native String getSHA256StrJava(String str);

    public final native String byte2Hex(byte[] bs);

    /**
     * Analytics fields. appId, pageId and module are read through access$200 to access$400;
     * moduletoShare has no accessor here.
     */
    public static class DataAnalysisParam {
        public String appId;
        public String module;
        public String moduletoShare;
        public String pageId;

        static {
            // This nested class is initialized apart from its outer class, so it loads the same
            // library itself.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DataAnalysisParam.class);
        }

        public static String access$200(DataAnalysisParam param) {
            return param.appId;
        }

        public static String access$300(DataAnalysisParam param) {
            return param.pageId;
        }

        public static String access$400(DataAnalysisParam param) {
            return param.module;
        }

        /**
         * Each setter's return type is DataAnalysisParam.
         */
        public native DataAnalysisParam setModule(String module);

        public native DataAnalysisParam setPageId(String pageId);

        public native DataAnalysisParam setAppId(String appId);

        public native DataAnalysisParam setModuleToShare(String module);
    }
}
