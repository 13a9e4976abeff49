/*
 * Sets up the analytics SDK once per process and sends page and custom events through its default
 * tracker. init collects device, key and package values into TrackConfig before calling initMan.
 * That order matters: initMan reads the app version, and setupTrackers reads the access key,
 * package and app name when it copies global properties onto the trackers. Each send wraps the
 * caller's properties with TrackProperties.buildProperties and catches all exceptions, so failures
 * are only logged.
 */
package cn.syroria.avsp.iovshare.track.wrapper;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.syroria.avsp.iovshare.track.internal.SwitchConfig;
import cn.syroria.avsp.iovshare.track.util.TrackConfig;
import cn.syroria.avsp.iovshare.utilssupport.IovLog;
import cn.syroria.avsp.iovshare.utilssupport.SecurityHelper;
import cn.syroria.avsp.iovshare.utilssupport.SystemUtil;

import com.alibaba.sdk.android.man.MANHitBuilders;
import com.alibaba.sdk.android.man.MANPageHitBuilder;
import com.alibaba.sdk.android.man.MANService;
import com.alibaba.sdk.android.man.MANServiceProvider;
import com.ut.device.UTDevice;
import com.ut.mini.UTAnalytics;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TrackServiceImpl {

    public TrackServiceImpl() {
    }

    public static TrackServiceImpl getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Set to true on the first init call and never reset, so a partly failed init cannot be
     * retried.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);

    public void init(Application application, Map<String, String> map) {
        // compareAndSet lets exactly one caller through, even with concurrent calls; every later
        // call returns at once.
        if (!initialized.compareAndSet(false, true)) {
            return;
        }
        SwitchConfig.getInstance().init(application);
        TrackConfig.getInstance().setImei(SystemUtil.getIMEI(application.getApplicationContext()));

        // Each following step has its own try, so one failure does not stop the later ones; a
        // missing value simply leaves TrackConfig unchanged.
        TrackConfig.getInstance().setSdkVersionName("1.0");
        try {
            String utdid = UTDevice.getUtdid(application);
            if (!TextUtils.isEmpty(utdid)) {
                TrackConfig.getInstance().setUtDID(utdid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            IovLog.e("TrackServiceWrapper", "getUtdid " + e.getMessage());
        }

        try {
            String gatewayKey = SecurityHelper.getAppKey(application, 0, "090c");
            if (!TextUtils.isEmpty(gatewayKey)) {
                TrackConfig.getInstance().setGatewayAppKey(gatewayKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            IovLog.e("TrackServiceWrapper", "getAppKey " + e.getMessage());
        }

        try {
            String pushAppKey = SecurityHelper.getValueFromSecurityGuard(
                    "090c",
                    "internal.emas.push.key",
                    application);
            if (!TextUtils.isEmpty(pushAppKey)) {
                TrackConfig.getInstance().setPushKey(pushAppKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            IovLog.e("TrackServiceWrapper", "getPushAppKey " + e.getMessage());
        }

        try {
            String appPackage = application.getPackageName();
            if (!TextUtils.isEmpty(appPackage)) {
                TrackConfig.getInstance().setPackageName(appPackage);
                PackageInfo packageInfo = application.getPackageManager()
                        .getPackageInfo(appPackage, 0);
                String versionName = packageInfo.versionName;
                if (!TextUtils.isEmpty(versionName)) {
                    TrackConfig.getInstance().setAppVersionName(versionName);
                }
                // A labelRes of 0 makes getString throw, so the app name is left unset; the
                // version name set above is kept.
                int label = packageInfo.applicationInfo.labelRes;
                String appName = application.getResources().getString(label);
                if (!TextUtils.isEmpty(appName)){
                    TrackConfig.getInstance().setAppName(appName);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            IovLog.e("TrackServiceWrapper", "packageInfo " + e.getMessage());
        }

        // Runs last because it depends on the app version, keys and names stored above.
        try {
            initMan(application, map);
        } catch (Exception e) {
            e.printStackTrace();
            IovLog.e("TrackServiceWrapper", "initManService " + e.getMessage());
        }
    }

    /**
     * Reads the public and internal keys and secrets, initialises MAN analytics with them and then
     * applies global properties to the trackers.
     */
    public final void initMan(Application application, Map<String, String> map){
        MANService manService = MANServiceProvider.getService();
        manService.getMANAnalytics().setAppVersion(TrackConfig.getInstance().getAppVersionName());
        String appKey = SecurityHelper.getValueFromSecurityGuard(
                "090c",
                "emas.key",
                application);
        String appSec = SecurityHelper.getValueFromSecurityGuard(
                "090c",
                "emas.sec",
                application);

        String internalAppKey = SecurityHelper.getValueFromSecurityGuard(
                "090c",
                "internal.emas.track.key",
                application);
        String internalAppSec = SecurityHelper.getValueFromSecurityGuard(
                "090c",
                "internal.emas.track.sec",
                application);
        // Without both internal credentials, MAN analytics is neither initialised nor given
        // trackers, yet init still counts as done.
        if (TextUtils.isEmpty(internalAppKey)) {
            IovLog.e("TrackServiceWrapper", "BUG: internalAppKey is null");
            return;
        }
        if (TextUtils.isEmpty(internalAppSec)) {
            IovLog.e("TrackServiceWrapper", "BUG: internalAppSec is null");
            return;
        }
        // Stored for setupTrackers, which uses it to look up the internal tracker.
        TrackConfig.getInstance().setTrackKey(internalAppKey);

        manService.getMANAnalytics().turnOffAutoPageTrack(); //关闭自动页面打点
        manService.getMANAnalytics().turnOffCrashReporter(); //关闭崩溃上报
        // Only a "channel" entry in the init map is used here; any other keys are ignored.
        if(map!= null && map.containsKey("channel")){
            manService.getMANAnalytics().setChannel(map.get("channel"));
        }

        // Missing public credentials fall back to the internal ones, so appKey may equal the track
        // key and the same tracker is configured twice with identical values.
        if(TextUtils.isEmpty(appKey)){
            appKey = internalAppKey;
        }

        if(TextUtils.isEmpty(appSec)){
            appSec = internalAppSec;
        }
        try{
            manService.getMANAnalytics().init(application, application.getApplicationContext(), appKey, appSec);
        }catch (Exception e){
            IovLog.e("TrackServiceWrapper", "getMANAnalytics().init error " + e.getMessage());
            e.printStackTrace();
        }
        // Runs even if the MAN init call above threw.
        setupTrackers(appKey);
    }

    /**
     * Copies the same global properties to three trackers: the one for the internal track key, the
     * one for appKey, and the default tracker.
     */
    public final void setupTrackers(String appKey){
        TrackProperties.getInstance().applyGlobalProperties(UTAnalytics.getInstance().getTrackerByAppkey(TrackConfig.getInstance().getTrackKey()));
        TrackProperties.getInstance().applyGlobalProperties(UTAnalytics.getInstance().getTrackerByAppkey(appKey));
        TrackProperties.getInstance().applyGlobalProperties(UTAnalytics.getInstance().getDefaultTracker());
    }

    public void turnOnDebug() {
        MANService manService = MANServiceProvider.getService();
        manService.getMANAnalytics().turnOnDebug();
    }

    public void sendPageEvent(final String page, final String referPage, final long duration, Map<String, String> properties) {
        try {
            MANService manService = MANServiceProvider.getService();
            MANPageHitBuilder builder = new MANPageHitBuilder(page);
            builder.setReferPage(referPage);
            builder.setDurationOnPage(duration);
            // Caller properties are merged with the global values, defaults, location and identity
            // fields before the hit is built.
            builder.setProperties(withCommonProperties(properties));
            manService.getMANAnalytics().getDefaultTracker().send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            IovLog.e("TrackServiceWrapper", "sendPageEvent " + e.getMessage());
        }
    }

    /**
     * Always passes ignoreFilter as true, so the SwitchConfig privacy filters are not applied to
     * events sent from here.
     */
    public final Map<String, String> withCommonProperties(Map<String, String> properties){
        return TrackProperties.getInstance().buildProperties(properties, true);
    }

    public void sendCustomEvent(final String page, final String event, final long duration, Map<String, String> properties) {
        try {
            MANService manService = MANServiceProvider.getService();
            MANHitBuilders.MANCustomHitBuilder builder = new MANHitBuilders.MANCustomHitBuilder(event);
            builder.setEventPage(page);
            builder.setDurationOnEvent(duration);
            builder.setProperties(withCommonProperties(properties));
            manService.getMANAnalytics().getDefaultTracker().send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            IovLog.e("TrackServiceWrapper", "sendCustomEvent " + e.getMessage());
        }
    }

    private static class InstanceHolder {
        public static final TrackServiceImpl INSTANCE = new TrackServiceImpl();

        public static TrackServiceImpl get() {
            return INSTANCE;
        }
    }
}
