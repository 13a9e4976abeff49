/*
 * Application class that sets up process-wide state and SDKs at startup. onCreate wraps its body
 * in an AspectJ join point, so DebugLogAspect runs it through ZXQApplication$AjcClosure1 and
 * onCreate_aroundBody0. That body publishes the instance in static fields. In the main process it
 * also registers the activity callbacks, starts routing, the ObjectBox store and, in QA builds,
 * CrashHandler on an IO thread, and calls initModels for the SDKs. The static getters and the
 * lifecycle callbacks return state that exists only after this body has run.
 */
package org.calderel.teleri;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.security.rp.RPSDK;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.initialize.IInitializeComponent;
import com.cyderen.sdk.authoritymanager.BMAuthorizationManagerSDK;
import com.cyderen.sdk.blekey.BleKeyManager;
import com.cyderen.sdk.blekey.IDateTrack;
import com.cyderen.sdk.flow.BMFlowManager;
import com.cyderen.sdk.bmbanmaindex.BMBanmaIndexSDK;
import com.cyderen.sdk.core.BMSdkConfig;

import io.objectbox.BoxStore;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.aop.DebugLogAspect;
import org.calderel.teleri.core.datarecord.IDataRecordBuilder;
import org.calderel.teleri.core.datarecord.IDataRecordManager;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.CrashUtils;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.core.utils.Toast;
import org.calderel.teleri.executor.base.ZXQConfig;
import org.calderel.teleri.journeyarrange.MyObjectBox;
import org.calderel.teleri.login.tblogin.TbLoginManager;
import org.calderel.teleri.msg.Message;
import org.calderel.teleri.push.Push;
import org.calderel.teleri.secure.utils.SecurityBox;
import org.calderel.teleri.service.DownloadService;
import org.calderel.teleri.ui.FrameworkUIKt;
import org.calderel.teleri.ui.utils.UIUtils;
import org.calderel.teleri.ui.utils.glide.ImageLoad;
import org.calderel.teleri.utils.ZXQUtils;

public class ZXQApplication extends Application {

    /**
     * Built once in ajc$preClinit and reused by every onCreate call.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * Assigned in onCreate_aroundBody0; null until then.
     */
    public static Context mContext;
    public static ZXQApplication mInstance;
    public static ZXQConfig zxqConfig;
    /**
     * Set only through setDownloadIBinder; both getters return null before that.
     */
    public static DownloadService.DownloadIBinder downloadIBinder;

    static {
        // Runs in the static initializer, so ajc$tjp_0 exists before onCreate can build its join
        // point.
        ajc$preClinit();
    }

