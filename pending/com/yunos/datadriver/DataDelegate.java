/*
 * Provides a process-wide analytics front end that checks its arguments and init state, then
 * forwards each call by name to a plugin object on a background thread through
 * PluginAgent.postMethodCall. The three-argument init must succeed first: it validates the context
 * and app key, requires API level 19 or higher, loads SecurityConfig, records appKey and the
 * application context, starts the plugin agent, posts the plugin's own init and sets inited.
 * Event, login, device-ID and sendEvent calls log a warning and return while inited is false.
 * Event methods replace an empty module name with the host package name and add app metadata keys
 * to the caller's map before posting.
 */
package com.yunos.datadriver;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.yunos.datadriver.helper.LogDebug;
import com.yunos.datadriver.helper.LogRelease;
import com.yunos.datadriver.security.SecurityConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton subclass of PluginAgent; the three getters at the end tell the base class which plugin
 * to load and which class in it receives every forwarded call.
 */
public final class DataDelegate extends PluginAgent {

    /**
     * Volatile so that other threads reading it in getInstance see a fully constructed object.
     */
    public static volatile DataDelegate instance = null;

    /**
     * Set only by a successful three-argument init or by initPlugin, and it gates nearly every
     * public call.
     */
    public boolean inited = false;
    public String appKey;
    /**
     * Read only inside the three-argument init, where it is boxed and passed to the plugin, so
     * setDebug has an effect only if it is called before init.
     */
    public boolean debug;

