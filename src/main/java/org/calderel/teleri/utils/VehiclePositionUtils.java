/*
 * Helper for AMap markers, camera bounds, reverse geocoding, navigation and sharing. Asynchronous
 * work is returned as Observables, and separate listener classes push their results through the
 * emitter. One lazily created instance keeps state between calls: the nav type and analytics param
 * that callers set, plus the installed map list and the last navigation dialog, which
 * VehiclePositionUtils$6 and toNavigateFromResume read and write. changeIcon and getMarkerIcon are
 * native.
 */
package org.calderel.teleri.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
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
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.dialog.NavigateDialogFragment;
import org.calderel.teleri.share.data.ViewTag;
import org.calderel.teleri.share.utils.ShareUtil;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.UIUtils;

public class VehiclePositionUtils {
    public static VehiclePositionUtils instance;
    /**
     * Written by VehiclePositionUtils$6.ioAction and read by its mainAction. It is null until the
     * first navigation lookup.
     */
    public List<AppInfoBean> mAppInfoList;
    /**
     * The last dialog built by VehiclePositionUtils$6.mainAction, kept so that
     * toNavigateFromResume can dismiss it.
     */
    public NavigateDialogFragment mNavigateDialogFragment;
    public int navType;
    /**
     * Page and module ids for shareAnalysis. While this is null, share results are not recorded.
     */
    public DataAnalysisParam param;
    public List<Integer> mRequestList = new ArrayList<>(2);