    // Join point of onCreate, handed to DebugLogAspect
    public static void ajc$preClinit() {
        Factory factory = new Factory("ZXQApplication.java", ZXQApplication.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "org.calderel.teleri.ZXQApplication", "", "", "", "void"), 136);
    }

    public static ZXQConfig getConfig(){
        return zxqConfig;
    }
    /** 旧版软件升级界面取下载服务的入口（即 getDownloadIBinder） */
    public static DownloadService.DownloadIBinder getDownloadService() {
        return getDownloadIBinder();
    }

    public static DownloadService.DownloadIBinder getDownloadIBinder() {
        return downloadIBinder;
    }

    public static void setDownloadIBinder(DownloadService.DownloadIBinder downBind) {
        downloadIBinder = downBind;
    }

    /**
     * Last address passed to recordAddress. null and -1 mean none yet, so the first valid report
     * always counts as a change.
     */
    public String localAddr = null;
    public int localPort = -1;
    /**
     * Number of started minus stopped activities, kept by activityLifecycleCallbacks.
     */
    public int activityAount = 0;
    /**
     * Built on an IO thread after onCreate returns, so getBoxStore can return null early in
     * startup.
     */
    public BoxStore boxStore;

    public static Context getContext() {
        return mContext;
    }

    public static ZXQApplication getInstance() {
        return mInstance;
    }

    // Body of onCreate, run by DebugLogAspect through ZXQApplication$AjcClosure1
    public static final void onCreate_aroundBody0(ZXQApplication app, JoinPoint point) {
        // A static method cannot call super, so it goes through super$onCreate to run
        // Application.onCreate.
        app.super$onCreate();
        Log.w("zxq", "ZXQApplication onCreate version=2.3.17 versionCode=2317");
        // Sets the API environment before the SDK setup below, including BMSdkConfig.create in
        // initModels.
        AppConfig.switchApiEnv("P");
        mContext = app;
        mInstance = app;
        ContextPool.init(app);
        zxqConfig = new ZXQConfig();
        Log.w("zxq", "fftest procName=" + PackageUtil.getProcessName(app) + " pid=" + android.os.Process.myPid());
        // Only the main process gets callbacks, routing, storage and SDKs; other processes get the
        // context fields, config and push setup.
        if (PackageUtil.isMainProcess(app)) {
            app.registerActivityLifecycleCallbacks(app.activityLifecycleCallbacks);
            if (BMSdkConfig.isQA()) {
                ARouter.openLog();
                ARouter.openDebug();
                LogUtils.setDebug(true);
                // In QA builds, WebView debugging is turned on only for API levels below 28.
                if (Build.VERSION.SDK_INT < 28) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            } else {
                LogUtils.setDebug(false);
            }
            // ARouter, the ObjectBox store and the QA crash handler are set up off the main thread
            // and may finish after onCreate returns.
            ThreadUtils.runOnIoThread(() -> {
                ARouter.init(app);
                app.boxStore = MyObjectBox.builder().androidContext(app).build();
                if (BMSdkConfig.isQA()){
                    CrashHandler crashHandler = CrashHandler.getInstance();
                    crashHandler.init(app.getApplicationContext());
                }
            });
            TbLoginManager.asyncInit(app);
            app.initModels();
            RPSDK.initialize(app);
        }
        // Push configuration runs in every process, including non-main ones.
        ThreadUtils.runOnIoThread(() -> Push.setConfig());
    }

    @Override
    public void onCreate() {
        try {
            // Join point with this instance as target; the state array gives the closure the
            // instance and the join point.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
            DebugLogAspect aspect = DebugLogAspect.aspectOf();
            Object[] state = {this, point};
            aspect.logAndExecute(new ZXQApplication$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ lets any Throwable leave onCreate without onCreate declaring it.
            throw rethrow$(throwable);
        }
    }

    /**
     * BMSdkConfig.create must come before BMBanmaIndexSDK and BMAuthorizationManagerSDK, because
     * both take BMSdkConfig.apiEnv().
     */
    public final void initModels() {
        FrameworkUIKt.init();
        Framework.injectSecurityBox(new SecurityBox());
        Message.onInit();
        BMSdkConfig.Builder builder = new BMSdkConfig.Builder(this, false);
        builder.setZxqKey("YOUR_ZXQ_KEY");
        builder.setAppKey("YOUR_APP_KEY").setAuthCode("YOUR_AUTH_CODE");
        // The listener also receives the remote address and port, but only the local pair is
        // recorded.
        builder.setOnIpAddressListener((localAddr, localPort, remoteAddr, remotePort) -> {
            recordAddress(localAddr, localPort);
        });
        BMSdkConfig.create(builder);
        BMBanmaIndexSDK.init(BMSdkConfig.apiEnv(), false);
        BMAuthorizationManagerSDK.init(BMSdkConfig.apiEnv(), false);
        ThreadUtils.runOnIoThread(() -> {
            // A nonzero return code from initialize is logged, and so is a SecException.
            int riskResult = 0;
            // riskResult stays 0 when initialize throws, so a SecException is logged only by the
            // catch block.
            IInitializeComponent sgManager = SecurityGuardManager.getInitializer();
            try {
                riskResult = sgManager.initialize(getApplicationContext());
            } catch (SecException e) {
                Log.e("fff", "init security sdk failure.", e);
            }
            if (riskResult != 0) {
                LogUtils.e("fff", "init security sdk failure.");
            }
            // Data record setup runs on the same IO task, after the security SDK attempt.
            Framework.getDataRecord().init(getApplicationContext());
        });
        if (BMSdkConfig.isQA()) {
            // The BLE key SDK's debug flag follows whether this is a QA build.
            BleKeyManager.initSdk(true);
        } else {
            BleKeyManager.initSdk(false);
        }
        // the Me tab's data-flow card asks the flow SDK, which must be set up first
        BMFlowManager.bindService().initSdk(BMSdkConfig.isQA());
        // Forwards BLE key SDK tracking to the data record manager: page entry and exit map to
        // enterPage and leavePage, clicks to ctrlClicked, and events to commitEvent.
        BleKeyManager.injectTrack(new IDateTrack() {
            @Override
            public void enterPage(String pageName, Map<String, String> pageParams) {
                Framework.getDataRecord().enterPage(pageName, pageParams);
            }

            @Override
            public void leavePage(String pageName, Map<String, String> pageParams) {
                Framework.getDataRecord().leavePage(pageName, pageParams);
            }

            @Override
            public void click(String pageName, String eventName, Map<String, String> pageParams) {
                Framework.getDataRecord().ctrlClicked(pageName, eventName, pageParams);
            }

            @Override
            public void event(String pageName, String eventName, Map<String, String> pageParams) {
                Framework.getDataRecord().commitEvent(pageName, eventName, pageParams);
            }
        });
    }

    /**
     * Ignores a null address or a port of 0 or below. When either value differs from the stored
     * pair, it saves the new pair and commits a "port" event (value "portnum") and an "ipaddress"
     * event (value "ipaddressname"), both with an empty page name. Example: reporting the same
     * address and port 5000 twice commits on the first call only.
     */
    public final void recordAddress(String localAddress, int port) {
        if (localAddress == null || port <= 0) {
            return;
        }
        if (!localAddress.equals(localAddr) || port != localPort) {
            localAddr = localAddress;
            localPort = port;
            IDataRecordManager dataRecord = Framework.getDataRecord();
            IDataRecordBuilder builder = Framework.getDataRecord().buildManager();
            builder.value("portnum", String.valueOf(localPort));
            dataRecord.commitEvent("", "port", builder.build());
            dataRecord = Framework.getDataRecord();
            builder = Framework.getDataRecord().buildManager();
            builder.value("ipaddressname", localAddr);
            dataRecord.commitEvent("", "ipaddress", builder.build());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees cached images when the system reports low memory.
        ImageLoad.clearMemory(this);
    }

    /**
     * Sends the device id to crash reporting, both as a device id and as the user id, and to the
     * data record manager.
     */
    public void initDeviceID(){
        String device = Device.getId();
        CrashUtils.getInstance().AddDeviceId(device);
        CrashUtils.getInstance().setUserId(device);
        LoggerUtils.d("mDeviceID=" + device);
        Framework.getDataRecord().setDeviceId(device);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (config == null) {
            config = new Configuration();
        }
        // Resets the shared config to defaults on every call and applies it, so returned resources
        // use default values such as font scale 1 instead of the user's setting.
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onTerminate() {
        // Stops the location updates that onActivityResumed starts.
        ZXQUtils.unregistLocation();
        super.onTerminate();
    }

    public BoxStore getBoxStore(){
        return boxStore;
    }

    public ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counts started activities; onActivityStopped counts back down.
            activityAount++;
            Log.d("zxqddd", "activity start, count = " + activityAount);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Network location updates (stopped in onTerminate) start once the location permission
            // is held, also after the user grants it on a screen that asks for it.
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                ZXQUtils.updateLocation(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityAount--;
            Log.d("zxqddd", "activity stop, count = " + activityAount);
            // Only when the last started activity stops and UIUtils reports the app in the
            // background is the toast shown.
            if(activityAount == 0) {
                if (UIUtils.isBackground()) {
                    Toast.show("车友助手已经转入后台运行！");
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Created on the first getResources call and shared by all later calls.
     */
    public static Configuration config = null;

    // Throws any Throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static onCreate_aroundBody0 run Application.onCreate.
     */
    private void super$onCreate() {
        super.onCreate();
    }
}