    public static DataDelegate getInstance() {
        // The first check skips the class lock once the instance exists; the second check, inside
        // the lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (DataDelegate.class) {
                if (instance == null) {
                    instance = new DataDelegate();
                }
            }
        }
        return instance;
    }

    /**
     * 设置调试模式
     *
     * @param pDebug true ： 开启调试模式
     */
    public void setDebug(boolean pDebug) {
        this.debug = pDebug;
    }

    /**
     * 初始化类库
     *
     * @param application Application对象
     * @param pAppKey     应用的AppKey
     * @param pPlatForm   统计渠道
     */
    public synchronized boolean init(Context application, String pAppKey, String pPlatForm) {
        LogRelease.i("jar_DataAgent", "system sdk version = " + Build.VERSION.SDK_INT);
        // Returns false with no side effects for a null context or a null or empty app key,
        // because TextUtils.isEmpty treats null as empty.
        if ((application == null) || (TextUtils.isEmpty(pAppKey))) {
            return false;
        }
        // Rejects API levels below 19 before anything is stored, so inited stays false and later
        // calls are dropped.
        if (Build.VERSION.SDK_INT < 19) {
            LogRelease.e("jar_DataAgent", " doesn't support api level lower than 19, current sdk version: " + Build.VERSION.SDK_INT);
            return false;
        }
        Context context = application.getApplicationContext();
        if (context == null) {
            return false;
        }
        // SecurityConfig is initialized with the caller's context, then turned into a map that is
        // passed to the plugin as an init argument.
        SecurityConfig.getInstance().init(application);
        Map<String, String> mapSecurityConfig = SecurityConfig.getInstance().toMap();
        this.appKey = pAppKey;
        // Stores the application context obtained above; every later package name, label and
        // version lookup uses it.
        this.context = context;
        // Must run before postMethodCall, because it creates the handler that postMethodCall sends
        // to; repeated calls return early.
        initPluginAgent(context);
        LogDebug.d("jar_DataAgent", "init === ");
        // The Class array goes with the name to ReflectUtil.invoke on the handler thread, so it
        // has to match the plugin's init signature; debug is boxed here for a boolean parameter.
        postMethodCall("init", new Class[]{Context.class, String.class, String.class, HashMap.class, boolean.class}, new Object[]{application, pAppKey, pPlatForm, mapSecurityConfig, Boolean.valueOf(this.debug)});
        // inited becomes true only after the init call is queued, so every call accepted later is
        // queued behind it on the same thread.
        inited = true;
        return true;
    }

    /**
     * 初始化类库
     *
     * @param pContext  Application对象
     * @param pAppKey   应用的AppKey
     * @param pPlatForm 统计渠道
     */
    public synchronized boolean init(Context pContext, String pAppKey, String pPlatForm, String pMessageSource) {
        // Uses the same null and empty checks as the other overload, but makes no API-level check,
        // loads no SecurityConfig, does not call initPluginAgent and does not change inited, so it
        // needs a handler that was already created.
        if ((pContext == null) || (TextUtils.isEmpty(pAppKey))) {
            return false;
        }
        Context context = pContext.getApplicationContext();
        if (context == null) {
            return false;
        }

        this.context = context; //这里无条件同步一下
        LogDebug.d("jar_DataAgent", "init === ");
        // Targets a plugin init that takes a Context and three Strings, which is a different
        // signature from the one the other overload posts.
        postMethodCall("init", new Class[]{Context.class, String.class, String.class, String.class},
                new Object[]{pContext, pAppKey, pPlatForm, pMessageSource});

        return true;
    }


    public synchronized void initPlugin(Context pContext, HashMap<String, String> pPara) {
        // Returns at once when inited is already true, whether the three-argument init or an
        // earlier initPlugin set it.
        if (inited) {
            return;
        }
        Context context = pContext.getApplicationContext();
        if (context == null) {
            return;
        }
        this.context = context;
        initPluginAgent(context);
        postMethodCall("initPlugin", new Class[]{Context.class, HashMap.class}, new Object[]{pContext, pPara});
        inited = true;
    }

    /**
     * 设置token
     */
    public synchronized void setToken(String pToken) {
        // Returns silently, with no warning, before init; initPluginAgent here does nothing once
        // the agent is set up.
        if (!inited) {
            return;
        }
        initPluginAgent(context);
        postMethodCall("setToken", new Class[]{Context.class, String.class}, new Object[]{context, pToken});
    }

    /**
     * 进入页面时候调用
     *
     * @param pPageName 页面名称
     */
    public void enterPage(String pPageName, Map<String, String> pProperty) {

        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call enterPage because that sdk isn't inited");
            return;
        }

        // The null first argument selects the three-argument overload, which replaces null with
        // the package name; the inited check there repeats this one.
        enterPage(null, pPageName, pProperty);
    }

    /**
     * 离开页面时候调用
     *
     * @param pPageName 页面名称
     */
    public void leavePage(String pPageName, Map<String, String> pProperty) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call leavePage because that sdk isn't inited");
            return;
        }
        leavePage(null, pPageName, pProperty);
    }

    public void itemSelected(String pEvent, String pPageName, Integer pIndex, Map<String, String> pProperty) {

        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call itemSelected because that sdk isn't inited");
            return;
        }
        // Delegates with a null module name, so the selection is recorded under the host package
        // name.
        itemSelected(null, pEvent, pPageName, pIndex, pProperty);
    }

    public void ctrlClicked(String pControl, String pEvent, Map<String, String> pProperty) {

        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call ctrlClicked because that sdk isn't inited");
            return;
        }
        // Resolves to the four-argument overload, because the leading null fits its String module
        // parameter.
        ctrlClicked(null, pControl, pEvent, pProperty);
    }

    /**
     * 进入到View时候调用
     *
     * @param pViewName 页面名称
     * @param pControl  View控件的id
     * @param pProperty 描述信息
     */

    public void enterView(String pViewName, String pControl, Map<String, String> pProperty) {

        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call enterView because that sdk isn't inited");
            return;
        }
        enterView(null, pViewName, pControl, pProperty);
    }

    /**
     * 离开View时候调用
     *
     * @param pViewName 页面名称
     * @param pControl  View控件的id
     * @param pProperty 描述信息
     */
    public void leaveView(String pViewName, String pControl, Map<String, String> pProperty) {

        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call leaveView because that sdk isn't inited");
            return;
        }
        leaveView(null, pViewName, pControl, pProperty);
    }

    /**
     * @param pControl ID
     * @param pEvent   发生的的事件
     * @param pAttr    一些简单描述
     */
    public void commitEvent(String pControl, String pEvent, Map<String, String> pAttr) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call commitEvent because that sdk isn't inited");
            return;
        }
        commitEvent(null, pControl, pEvent, pAttr);
    }


    public void ctrlClicked(String pModuleName, String pControl, String pEvent, Map<String, String> pAttr) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call ctrlClicked because that sdk isn't inited");
            return;
        }
        // Example: with a null or empty module name and a host package named x, the plugin
        // receives x as the first argument; a non-empty name passes through unchanged.
        String tmp = TextUtils.isEmpty(pModuleName) ? this.context.getPackageName() : pModuleName;
        // Writes five metadata keys into the caller's map before posting, so the map must be
        // mutable and the caller sees the added keys; the same map object is then read on the
        // handler thread.
        addCommonParams(pAttr);
        postMethodCall("ctrlClicked", new Class[]{String.class, String.class, String.class, Map.class},
                new Object[]{tmp, pControl, pEvent, pAttr});
    }

    public void enterPage(String pModuleName, String pPageName, Map<String, String> pProperty) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call enterPage because that sdk isn't inited");
            return;
        }
        String tmp = TextUtils.isEmpty(pModuleName) ? this.context.getPackageName() : pModuleName;
        addCommonParams(pProperty);
        postMethodCall("enterPage", new Class[]{String.class, String.class, Map.class},
                new Object[]{tmp, pPageName, pProperty});
    }

    public void enterView(String pModuleName, String pViewName, String pControl, Map<String, String> pProperty) {

        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call enterView because that sdk isn't inited");
            return;
        }
        String tmp = TextUtils.isEmpty(pModuleName) ? this.context.getPackageName() : pModuleName;
        addCommonParams(pProperty);
        postMethodCall("enterView", new Class[]{String.class, String.class, String.class, Map.class},
                new Object[]{tmp, pViewName, pControl, pProperty});
    }

    public void leavePage(String pEvent, String pPageName, Map<String, String> pProperty) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call leavePage because that sdk isn't inited");
            return;
        }
        // Here the first parameter, named pEvent, fills the module-name slot and falls back to the
        // package name when it is empty.
        String tmp = TextUtils.isEmpty(pEvent) ? this.context.getPackageName() : pEvent;
        addCommonParams(pProperty);
        postMethodCall("leavePage", new Class[]{String.class, String.class, Map.class},
                new Object[]{tmp, pPageName, pProperty});
    }

    public void leaveView(String pModuleName, String pViewName, String pControl, Map<String, String> pProperty) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call leaveView because that sdk isn't inited");
            return;
        }
        String tmp = TextUtils.isEmpty(pModuleName) ? this.context.getPackageName() : pModuleName;
        addCommonParams(pProperty);
        postMethodCall("leaveView", new Class[]{String.class, String.class, String.class, Map.class},
                new Object[]{tmp, pViewName, pControl, pProperty});
    }

    public void itemSelected(String pModuleName, String pEvent, String pPageName, Integer pIndex, Map<String, String> pProperty) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call itemSelected because that sdk isn't inited");
            return;
        }
        String tmp = TextUtils.isEmpty(pModuleName) ? this.context.getPackageName() : pModuleName;
        addCommonParams(pProperty);
        // The index type is declared as Integer.class rather than int.class, so the value reaches
        // the plugin boxed and may be null.
        postMethodCall("itemSelected", new Class[]{String.class, String.class, String.class, Integer.class, Map.class},
                new Object[]{tmp, pEvent, pPageName, pIndex, pProperty});
    }

    public void commitEvent(String pModuleName, String pControl, String pEvent, Map<String, String> pAttr) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call commitEvent because that sdk isn't inited");
            return;
        }
        String tmp = TextUtils.isEmpty(pModuleName) ? this.context.getPackageName() : pModuleName;
        addCommonParams(pAttr);
        postMethodCall("commitEvent", new Class[]{String.class, String.class, String.class, Map.class},
                new Object[]{tmp, pControl, pEvent, pAttr});
    }

    private void addCommonParams(Map<String, String> pAttr) {
        // Overwrites any existing entries with these keys: _ak gets the stored app key, _at the
        // app label, _av the version name, _pn the package name and _avc the version code as a
        // string.
        pAttr.put("_ak", this.appKey);
        pAttr.put("_at", getAppLabel());
        pAttr.put("_av", getAppVersionName());
        pAttr.put("_pn", context.getPackageName());
        pAttr.put("_avc", getAppVersionCode());
    }

    private String getAppLabel() {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // Asks the package manager for this application's label; toString turns the CharSequence
        // into a plain String without any styling.
        CharSequence applicationName = context.getPackageManager().getApplicationLabel(appInfo);
        return applicationName.toString();
    }

    public String getAppVersionCode() {
        // Starts as the empty string, which is what is returned if the package lookup throws; for
        // example, a versionCode of 42 yields "42".
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = Integer.toString(pi.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 获取app的VersionName
     */
    public String getAppVersionName() {
        // Returns the empty string if the lookup throws, otherwise versionName as declared, which
        // can be null when the package sets none.
        String version = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 设置设备ID
     *
     * @param pDeviceId 设备ID
     */
    public void setDeviceId(String pDeviceId) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call setDeviceId because that sdk isn't inited");
            return;
        }
        // Posts the ID as given, with no module name, unlike the login calls.
        postMethodCall("setDeviceId", new Class[]{String.class}, new Object[]{pDeviceId});
    }

    /**
     * 设置登录用户的名称
     *
     * @param pUserName 用户名
     */
    public void setLoginUserName(String pUserName) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call setLoginUserName because that sdk isn't inited");
            return;
        }
        setLoginUserName(null, pUserName);
    }

    /**
     * 设置登录用户的名称
     *
     * @param pModuleName 模块名称
     * @param pUserName   用户名
     */
    public void setLoginUserName(String pModuleName, String pUserName) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call setLoginUserName because that sdk isn't inited");
            return;
        }
        // Login name and ID calls default the module the same way the event methods do, but they
        // add no common metadata.
        String tmp = TextUtils.isEmpty(pModuleName) ? this.context.getPackageName() : pModuleName;
        postMethodCall("setLoginUserName", new Class[]{String.class, String.class}, new Object[]{tmp, pUserName});
    }

    /**
     * 设置登录用户的Id
     *
     * @param pUserId 用户Id
     */
    public void setLoginUserID(String pUserId) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call setLoginUserID because that sdk isn't inited");
            return;
        }
        setLoginUserID(null, pUserId);
    }

    /**
     * 设置登录用户的Id
     *
     * @param pModuleName 模块名称
     * @param pUserId     用户Id
     */
    public void setLoginUserID(String pModuleName, String pUserId) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call setLoginUserID because that sdk isn't inited");
            return;
        }
        String tmp = TextUtils.isEmpty(pModuleName) ? this.context.getPackageName() : pModuleName;
        postMethodCall("setLoginUserID", new Class[]{String.class, String.class}, new Object[]{tmp, pUserId});
    }

    /**
     * 注销当前登录用户
     */
    public void loginOut() {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call loginOut because that sdk isn't inited");
            return;
        }
        loginOut(null);
    }

    /**
     * 注销当前登录用户
     *
     * @param pModuleName 模块名称
     */
    public void loginOut(String pModuleName) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call loginOut because that sdk isn't inited");
            return;
        }
        String tmp = TextUtils.isEmpty(pModuleName) ? this.context.getPackageName() : pModuleName;
        postMethodCall("loginOut", new Class[]{String.class}, new Object[]{tmp});
    }

    /**
     * 将onStartJob转发给插件
     *
     * @param jobParameters JobParameters
     */
    public void onStartJob(JobParameters jobParameters) {
        // Has no inited check and forwards the job start directly, so it relies on a handler that
        // an earlier init already created.
        postMethodCall("onStartJob", new Class[]{JobParameters.class}, new Object[]{jobParameters});
    }

    /**
     * 发送事件内容
     *
     * @param pContent 事件内容
     */
    public void sendEvent(String pContent) {
        if (!inited) {
            LogRelease.w("jar_DataAgent", "can't call sendEvent because that sdk isn't inited");
            return;
        }
        postMethodCall("sendEvent", new Class[]{String.class}, new Object[]{pContent});
        // Logs the full content through the release logger at debug level after the call is
        // posted.
        LogRelease.d("jar_DataAgent", "here sendEvent pContent = " + pContent);
    }

    /**
     * Name passed to PluginManager.init when the agent starts.
     */
    @Override
    public String getPluginName() {
        return "DriverPlugin";
    }

    /**
     * Fully qualified class that the handler asks PluginManager for as the target of every
     * forwarded call.
     */
    @Override  //子类必须提供DataAgent全名
    public String getAgentClassName() {
        return "com.yunos.datadriverplugin.DataAgent";
    }

    /**
     * Package key passed with the agent class name to getEntranceObject for each message.
     */
    @Override
    public String getPluginPackage() {
        return "datadriverplugin";
    }

}
