/*
 * Holds the static logic behind the discovery service grid. vehicleCompact trims a service list in
 * place using flags from the vehicle function map, then positions or drops the entry titled 全部;
 * isRecommendCardShow reads one more flag from the same map. onGridItemClick turns a tapped
 * entry's landing page into a navigation (an in-app route, the carpool SDK screen, the
 * all-services activity or a web page) and then records the click.
 */
package org.calderel.teleri.discovery;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyderen.sdk.core.BMSdkConfig;
import com.yunos.zebrax.zebracarpoolsdk.CarpoolManager;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.calderel.teleri.R;
import org.calderel.teleri.arouter.utils.ARouterUtilKt;
import org.calderel.teleri.bean.DiscoveryServiceBean;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.insurance.route.InsuranceHandler;
import org.calderel.teleri.login.CarpoolTokenLoad;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UserRelationManager;
import org.calderel.teleri.utils.IntentUtil;
import org.calderel.teleri.utils.VehicleFunctionUtils;

public class DiscoveryHelper {

    /**
     * 设置车型专属
     */
    public static void vehicleCompact(List<DiscoveryServiceBean> data) {

        // Each entry type is tied to one flag in the function map, unboxed directly as a boolean;
        // a false flag removes every entry whose landing page matches that type.
        VehicleFunctionBean vehicleFunctionInfo = VehicleFunctionUtils.getSingleVehicleFuncationInstance();
        boolean supported = (boolean) vehicleFunctionInfo.getFunctionMap().get("6-2-3-0-0");
        LogUtils.d("DiscoveryHelper", "充电适配code=" + supported);
        //非普通用户且车型不支持充电时移除充电入口
        if (!UserRelationManager.isUserNormal() && !supported) {
            for (Iterator<DiscoveryServiceBean> iterator = data.iterator(); iterator.hasNext(); ) {
                DiscoveryServiceBean bean = iterator.next();
                if (bean != null && "zxq://charge".equals(bean.getLandingPage())) {
                    iterator.remove();
                }
            }
        }

        // Unlike the charge check, the insurance, carpool and journey removals apply to every
        // user, not only to non-normal users.
        supported = (boolean) vehicleFunctionInfo.getFunctionMap().get("6-2-5-0-0");
        LogUtils.d("DiscoveryHelper", "保险适配code=" + supported);
        if (!supported) {
            for (Iterator<DiscoveryServiceBean> iterator = data.iterator(); iterator.hasNext(); ) {
                DiscoveryServiceBean bean = iterator.next();
                if (bean != null && "zxq://insurance".equals(bean.getLandingPage())) {
                    iterator.remove();
                }
            }
        }

        supported = (boolean) vehicleFunctionInfo.getFunctionMap().get("6-2-9-0-0");
        LogUtils.d("DiscoveryHelper", "顺风车适配code=" + supported);
        if (!supported) {
            for (Iterator<DiscoveryServiceBean> iterator = data.iterator(); iterator.hasNext(); ) {
                DiscoveryServiceBean bean = iterator.next();
                if (bean != null && "zxq://carpool".equals(bean.getLandingPage())) {
                    iterator.remove();
                }
            }
        }

        supported = (boolean) vehicleFunctionInfo.getFunctionMap().get("9-2-0-0-0");
        LogUtils.d("DiscoveryHelper", "旅途、自驾游适配code=" + supported);
        if (!supported) {
            for (Iterator<DiscoveryServiceBean> iterator = data.iterator(); iterator.hasNext(); ) {
                DiscoveryServiceBean bean = iterator.next();
                if (bean != null && "zxq://journey".equals(bean.getLandingPage())) {
                    iterator.remove();
                }
            }
        }

        // The size test runs after the removals above. With more than 16 entries, the first entry
        // titled 全部 is swapped into index 15, the sixteenth cell; with 20 entries and 全部 at index
        // 19, the entries at 15 and 19 trade places. If none is found the order is kept.
        if (data.size() > 16) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                DiscoveryServiceBean bean = data.get(i);
                if (bean != null && !TextUtils.isEmpty(bean.getContentTitle()) && "全部".equals(bean.getContentTitle())) {
                    Collections.swap(data, i, 15);
                    break;
                }
            }
        } else {
            // With 16 or fewer entries the 全部 entry is removed along with null or untitled
            // entries; exactly 16 entries after filtering falls into this branch.
            for (Iterator<DiscoveryServiceBean> iterator = data.iterator(); iterator.hasNext(); ) {
                DiscoveryServiceBean bean = iterator.next();
                if (bean == null || TextUtils.isEmpty(bean.getContentTitle()) || "全部".equals(bean.getContentTitle())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns the flag stored under 6-3-0-0-0 in the vehicle function map, logging it first.
     */
    public static boolean isRecommendCardShow() {
        VehicleFunctionBean vehicleFunctionInfo = VehicleFunctionUtils.getSingleVehicleFuncationInstance();
        boolean supported = (boolean) vehicleFunctionInfo.getFunctionMap().get("6-3-0-0-0");
        LoggerUtils.d("discovery", "优选推荐code=" + supported);
        return supported;
    }

    public static void onGridItemClick(Context context, DiscoveryServiceBean bean, List<DiscoveryServiceBean> data) {
        if (context == null) {
            return;
        }
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        String url = bean.getLandingPage();
        LoggerUtils.d("discovery", "landingPage=" + url);
        // A null landing page is switched on as an empty string, since switching on a null String
        // throws NullPointerException; it then reaches the default case and is not a network URL.
        switch (url == null ? "" : url) {
            case "zxq://all":
                Intent intent = new Intent(context, DiscoveryAllServiceActivity.class);
                if (data != null) {
                    intent.putExtra("data", (Serializable) data);
                }
                context.startActivity(intent);
                break;
            case "zxq://maintain":
                ARouter.getInstance().build("/maintain/index")
                        .navigation();
                break;
            case "zxq://charge":
                ARouter.getInstance().build("/charge/ChargingScanGuideActivity")
                        .navigation();
                // The charge case also records a scan click against the discover page, separate
                // from the item-type record at the end.
                Framework.getDataRecord().ctrlClicked("scan", "discover");
                break;
            case "zxq://insurance":
                InsuranceHandler.execute();
                break;
            case "zxq://carpool":
                // The carpool SDK is initialized on every tap with the application context, the
                // token loader and this config map, which gains a debug log level when
                // BMSdkConfig.isQA() is true, before its main screen opens.
                Map<String, String> configInfo = new HashMap<>();
                configInfo.put("channel", "zebra");
                configInfo.put("clientType", "ZEBRA_APP");
                configInfo.put("env", "P");
                if (BMSdkConfig.isQA()) {
                    configInfo.put("loglevel", "debug");
                }
                CarpoolManager.getInstance().init((Application) ContextPool.getApplication(), CarpoolTokenLoad.getInstance(), configInfo);
                CarpoolManager.getInstance().showMainActivity(context);
                break;
            case "zxq://journey":
                ARouter.getInstance().build("/journey/index")
                        .navigation();
                break;
            case "zxq://feedback":
                ARouter.getInstance().build("/feedback/index")
                        .navigation();
                break;
            case "zxq://bbs":
                String text = context.getString(R.string.banma_bbs);
                // The forum case passes the localized forum title and the entry's content detail
                // to the Kotlin jump helper.
                ARouterUtilKt.jump2bbsFromDiscovery(text, bean.getContentDetail());
                break;
            case "zxq://mall":
                ARouter.getInstance().build("/mall/index")
                        .navigation();
                break;
            case "zxq://road_help":
                ARouter.getInstance().build("/roadhelp/index")
                        .withString("url", AppConfig.URL_H5_ROADHELP)
                        .withString("title", "道路救援")
                        .navigation();
                break;
            default:
                // Any other landing page opens in the web activity only if URLUtil counts it as an
                // http or https URL; otherwise only the click record below happens.
                if (URLUtil.isNetworkUrl(url)) {
                    IntentUtil.startWebActivity(context, url);
                }
                break;
        }
        // Runs after every case, including unmatched landing pages, and only for entries with an
        // item type, which the builder attaches to a discovery icon click record.
        if (!TextUtils.isEmpty(bean.getItemType())) {
            IDataRecordManager manager = Framework.getDataRecord();
            IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
            builder.type(bean.getItemType());
            manager.ctrlClicked("discovery", "icon", builder.build());
        }
    }
}
