/*
 * Helpers around the AMap SDK: launching external navigation apps through route-planning URIs,
 * checking whether those apps are installed, converting between the SDK's LatLng and LatLonPoint
 * types, formatting distances and durations as short Chinese strings, turning screen positions
 * into map coordinates, building a square bounds around a point, and loading a custom map style.
 * Everything is static and stateless apart from the custom-style version kept through PrefUtil.
 * The install checks (isInstallByRead, then isIntentAvailable) are shared by the launch methods
 * and checkInstallStatus, and they read through GlobalUtil's application context, so that context
 * must be set up first.
 */
package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.net.Uri;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.model.amap.City;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AMapUtil {

    /**
     * Package names of the two navigation apps; they are used both for the install checks and as
     * the explicit target package of the launch intent.
     */
    public static final String AUTONAVI_NAME = "com.autonavi.minimap";
    public static final String BAIDUMAP_NAME = "com.baidu.BaiduMap";

    /**
     * In metres; getBoundsByRadius divides it by 360 to get about 111,293 m per degree.
     */
    public static final double EARTH_CIRCUMFERENCE = 4.0065709E07;

    /**
     * Builds an amapuri route-plan URI to the destination and sends it to the package pkName,
     * without checking first that the package is installed. A null destination returns silently,
     * and so does a failure to read this app's label. Any launch error is logged, not thrown.
     */
    public static void goToNaviRoutPlanActivity(Context context, String pkName, LatLng source,
                                                LatLng destination, String name, int way) {

        if (destination == null) {
            return;
        }

        PackageManager pm = context.getPackageManager();
        String appName;
        try {
            // The app's own label is sent as sourceApplication, so it is read from the label
            // resource of this package's PackageInfo.
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int label = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(label);
            LogUtil.d("AMAP", "appName: " + appName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d("AMAP", e.getMessage());
            return;
        }
        StringBuilder builder =
                new StringBuilder("amapuri://route/plan/?sourceApplication=").append(appName);
        try {
            // Example: destination (30.2, 120.1), name "A B" and way 0 give
            // "...&dlat=30.2&dlon=120.1&dname=A%20B&dev=0&t=0". Only the name is URI-encoded, so
            // spaces or Chinese text survive while the numbers go in as they are.
            builder.append("&dlat=")
                    .append(destination.latitude)
                    .append("&dlon=")
                    .append(destination.longitude)
                    .append("&dname=")
                    .append(Uri.encode(name))
                    .append("&dev=0")
                    .append("&t=")
                    .append(way);
            Intent intent = new Intent();
            Uri uri = Uri.parse(builder.toString());
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(pkName);
            // Callers may pass a non-activity context, and starting an activity from one requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("AMAP", e.getMessage(), e.getCause());
        }
    }

    /**
     * Works like the overload above, except that it first checks the AUTONAVI_NAME package with
     * isInstallByRead and always targets that package. When the package is missing it shows a
     * download hint and does nothing else.
     */
    public static void goToNaviRoutPlanActivity(Context context,
                                                LatLng source,
                                                LatLng destination,
                                                String name,
                                                int way) {

        if (destination == null) {
            return;
        }

        if (!isInstallByRead(AMapUtil.AUTONAVI_NAME)) {
            Toast.makeText(
                    context,
                    context.getString(R.string.zebrax_download_minimap),
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        PackageManager pm = context.getPackageManager();
        String appName;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            int label = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(label);
            LogUtil.d("AMAP", "appName: " + appName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.d("AMAP", e.getMessage());
            return;
        }
        StringBuilder builder =
                new StringBuilder("amapuri://route/plan/?sourceApplication=").append(appName);
        try {
            builder.append("&dlat=")
                    .append(destination.latitude)
                    .append("&dlon=")
                    .append(destination.longitude)
                    .append("&dname=")
                    .append(Uri.encode(name))
                    .append("&dev=0")
                    .append("&t=")
                    .append(way);
            Intent intent = new Intent();
            Uri uri = Uri.parse(builder.toString());
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setPackage(AMapUtil.AUTONAVI_NAME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("AMAP", e.getMessage(), e.getCause());
        }
    }

    /**
     * Opens a baidumap direction URI. Both points first pass through CoodinateCovertor.bd_encrypt,
     * and mode is placed in the URI as given (convertTravelMode yields such strings). When the
     * package is missing it shows a hint toast instead.
     */
    public static void goToBaiduRoutPlanActivity(Context context,
                                                 LatLng source,
                                                 LatLng destination,
                                                 String name,
                                                 String mode) {
        if (destination == null) {
            return;
        }
        if (!isInstallByRead(AMapUtil.BAIDUMAP_NAME)) {
            Toast.makeText(
                    context,
                    context.getString(R.string.zebrax_download_baidumap),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        LatLng sourceCoordinate = CoodinateCovertor.bd_encrypt(source);
        LatLng desCoordinate = CoodinateCovertor.bd_encrypt(destination);
        StringBuilder builder = new StringBuilder("baidumap://map/direction?");
        try {
            if (sourceCoordinate == null) {
                builder.append("destination=")
                        .append("latlng:")
                        .append(desCoordinate.latitude)
                        .append(",")
                        .append(desCoordinate.longitude)
                        .append("|name:")
                        .append(Uri.encode(name))
                        .append("&mode=")
                        .append(mode);
            } else {
                builder.append("origin=")
                        .append(sourceCoordinate.latitude)
                        .append(",")
                        .append(sourceCoordinate.longitude)
                        .append("&destination=")
                        .append("latlng:")
                        .append(desCoordinate.latitude)
                        .append(",")
                        .append(desCoordinate.longitude)
                        .append("|name:")
                        .append(Uri.encode(name))
                        .append("&mode=")
                        .append(mode);
            }

            Intent intent = new Intent();
            intent.setData(Uri.parse(builder.toString()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.d("AMAP", e.getMessage());
        }
    }

    /**
     * 根据应用数据目录或包信息是否存在以及能否解析到对应 Intent，判断应用是否已安装
     */
    public static boolean isInstallByRead(String packageName) {
        boolean flag = false;
        File file = new File("/data/data/" + packageName);
        // Either the data directory or the package info is enough to pass the first test, but the
        // result is true only if an activity for the package also resolves.
        if (file.exists() || isPackageInstalled(packageName)) {
            Intent intent = new Intent();
            intent.setPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            flag = isIntentAvailable(GlobalUtil.getApplicationContext(), intent);
        }
        return flag;
    }

    /**
     * Any package that PackageManager knows counts as installed; NameNotFoundException is the only
     * way this returns false.
     */
    private static boolean isPackageInstalled(String packageName) {
        try {
            GlobalUtil.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when at least one activity matches with CATEGORY_DEFAULT. A null intent gives false
     * without touching PackageManager.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Maps the two install checks to the four enum combinations. Nothing is cached, so each call
     * queries PackageManager again.
     */
    public static InstallStatus checkInstallStatus() {
        boolean amapInstalled = isInstallByRead(AMapUtil.AUTONAVI_NAME);
        boolean baiduInstalled = isInstallByRead(AMapUtil.BAIDUMAP_NAME);
        if (amapInstalled && baiduInstalled) {
            return InstallStatus.MINIMAP_AND_BAIDU;
        } else if (amapInstalled && !baiduInstalled) {
            return InstallStatus.MIMIMAP_NO_BAIDU;
        } else if (!amapInstalled && baiduInstalled) {
            return InstallStatus.BAIDU_NO_MINIMAP;
        }
        return InstallStatus.NO_MINIMAP_AND_BAIDU;
    }

    /**
     * 把LatLng对象转化为LatLonPoint对象
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        // A null argument throws NullPointerException.
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * 把LatLonPoint对象转化为LatLon对象
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 把List<LatLonPoint>对象转化为 List<LatLon>对象
     */
    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        // Keeps the input order. A null list throws, and an empty list gives an empty result.
        ArrayList<LatLng> lineShapes = new ArrayList<LatLng>();
        for (LatLonPoint point : shapes) {
            LatLng latLngTemp = AMapUtil.convertToLatLng(point);
            lineShapes.add(latLngTemp);
        }
        return lineShapes;
    }

    /**
     * long类转换为String类型
     */
    public static String convertToTime(long time) {
        // A new formatter per call, because SimpleDateFormat is not thread-safe. It uses the
        // device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date(time));
    }

    /**
     * Chooses the unit and precision by size. 12,345 m gives "12公里" (truncated), 1,500 m gives
     * "1.5公里", and 175 m gives "150米". Exactly 1,000 m falls to the metre branch and gives
     * "1000米".
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter > 10000) // 10 km
        {
            int dis = lenMeter / 1000;
            return dis + "公里";
        }

        if (lenMeter > 1000) {
            float dis = (float) lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            return dstr + "公里";
        }

        if (lenMeter > 100) {
            // Rounds down to a multiple of 50: 249 gives 200.
            int dis = lenMeter / 50 * 50;
            return dis + "米";
        }

        // Rounds down to a multiple of 10. Values below 10, such as 5, come out as 0 and are shown
        // as "10米".
        int dis = lenMeter / 10 * 10;
        if (dis == 0) {
            dis = 10;
        }

        return dis + "米";
    }

    /**
     * 3,725 s gives "1小时2分钟" and 45 s gives "45秒". Exactly 3,600 s is not above 3,600, so it gives
     * "60分钟". Leftover seconds are dropped.
     */
    public static String getFriendlyTime(int second) {
        if (second > 3600) {
            int hour = second / 3600;
            int miniate = (second % 3600) / 60;
            return hour + "小时" + miniate + "分钟";
        }
        if (second >= 60) {
            int miniate = second / 60;
            return miniate + "分钟";
        }
        return second + "秒";
    }

    /**
     * Returns the number and the unit separately, with no hour unit. 7,200 s gives ["120", "分钟"]
     * and 30 s gives ["30", "秒"].
     */
    public static String[] getFriendlyTimeArray(int second) {
        String[] result = new String[2];
        if (second >= 60) {
            int miniate = second / 60;
            result[0] = miniate + "";
            result[1] = "分钟";
        } else {
            result[0] = second + "";
            result[1] = "秒";
        }
        return result;

    }

    /**
     * 将地图中心矩形与屏幕中心重合
     * 获取地图中心点
     */
    public static LatLng getMapCenterPoint(MapView mapView) {
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        // 获得手机屏幕的中间点
        int centerX = (int) (mapView.getX() + (right - left) / 2);
        int centerY = (int) (mapView.getY() + (bottom - top) / 2);
        // 将该屏幕中间点的坐标转为地图坐标系下点的坐标
        LatLng latLng = mapView.getMap().getProjection().fromScreenLocation(new Point(centerX,
                centerY));
        return latLng;
    }

    /**
     * Uses the centre of the rectangle at (pointX, pointY) of the given size. (100, 200, 50, 40)
     * gives screen point (125, 220), which the map projection turns into a coordinate.
     */
    public static LatLng getSpecifiedLocation(MapView mapView, int pointX, int pointY, int pointWidth, int pointHeight) {
        int left = pointX;
        int top = pointY;
        int right = pointX + pointWidth;
        int bottom = pointY + pointHeight;
        LogUtil.d("AMAP", "getSpecifiedLocation:" + left, top, right, bottom);
        LogUtil.d("AMAP", "getSpecifiedLocation:" + (int) mapView.getX(), (int) mapView.getY());
        // 获得手机屏幕的中间点
        int centerX = left + (right - left) / 2;
        int centerY = top + (bottom - top) / 2;
        // 将该屏幕中间点的坐标转为地图坐标系下点的坐标
        LatLng latLng = mapView.getMap().getProjection().fromScreenLocation(new Point(centerX,
                centerY));
        return latLng;
    }

    /**
     * Result of checkInstallStatus, one value for each combination of the AUTONAVI_NAME and
     * BAIDUMAP_NAME packages being present.
     */
    public enum InstallStatus {
        MINIMAP_AND_BAIDU, MIMIMAP_NO_BAIDU, BAIDU_NO_MINIMAP, NO_MINIMAP_AND_BAIDU
    }

    /**
     * 根据中心点经纬度和半径，获得正方形的LatlngBounds范围
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @param radius 米
     */
    public static LatLngBounds getBoundsByRadius(double latitude, double longitude, double radius) {
        // Degrees of latitude per metre is 360 / circumference, so a radius of 1,000 m gives about
        // 0.008985°. For longitude this is divided by cos(latitude): at 30° that gives about
        // 0.010375°, so the box is about 2 × radius on each side.
        Double latitudeDeltaTemp = 1 / (EARTH_CIRCUMFERENCE / 360);
        double centerLatitude = latitude;
        double centerlongitude = longitude;
        Double latitudeDelta = latitudeDeltaTemp * radius;
        Double latitudeLower = centerLatitude - latitudeDelta;
        Double latitudeUpper = centerLatitude + latitudeDelta;

        Double longitudeDeltaTemp = 1
                / ((EARTH_CIRCUMFERENCE / 360) * Math.cos(centerLatitude * (Math.PI / 180)));
        Double longitudeDelta = longitudeDeltaTemp * radius;
        Double longitudeLower = centerlongitude - longitudeDelta;
        Double longitudeUpper = centerlongitude + longitudeDelta;

        // 获得正方形的范围
        LatLngBounds bounds = new LatLngBounds(new LatLng(latitudeLower, longitudeLower),
                new LatLng(latitudeUpper, longitudeUpper));
        return bounds;
    }

    /**
     * 加载自定义地图样式，支持版本更新
     *
     * @param version  资产库中文件版本号
     */
    public static void loadCustomMap(Context context, AMap mAmap, int version) {
        // This preference file and key hold the asset version that was last copied.
        String filepath = "com.yunos.zebrax.zebraauto.amap";
        String key = "customeMapVersion";
        int lastVersion = PrefUtil.getIntInfoLocal(filepath, key);
        // A stored version above the requested one is refused. The same version with the copy
        // still present reuses the copy; anything else copies the asset again.
        if (lastVersion > version) {
            LogUtil.e("AMAP", "version can't been downgraded");
            return;
        }
        if (mAmap == null) {
            LogUtil.e("AMAP", "mAmap is null !");
            return;
        }

        File saveFile = new File(context.getFilesDir(), "style.data");
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        boolean copied = false;
        try {
            // Returning here still runs the finally block, which skips both streams because they
            // are still null.
            if (lastVersion == version && saveFile.exists()) {
                mAmap.setCustomMapStylePath(saveFile.getPath());
                mAmap.setMapCustomEnable(true);
                return;
            }
            // Copies the asset map/style.data into the app's files directory in 1 KB blocks,
            // overwriting any earlier copy.
            inputStream = context.getAssets().open("map/style.data");
            outputStream = new FileOutputStream(saveFile);
            byte[] buffer = new byte[1024];
            int byteCount;
            while ((byteCount = inputStream.read(buffer)) > 0) {
                //read all data from assets file,then output to the app files dir
                outputStream.write(buffer, 0, byteCount);
            }
            inputStream.close();
            outputStream.close();
            // Set only after the copy and both closes have completed. Any exception leaves it
            // false.
            copied = true;
        } catch (Exception e) {
            LogUtil.e("AMAP", e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    LogUtil.e("AMAP", e.getMessage());
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    LogUtil.e("AMAP", e.getMessage());
                }
            }
        }
        // The version is stored only after a successful copy, so a failed copy keeps the old
        // version and the next call tries again.
        if (copied && saveFile.exists()) {
            PrefUtil.setIntInfoLocal(filepath, key, version);
            mAmap.setCustomMapStylePath(saveFile.getPath());
            mAmap.setMapCustomEnable(true);
        }
    }

    /**
     * The input is longitude first: "120.1,30.2" gives LatLng(30.2, 120.1). A string without a
     * comma throws ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
     */
    public static LatLng convertFromString(String str) {
        String[] doubles = str.split(",");
        double longitude = Double.parseDouble(doubles[0]);
        double latitude = Double.parseDouble(doubles[1]);
        return new LatLng(latitude, longitude);
    }

    /**
     * 根据城市code判断是否为同一个城市
     * 110101 北京东城区
     * 110105 北京朝阳区
     */
    public static boolean sameCity(City currentCityInfo, City realTimeCityInfo) {
        // Only the first four characters of the codes are compared: 110101 and 110105 both give
        // "1101", so the result is true. A null code or one shorter than four characters throws.
        return currentCityInfo.getCode().substring(0, 4)
                .equals(realTimeCityInfo.getCode()
                        .substring(0, 4));
    }

    /**
     * app type 驾车  公共交通  步行 骑行
     * sdk type 0:汽车 1:公交 2:步行  3:骑行
     *
     * @param appType 自定义type
     * @return sdkType api 文档中定义的交通方式
     */
    public static String convertTravelMode(int appType) {
        // Any appType other than 0 to 3 falls back to "driving".
        String sdkType = "driving";
        switch (appType) {
            case 0:
                sdkType = "driving";
                break;
            case 1:
                sdkType = "transit";
                break;
            case 2:
                sdkType = "walking";
                break;
            case 3:
                sdkType = "riding";
                break;
            default:
                break;
        }
        return sdkType;
    }
}