    // The native method bodies of this class live in this library.
    static {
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

    public static VehiclePositionUtils getInstance() {
        if (instance == null) {
            instance = new VehiclePositionUtils();
        }
        return instance;
    }

    public String decodeUnick(String unicodeStr) {
        // "\\u4f60\\u597d" -> the characters; anything else is kept as it is.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < unicodeStr.length(); i++) {
            if (unicodeStr.startsWith("\\u", i) && i + 6 <= unicodeStr.length()) {
                sb.append((char) Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16));
                i += 5;
            } else {
                sb.append(unicodeStr.charAt(i));
            }
        }
        return sb.toString();
    }

    public native void changeIcon(LatLonPointBean driverBean, CompositeDisposable disposables);

    /**
     * Keeps the beans whose tag equals type, in list order. A null type throws, and a null bean
     * tag simply does not match.
     */
    public List<LatLonPointBean> getMarkerListByTag(String type, List<LatLonPointBean> markerList) {
        List<LatLonPointBean> list = new ArrayList<>();
        for (LatLonPointBean bean : markerList) {
            if (type.equals(bean.getTag())) list.add(bean);
        }
        return list;
    }

    /**
     * The marker is centred on the bean's point and takes the address as its title. A tag without
     * '@' gives indexOf -1, so the whole tag is used as the icon name.
     */
    public MarkerOptions getMarOptions(String tag, LatLonPointBean driverBean) {
        LatLonPoint point = driverBean.getmPoint();
        // The tag is "ImageView@<icon name>": the part after '@' names the marker's drawable.
        return new MarkerOptions().position(new LatLng(point.getLatitude(), point.getLongitude()))
                .title(driverBean.getmAddress()).anchor(0.5F, 0.5F)
                .icon(BitmapDescriptorFactory.fromResource(getResId(tag.substring(tag.indexOf('@') + 1))));
    }

    public native Observable<View> getMarkerIcon(LatLonPointBean driverBean);

    /**
     * A bean point with latitude or longitude exactly 0 is treated as unset and skipped; for
     * example, (0, 116.4) is dropped. latLng is included only when it is not null.
     */
    public LatLngBounds getLatLngBounds(LatLng latLng, List<LatLonPointBean> markerList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (latLng != null) builder.include(latLng);
        for (LatLonPointBean bean : markerList) {
            LatLonPoint p = bean.getmPoint();
            if (p != null && p.getLatitude() != 0 && p.getLongitude() != 0) {
                builder.include(new LatLng(p.getLatitude(), p.getLongitude()));
            }
        }
        return builder.build();
    }

    public final LatLngBounds getLatLngBounds(List<LatLonPointBean> markerList) {
        return getLatLngBounds(null, markerList);
    }

    /**
     * Moves the camera at once, without animation, so the bounds fit the padded view.
     */
    public void zoomToSpan(AMap aMap, int left, int right, int bottom, LatLngBounds bounds) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(bounds, left, right, left, bottom));
    }

    public void setNavType(int navType) {
        this.navType = navType;
    }

    public void setParam(DataAnalysisParam param) {
        this.param = param;
    }

    /**
     * Looks the name up among the app's drawables at run time. An unknown name gives 0, as
     * getIdentifier returns.
     */
    public int getResId(String iconName) {
        return ZXQApplication.getContext().getResources().getIdentifier(iconName, "drawable", ZXQApplication.getContext().getPackageName());
    }

    /**
     * Each subscription starts a new reverse-geocode within 50 m of the point, on an io thread.
     * coordinateType 0 reads the point as GPS, and any other value as AMap coordinates.
     * VehiclePositionUtils$1 emits one bean and completes.
     */
    public Observable<LatLonPointBean> getGeocoderSearchAddress(LatLonPoint latlonPoint,
                                                                int coordinateType, boolean isOnlyShowDistrict) {
        return Observable.<LatLonPointBean>create(emitter -> {
            RegeocodeQuery query = new RegeocodeQuery(latlonPoint, 50.0F, coordinateType == 0 ? "gps" : "autonavi");
            GeocodeSearch search = new GeocodeSearch(ZXQApplication.getContext());
            search.setOnGeocodeSearchListener(new VehiclePositionUtils$1(this, emitter, isOnlyShowDistrict));
            search.getFromLocationAsyn(query);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Reads the whole asset as UTF-8 in 1 KB chunks. A missing asset or a read error returns an
     * empty string, which callers cannot tell apart from an empty file.
     */
    public String gettxtValue(Context context, String assetPath) {
        try (java.io.InputStream in = context.getAssets().open(assetPath)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Each subscription gives the ids 1, 8, 64 and 128 one shared mini-program tag and opens the
     * panel on the activity. VehiclePositionUtils$5 fetches the page URL when a channel is chosen,
     * and outcomes arrive as false values through VehiclePositionUtils$4.
     */
    public <T extends SimpleBaseActivity> Observable<Boolean> toShare(int moduleType, CompositeDisposable disposable, T activity) {
        return Observable.<Boolean>create(emitter -> {
            List<Integer> list = new ArrayList<>();
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(8));
            list.add(Integer.valueOf(64));
            list.add(Integer.valueOf(128));
            ViewTag tag = new ViewTag(1)
                    .setViewTitle("\u8bf7\u670b\u53cb\u628aTA\u7684\u4f4d\u7f6e\u5171\u4eab\u7ed9\u6211")
                    .setTitle("\u544a\u8bc9\u6211\u4f60\u5728\u54ea\u513f")
                    .setDescrip("\u597d\u53cb\u6b63\u5728\u6765\u63a5\u4f60\u7684\u8def\u4e0a")
                    .setPicUrl(AppConfig.PICK_UP_SHARE_URL).setShareType(2).setMiniProgram(true)
                    .setMiniProgramPath("/pages/exitMotorcade/exitMotorcade")
                    .setMiniProgramUserName(AppConfig.USER_NAME).setMiniProgramType(AppConfig.miniprogramType);
            ShareUtil.getInstance().createSameTag(list, tag)
                    .addInterruptListener(new VehiclePositionUtils$5(this, activity)).show(activity)
                    .setShareListener(new VehiclePositionUtils$4(this, emitter));
        }).subscribeOn(Schedulers.io());
    }

    /** 分享结果记入埋点（取 setParam 给的页面与模块） */
    public final void shareAnalysis(int type, String feedback) {
        if (param != null) {
            ShareUtil.getInstance().setDataAnalysis(type, param.appId, param.pageId, param.module, feedback);
        }
    }

    /**
     * Shows the throwable's message, and uses the cannot-get text only when the message is null.
     */
    public final void error(Throwable throwable) {
        UIUtils.shortToast(throwable.getMessage() != null ? throwable.getMessage() : UIUtils.getString(R.string.common_text_cannot_get));
    }

    /**
     * locLatLngRegisterType becomes the dialog's plan type: 1 picks walking modes and any other
     * value picks driving. fromPoint may be null, but toPoint may not.
     */
    public void toNavigate(FragmentActivity activity, boolean dataAnalysis, int locLatLngRegisterType, LatLonPointBean fromPoint, LatLonPointBean toPoint) {
        // The installed map apps are looked up off the main thread, the dialog is shown on it.
        ThreadUtils.runOnIoThreadWithMainCallBack(new VehiclePositionUtils$6(this, activity, fromPoint, toPoint, locLatLngRegisterType, dataAnalysis));
    }

    public void toNavigateFromResume(FragmentActivity activity, boolean dataAnalysis, int locLatLngRegisterType, LatLonPointBean fromPoint, LatLonPointBean toPoint) {
        // A dialog still open from before the pause is replaced by a fresh one.
        if (mNavigateDialogFragment != null && mNavigateDialogFragment.isAdded()) {
            // isAdded skips a dialog that was never shown, such as one built for a finishing
            // activity. dismissAllowingStateLoss also works after the activity's state has been
            // saved.
            mNavigateDialogFragment.dismissAllowingStateLoss();
        }
        toNavigate(activity, dataAnalysis, locLatLngRegisterType, fromPoint, toPoint);
    }

    /**
     * The link carries latitude,longitude as q and the URL-encoded title as name. For example,
     * (31.2, 121.5) with the title A B gives q=31.2,121.5&name=A+B, and a null title is sent as
     * the text null. Outcomes come back through VehiclePositionUtils$7.
     */
    public Observable<Boolean> showShareDialog(LatLng latLng, String addressSnippet, String title, Activity activity) {
        return Observable.<Boolean>create(emitter -> {
            List<Integer> list = new ArrayList<>();
            list.add(Integer.valueOf(1));
            list.add(Integer.valueOf(8));
            list.add(Integer.valueOf(64));
            list.add(Integer.valueOf(256));
            String url = "http://m.amap.com/?q=" + latLng.latitude + "," + latLng.longitude + "&name="
                    + java.net.URLEncoder.encode(String.valueOf(title), "UTF-8");
            ViewTag tag = new ViewTag(1).setViewTitle(addressSnippet).setDescrip(UIUtils.getString(R.string.share_des))
                    .setTitle(addressSnippet)
                    .setUrl(url).setShareType(2).setBtnTextSize(18).setViewTitleSize(12)
                    .setViewTitleColor(R.color.share_title).setPicID(R.drawable.shared_play_icon_desc);
            ShareUtil.getInstance().createSameTag(list, tag);
            ShareUtil.getInstance().show(activity);
            ShareUtil.getInstance().setShareListener(new VehiclePositionUtils$7(this, emitter));
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns 64 lowercase hex characters on success. Any exception, including one from a null
     * str, gives an empty string.
     */
    public final String getSHA256StrJava(String str) {
        try {
            return byte2Hex(java.security.MessageDigest.getInstance("SHA-256").digest(str.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    public final String byte2Hex(byte[] bs) {
        StringBuilder sb = new StringBuilder();
        // b & 0xff widens the signed byte to 0..255, so -1 prints as ff, and %02x pads 10 to 0a.
        for (byte b : bs) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /**
     * Chainable holder for the app, page and module ids that shareAnalysis sends with each share
     * result. Each setter returns this.
     */
    public static class DataAnalysisParam {
        public String appId;
        public String module;
        public String moduletoShare;
        public String pageId;

        static {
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

        public DataAnalysisParam setModule(String module) {
            this.module = module;
            return this;
        }

        public DataAnalysisParam setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public DataAnalysisParam setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public DataAnalysisParam setModuleToShare(String module) {
            this.moduletoShare = module;
            return this;
        }
    }
}
